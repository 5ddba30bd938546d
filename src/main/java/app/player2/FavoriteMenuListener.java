/*
 * Handles the popup menu for one channel: the add_multi item toggles the channel in a
 * multi-channel selection, and any other item toggles it in the favorites. Changes reach the
 * ChannelAdapter as string commands to sendCallback. Each favorites change is followed by a toast
 * and by writing the whole favorites list as JSON to Favorite.json in the app's files directory.
 */
package app.player2;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.favorite.FavoriteSorter;
import com.drarito.tv.App;
import com.drarito.tv.R;
import model.Channel;
import model.ChannelRepository;
import com.drarito.tv.model.FavoriteList;

import java.io.File;
import java.util.ArrayList;

import com.google.gson.Gson;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class FavoriteMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Channel channel;
    public final ChannelAdapter adapter;
    public final FavoriteList favorites;
    public final ArrayList<Channel> channels;

    public FavoriteMenuListener(ChannelAdapter adapter, ArrayList<Channel> channels, Channel channel, FavoriteList favorites) {
        this.adapter = adapter;
        this.channels = channels;
        this.channel = channel;
        this.favorites = favorites;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.add_multi) {
            // Membership in the passed channels list decides the command. This branch returns
            // before the favorites write, so nothing is written to disk here.
            adapter.sendCallback(channels.contains(channel) ? "REMOVE_MULTICH" : "INSERT_MULTICH", channel);
            return true;
        }

        boolean isFavorite = FavoriteSorter.isFavorite(favorites, channel);
        if (isFavorite) {
            FavoriteSorter.removeFavorite(favorites, channel);
            // No channel is passed with REMOVE_FAVORITE, so the adapter gets only the command.
            adapter.sendCallback("REMOVE_FAVORITE", null);

            Context context = adapter.context;
            String formatString = context.getString(R.string.toast_channel_removed);

            // Format the string using the channel name as the argument.
            String message = String.format(formatString, channel.getName());

            Context context2 = adapter.context;

            Toast.makeText(context2, message, Toast.LENGTH_SHORT).show();

        } else {
            boolean added = FavoriteSorter.addFavorite(favorites, channel);
            // REFRESH_FAVORITE is sent only when addFavorite reports a change. A channel that is
            // already a favorite just gets the exists toast.
            if (added) {
                adapter.sendCallback("REFRESH_FAVORITE", null);
            }

            String messageFormatted;

            if (added) {
                Context context3 = adapter.context;
                String formatString2 = context3.getString(R.string.toast_channel_added);
                messageFormatted = String.format(formatString2, channel.getName());
            } else {
                Context context4 = adapter.context;
                String formatString3 = context4.getString(R.string.toast_channel_exists);
                messageFormatted = String.format(formatString3, channel.getName());
            }

            Context context5 = adapter.context;

            Toast.makeText(context5, messageFormatted, Toast.LENGTH_SHORT).show();
        }

        // Persist the favorites list as JSON
        File cacheDir = App.AppUtils.getContext().getCacheDir();
        new File(cacheDir, "NontonTV.json");
        File filesDir = App.AppUtils.getContext().getFilesDir();
        File file = new File(filesDir, "Favorite.json");
        try {
            // The shared repository reference is replaced before serialising, so other readers see
            // this list even if the write fails.
            ChannelRepository.favorites = favorites;
            String json = new Gson().toJson(favorites);
            String absolutePath = file.getAbsolutePath();
            File target = new File(absolutePath);
            // The whole list is written each time, replacing the file's earlier contents.
            FilesKt.writeText(target, json, Charsets.UTF_8);
        } catch (Exception e) {
            // A failed write is only logged, and the menu click is still reported as handled.
            Log.e("PlaylistHelper", "Could not write to " + file.getName(), e);
        }
        return true;
    }
}
