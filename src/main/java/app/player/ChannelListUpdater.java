/*
 * Selects the first category in a CategoryAdapter and fills the activity's channels list from the
 * first group in items, all in one Runnable. The category step is skipped when the adapter has no
 * categories. However, items must hold at least one ChannelGroup and the activity's binding must
 * be set, or run throws.
 */
package app.player;

import com.drarito.tv.ChannelActivity;

import java.util.ArrayList;
import java.util.Collection;

import app.binding.DetailHeaderBinding;
import app.player2.CategoryAdapter;
import app.player2.SimpleChannelAdapter;
import model.ChannelGroup;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelListUpdater implements Runnable {

    public final CategoryAdapter adapter;
    public final ArrayList items;
    public final ChannelActivity activity;
    /**
     * Passed unchanged to the new SimpleChannelAdapter.
     */
    public final boolean useLogo;

    public ChannelListUpdater(CategoryAdapter adapter, ArrayList items, ChannelActivity activity, boolean useLogo) {
        this.adapter = adapter;
        this.items = items;
        this.activity = activity;
        this.useLogo = useLogo;
    }

    @Override
    public void run() {
        CategoryAdapter adapter = this.adapter;
        ArrayList items = this.items;
        ChannelActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ArrayList categories = adapter.categories;
        if (categories.size() > 0) {
            // Both the old and the new selected rows are notified, so the old highlight is redrawn
            // away and row 0 is redrawn as selected. For example, a previous position of 3
            // refreshes rows 3 and 0.
            int previous = adapter.selectedPosition;
            adapter.selectedPosition = 0;
            adapter.notifyItemChanged(previous);
            adapter.notifyItemChanged(0);
            ((Function1) adapter.listener).invoke(categories.get(0));
        }
        // CollectionsKt.first throws NoSuchElementException when items is empty.
        ChannelGroup group = (ChannelGroup) CollectionsKt.first(items);
        DetailHeaderBinding binding = activity.binding;
        if (binding != null) {
            Collection channels = group.getChannels();
            // A null channel list becomes an empty one, and the channels are copied into a new
            // ArrayList for the adapter.
            SimpleChannelAdapter simpleChannelAdapter = new SimpleChannelAdapter(
                    new ArrayList<>(channels == null ? CollectionsKt.emptyList() : channels), 0, this.useLogo, true);
            binding.channelsList.setAdapter(simpleChannelAdapter);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
