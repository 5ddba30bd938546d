/*
 * When invoked with a ChannelGroup, shows that group's channels in a ChannelListFragment's list by
 * installing a fresh SimpleChannelAdapter on each call. The adapter receives a copy of the
 * channels, the group's position in ChannelRepository.seriesCategories, the useCountryFilter flag
 * set at construction, and true.
 */
package app.player3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import app.binding.ListPanelBinding;
import app.player2.SimpleChannelAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.ChannelGroup;
import model.ChannelRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SeriesAdapterFunction extends Lambda implements Function1 {
    public final ChannelListFragment fragment;
    public final boolean useCountryFilter;

    public SeriesAdapterFunction(ChannelListFragment channelListFragment, boolean useCountryFilter) {
        super(1);
        this.fragment = channelListFragment;
        this.useCountryFilter = useCountryFilter;
    }

    @Override
    public final Object invoke(Object obj) {
        ChannelGroup channelGroup = (ChannelGroup) obj;
        Intrinsics.checkNotNullParameter(channelGroup, "seriesCat");
        // indexOf compares with equals and gives -1 when the group is not in seriesCategories;
        // that -1 goes to the adapter unchanged.
        int index = ChannelRepository.seriesCategories.indexOf(channelGroup);
        ListPanelBinding binding = this.fragment.binding;
        if (binding != null) {
            Collection items = channelGroup.getChannels();
            // A null channel collection becomes an empty list, and the new ArrayList copy means
            // later changes to the group's collection do not reach this adapter.
            binding.channelsList.setAdapter(new SimpleChannelAdapter(new ArrayList<>(items == null ? Collections.emptyList() : items), index, this.useCountryFilter, true));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedProperty("binding");
        throw null;
    }
}
