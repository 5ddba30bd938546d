package app.favorite;

import model.Channel;
import com.drarito.tv.model.FavoriteList;

import java.util.Collections;

import app.playlist.ChannelNameComparator;

/** Adds, removes, finds and sorts the channels of a favourite list (by value). */
public final class FavoriteSorter {
    public static boolean isFavorite(FavoriteList favorites, Channel channel) {
        return favorites.channels.contains(channel);
    }

    public static void removeFavorite(FavoriteList favorites, Channel channel) {
        favorites.channels.remove(channel);
    }

    /** Appends the channel; false when it is a favourite already. */
    public static boolean addFavorite(FavoriteList favorites, Channel channel) {
        if (isFavorite(favorites, channel)) {
            return false;
        }
        return favorites.channels.add(channel);
    }

    /** The name order of the channel lists. */
    public static void sort(FavoriteList favorites) {
        Collections.sort(favorites.channels, new ChannelNameComparator<Channel>());
    }
}
