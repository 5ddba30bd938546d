package app.playlist;

import com.drarito.tv.App;

import java.util.ArrayList;

import m3.k_2;
import model.Channel;
import model.ChannelGroup;

public final class GroupUtils {
    // Inserts an "all channels" group holding the given channels at the front of the groups.
    public static final void addAllChannelsGroup(ArrayList<ChannelGroup> groups, ArrayList<Channel> channels) {
        k_2.f("channels", channels);
        App app = App.instance;
        String string = App.AppUtils.getContext().getString(2131886241);
        k_2.e("getString(...)", string);
        if (groups != null) {
            ChannelGroup channelGroup = new ChannelGroup();
            channelGroup.setName(string);
            channelGroup.setChannels(channels);
            Z2.k_2 unit = Z2.k_2.a;
            groups.add(0, channelGroup);
        }
    }

    /**
     * Matches by display name alone, so a playlist group with the same name also counts as the
     * all-channels group.
     */
    public static final boolean isAllChannelsGroup(ChannelGroup channelGroup) {
        String name = channelGroup != null ? channelGroup.getName() : null;
        App app = App.instance;
        return k_2.a(name, App.AppUtils.getContext().getString(2131886241));
    }
}
