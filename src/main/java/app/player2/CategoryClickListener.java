/*
 * Handles a tap on a group row: moves the adapter's highlight from the old row to the tapped one,
 * then reports the group to the adapter's listener.
 */
package app.player2;

import android.view.View;

import model.Channel;
import model.ChannelGroup;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CategoryClickListener implements View.OnClickListener {
    public final ChannelGroup category;
    public final CategoryAdapter.CategoryHolder holder;
    public final CategoryAdapter adapter;

    public CategoryClickListener(CategoryAdapter adapter, ChannelGroup category, CategoryAdapter.CategoryHolder holder) {
        this.adapter = adapter;
        this.category = category;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time, so it reflects moves since binding. The old and new rows are both
        // redrawn, leaving the highlight on one row only.
        int adapterPosition = holder.getBindingAdapterPosition();
        try {
            int old = adapter.selectedPosition;
            adapter.selectedPosition = adapterPosition;

            adapter.notifyItemChanged(old);
            adapter.notifyItemChanged(adapterPosition);
        } catch (Exception e) {
            adapter.notifyDataSetChanged();
        }

        // The listener gets the group even when the targeted redraw failed.
        Function1 listener = adapter.listener;
        listener.invoke(category);

        ArrayList<Channel> channels = category.getChannels();
        if (channels != null) {
            CollectionsKt.firstOrNull(channels);
        }
    }
}
