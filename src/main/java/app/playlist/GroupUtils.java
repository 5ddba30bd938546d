package app.playlist;

import com.drarito.tv.App;
import com.drarito.tv.R;

import java.util.ArrayList;

import model.Channel;
import model.ChannelGroup;

import kotlin.jvm.internal.Intrinsics;

public final class GroupUtils {
    // Inserts the "Favorites" group holding the given channels at the front of the groups.
    public static final void addFavoritesGroup(ArrayList<ChannelGroup> groups, ArrayList<Channel> channels) {
        Intrinsics.checkNotNullParameter(channels, "channels");
        String string = App.AppUtils.getContext().getString(R.string.favorites);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        if (groups != null) {
            ChannelGroup channelGroup = new ChannelGroup();
            channelGroup.setName(string);
            channelGroup.setChannels(channels);
            groups.add(0, channelGroup);
        }
    }

    /**
     * Matches by display name alone, so a playlist group with the same name also counts as the
     * favorite-channels group.
     */
    public static final boolean isFavoritesGroup(ChannelGroup channelGroup) {
        String name = channelGroup != null ? channelGroup.getName() : null;
        return Intrinsics.areEqual(name, App.AppUtils.getContext().getString(R.string.favorites));
    }
}
