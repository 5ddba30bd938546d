/*
 * Shows a list of Source entries as checkboxes through data binding, with this adapter as each
 * row's SourceListener. Clicks and toggles write the checked state into the Source and set
 * SettingsDialogFragment.playlistChanged. A click that would leave no source active is turned back
 * on.
 */
package app.player2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SourceCheckItemBinding;
import app.settings.SettingsDialogFragment;
import com.drarito.tv.R;
import com.drarito.tv.model.Source;

import java.util.ArrayList;
import java.util.List;

public final class SourceAdapter extends RecyclerView.Adapter implements SourceListener {
    /**
     * Entries are changed in place, so the caller's list sees every checked-state change.
     */
    public final List<Source> sources;

    public SourceAdapter(List<Source> sources) {
        super();
        this.sources = sources;
    }

    @Override
    public int getItemCount() {
        return sources.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Source source = sources.get(position);
        SourceViewHolder holder = (SourceViewHolder) viewHolder;
        SourceCheckItemBinding binding = holder.binding;
        binding.setSource(source);
        binding.executePendingBindings();
        binding.setPosition(position);
        binding.setListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Use Context to get LayoutInflater
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the binding layout
        SourceCheckItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_source, parent, false, null);

        SourceViewHolder holder = new SourceViewHolder(binding.getRoot());
        holder.binding = binding; // Set the binding field on the ViewHolder

        return holder;
    }

    public static final class SourceViewHolder extends RecyclerView.ViewHolder {
        public SourceCheckItemBinding binding;

        public SourceViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        SourceViewHolder holder = (SourceViewHolder) viewHolder;
        super.onViewRecycled(holder);
        // Clearing the listener keeps a recycled row from calling back into this adapter with its
        // old position.
        holder.binding.setListener(null);
    }

    @Override
    public void onSourceToggled(CompoundButton view, boolean isChecked, int position) {
        // A toggle applies the state directly and does not check for the last active source.
        Source source = sources.get(position);
        source.setActive(isChecked);
        SettingsDialogFragment.playlistChanged = true;
    }

    @Override
    public void onSourceClicked(int position, View view) {
        CheckBox checkbox = (CheckBox) view;

        // CheckBox flips its state before the click callback runs, so this is already the new
        // state.
        boolean isChecked = checkbox.isChecked();
        Source source = sources.get(position);
        source.setActive(isChecked);

        // Ensure at least one is checked
        List<Source> activeSources = new ArrayList<>();
        for (Source element : sources) {
            if (element.getActive()) {
                activeSources.add(element);
            }
        }

        // Example: two sources with one active. Unchecking that one leaves none active, so it is
        // set back and its row is rebound to show the box checked again.
        if (activeSources.isEmpty()) {
            sources.get(position).setActive(true);
            notifyItemChanged(position);
        }

        // This is set even when the click was reverted, so a refused uncheck still marks the
        // playlist as changed.
        SettingsDialogFragment.playlistChanged = true;
    }
}
