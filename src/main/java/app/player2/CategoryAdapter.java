/*
 * Shows channel groups as single text rows and highlights at most one of them, the row at
 * selectedPosition. Each bind attaches a fresh CategoryClickListener, which moves the highlight
 * and then passes the tapped group to the listener function.
 */
package app.player2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.drarito.tv.R;
import model.ChannelGroup;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public final ArrayList<ChannelGroup> categories;
    public final Function1<? super ChannelGroup, Unit> listener;
    /**
     * Index of the highlighted row. -1 means none, so no row matches in onBindViewHolder until the
     * first click.
     */
    public int selectedPosition = -1;

    public int getItemCount() {
        return this.categories.size();
    }

    public CategoryAdapter(ArrayList<ChannelGroup> categories, Function1<? super ChannelGroup, Unit> listener) {
        this.categories = categories;
        this.listener = listener;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_simple_text, parent, false);

        return new CategoryHolder(view);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryHolder holder2 = (CategoryHolder) holder;

        ChannelGroup category = this.categories.get(position);
        String title = category.getName();
        holder2.titleView.setText(title);
        // The background is set on both branches because a recycled row may still carry the
        // highlight from an earlier position.
        if (position == this.selectedPosition) {
            holder.itemView.setBackgroundResource(R.drawable.group_default);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.trans_primary);
        }

        // The holder is passed so the click reads its current adapter position rather than the
        // position captured here.
        holder.itemView.setOnClickListener(new CategoryClickListener(this, category, holder2));
    }

    public final class CategoryHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView titleView;

        public CategoryHolder(View itemView) {
            super(itemView);

            this.titleView = itemView.findViewById(R.id.text);
        }
    }
}
