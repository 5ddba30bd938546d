/*
 * Shows groups of sources as an expandable list. Each row has a checkbox for the group and a
 * nested RecyclerView filled by a SourceAdapter over that group's entries. At most one group is
 * expanded; selectedPosition tracks it and onGroupClicked flips it, then rebinds every row so the
 * old one collapses. Checkbox clicks keep at least one group active, and each row's label shows
 * the group name with the stored editable source, masked when HIDE_CODE is set.
 */
package app.player2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SourcesListBinding;
import app.common.AppPreferences;
import app.settings.SettingsDialogFragment;
import com.drarito.tv.R;
import com.drarito.tv.model.Sources;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

@SuppressLint("NotifyDataSetChanged")
public final class SourcesAdapter extends RecyclerView.Adapter implements SourcesListener {
    public final List<Sources> sourcesList;
    public final AppPreferences store;
    /**
     * Index of the expanded group. -1 means all groups are collapsed.
     */
    public int selectedPosition = -1;

    public SourcesAdapter(List<Sources> sourcesList) {
        super();

        this.sourcesList = sourcesList;
        // Preferences read on every bind for the editable source and the HIDE_CODE flag.
        this.store = new AppPreferences();
    }

    @Override
    public int getItemCount() {
        return sourcesList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final Sources source = sourcesList.get(position);
        SourcesViewHolder holder = (SourcesViewHolder) viewHolder;
        SourcesListBinding binding = holder.binding;
        binding.setSource(source);
        binding.executePendingBindings();
        binding.setPosition(position);
        binding.setSourceListener(this);

        // A new nested adapter is created on every bind, so entry state lives in the Source
        // objects rather than in the adapter.
        SourceAdapter sourceAdapter = new SourceAdapter(source.getList());
        binding.setAdapter(sourceAdapter);

        // Determine visibility based on selectedPosition
        int visibility = selectedPosition == position ? View.VISIBLE : View.GONE;
        binding.recyclerView.setVisibility(visibility);

        // Get the editable source and mask it if the preference is set
        AppPreferences preferences = store;
        String editableSource = preferences.getEditableSource();
        boolean hideCode = preferences.prefs.getBoolean("HIDE_CODE", false);

        // Masking keeps the length: an editable source of abc shows as three asterisks, and an
        // empty one stays empty.
        String displaySource = hideCode && editableSource.length() > 0
                ? StringsKt.repeat("*", editableSource.length())
                : editableSource;

        // Set the text
        String text = source.getName() + " [>" + displaySource + "<]";
        binding.checkBox.setText(text);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        SourcesListBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_sources, parent, false, null);

        SourcesViewHolder holder = new SourcesViewHolder(binding.getRoot());
        holder.binding = binding;
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        SourcesViewHolder holder = (SourcesViewHolder) viewHolder;
        super.onViewRecycled(holder);

        SourcesListBinding binding = holder.binding;
        binding.setSourceListener(null);
    }

    @Override
    public void onSourceToggled(CompoundButton view, boolean isChecked, int position) {
        Sources source = sourcesList.get(position);

        source.setActive(isChecked);
        SettingsDialogFragment.playlistChanged = true;
    }

    @Override
    public void onSourceClicked(int position, View view) {
        CheckBox checkbox = (CheckBox) view;

        boolean isChecked = checkbox.isChecked();
        Sources source = sourcesList.get(position);
        source.setActive(isChecked);

        // Ensure at least one is checked
        List<Sources> activeSources = new ArrayList<>();
        for (Sources element : sourcesList) {
            if (element.getActive()) {
                activeSources.add(element);
            }
        }

        // Same rule as the nested list: the last active group cannot be unchecked, and its row is
        // rebound to show it checked.
        if (activeSources.isEmpty()) {
            sourcesList.get(position).setActive(true);
            notifyItemChanged(position);
        }
    }

    @Override
    public void onGroupClicked(int position, View view) {
        // Clicking the expanded group collapses it, and clicking another group expands that one
        // instead. For example, with row 2 open, clicking row 2 gives -1 and clicking row 4 gives
        // 4.
        this.selectedPosition = (this.selectedPosition == position) ? -1 : position;
        // A full rebind is used because both the old and the new row change visibility.
        notifyDataSetChanged();
    }

    public static final class SourcesViewHolder extends RecyclerView.ViewHolder {
        public SourcesListBinding binding;

        public SourcesViewHolder(View itemView) {
            super(itemView);
        }
    }
}
