package app.player3;

import java.util.ArrayList;
import java.util.Collections;

import app.player2.SimpleChannelAdapter;

import model.Channel;
import model.ChannelGroup;
import model.ChannelRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * MainFragment's twin of SeriesAdapterFunction: a click on a show or season group puts its
 * episodes in the channel grid.
 */
public final class MainAdapterFunction extends Lambda implements Function1 {
    public final MainFragment fragment;
    public final boolean useCountryFilter;

    public MainAdapterFunction(MainFragment mainFragment, boolean useCountryFilter) {
        super(1);
        this.fragment = mainFragment;
        this.useCountryFilter = useCountryFilter;
    }

    @Override
    public final Object invoke(Object obj) {
        ChannelGroup channelGroup = (ChannelGroup) obj;
        // The position in seriesCategories is the group index of the cards' ChannelRefs.
        int index = ChannelRepository.seriesCategories.indexOf(channelGroup);
        ArrayList<Channel> items = channelGroup.getChannels();
        this.fragment.binding.channelsList.setAdapter(new SimpleChannelAdapter(new ArrayList<>(items == null ? Collections.<Channel>emptyList() : items), index, this.useCountryFilter, true));
        return Unit.INSTANCE;
    }
}
