package app.common;

import android.util.Log;

import com.drarito.tv.App;
import model.Channel;
import model.ChannelGroup;
import model.ChannelRepository;
import com.drarito.tv.model.FavoriteList;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** The favourites saved in Favorite.json (written by the channel menus), kept in ChannelRepository.favorites. */
public final class FavoritesStore {
    /** Reads Favorite.json when there is one; a missing or unreadable file keeps the list in memory. */
    public final FavoriteList getFavorites() {
        File file = new File(App.AppUtils.getContext().getFilesDir(), "Favorite.json");
        if (file.exists()) {
            try {
                FavoriteList saved = new Gson().fromJson(FilesKt.readText(file, Charsets.UTF_8), FavoriteList.class);
                if (saved != null && saved.channels != null) {
                    ChannelRepository.favorites = saved;
                }
            } catch (Exception e) {
                Log.e("FavoritesStore", "Could not read " + file.getName(), e);
            }
        }
        return ChannelRepository.favorites;
    }

    /**
     * A favourite is the copy saved when it was added; each takes the channel of the same name from
     * the playlist just loaded, so that it plays the current address and is found in its group.
     */
    public final void syncPlaylist(ChannelRepository playlist) {
        ArrayList<Channel> favorites = ChannelRepository.favorites.channels;
        for (ChannelGroup group : playlist.getGroups()) {
            ArrayList<Channel> channels = group.getChannels();
            if (channels == null || channels == favorites) {
                continue;
            }
            for (Channel channel : channels) {
                for (int i = 0; i < favorites.size(); i++) {
                    String name = favorites.get(i).getName();
                    if (name != null && name.equals(channel.getName())) {
                        favorites.set(i, channel);
                    }
                }
            }
        }
    }
}
