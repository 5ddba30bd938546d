/*
 * Handles a click on a channel row. It reports the row's group index and position to the adapter's
 * listener, then moves the adapter's selection to that row and redraws the old and new selected
 * rows through refreshItem. Unlike selectItem, it does not scroll the list.
 */
package app.player2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.binding.ChannelItemBinding;

public final class PositionClickListener implements View.OnClickListener {
    public final PlayerChannelAdapter adapter;
    public final ChannelItemBinding binding;
    public final int position;

    public PositionClickListener(PlayerChannelAdapter adapter, ChannelItemBinding binding, int position) {
        this.adapter = adapter;
        this.binding = binding;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PlayerChannelAdapter owner = this.adapter;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ChannelItemBinding itemBinding = this.binding;
        Intrinsics.checkNotNullParameter(itemBinding, "$this_apply");

        PlayerChannelAdapter.SelectionListener selectionListener = owner.listener;
        int clickedPosition = this.position;
        // The listener runs before the selection fields change, so it can still read the previous
        // selection from the adapter.
        if (selectionListener != null) {
            selectionListener.onSelect(itemBinding.index, clickedPosition);
        }
        int previousGroup = owner.selectedGroup;
        int previousPosition = owner.selectedPosition;
        owner.selectedGroup = itemBinding.index;
        owner.selectedPosition = clickedPosition;
        owner.refreshItem(previousGroup, previousPosition);
        owner.refreshItem(owner.selectedGroup, owner.selectedPosition);
    }
}
