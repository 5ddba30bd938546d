/*
 * Handles a choice from one channel row's popup menu. The add_multi item only asks, through the
 * owning adapter's sendCallback, for the channel to enter or leave the multi-channel selection.
 * Any other item toggles the channel in the favourite list, updates the rows when favourites are
 * on screen, and shows a toast naming the channel. It then makes that list the shared
 * ChannelRepository.favorites and writes it as JSON to Favorite.json in the files directory, the
 * file FavoritesStore reads back.
 */
package app.player2;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.drarito.tv.App;
import com.drarito.tv.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import model.Channel;
import model.ChannelRepository;
import com.drarito.tv.model.FavoriteList;
import app.favorite.FavoriteSorter;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.PopupMenu;

/**
 * Popup menu handler for one channel row. list holds the multi-channel selection, fav the
 * favorites, and index the row's adapter position.
 */
public final class SimpleChannelMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Supplies sendCallback, the context for strings and toasts, and the channel list that is
     * shown in favourites view.
     */
    public final SimpleChannelAdapter owner;
    public final ArrayList list;
    public final Channel ch;
    public final FavoriteList fav;
    /**
     * Fixed when the menu is built, and passed unchanged to notifyItemRemoved.
     */
    public final int index;

    public SimpleChannelMenuListener(SimpleChannelAdapter owner, ArrayList list, Channel ch, FavoriteList fav, int index) {
        this.owner = owner;
        this.list = list;
        this.ch = ch;
        this.fav = fav;
        this.index = index;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean added;
        SimpleChannelAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(list, "$list");
        Intrinsics.checkNotNullParameter(ch, "$ch");
        Intrinsics.checkNotNullParameter(fav, "$fav");
        // Any id other than add_multi falls through to the favourite toggle, not just the
        // favourite item.
        int itemId = menuItem.getItemId();
        // Only announces the change through a callback. list itself is not changed here.
        if (itemId == R.id.add_multi) {
            // contains relies on Channel's equals, as the favourite checks below do.
            if (list.contains(ch)) {
                adapter.sendCallback("REMOVE_MULTICH", ch);
            } else {
                adapter.sendCallback("INSERT_MULTICH", ch);
            }
        } else {
            if (FavoriteSorter.isFavorite(fav, ch)) {
                FavoriteSorter.removeFavorite(fav, ch);
                // In favorites view the row leaves the adapter too. The range refresh rebinds the
                // rows that remain so their positions match again; with none left there is nothing
                // to refresh.
                if (adapter.showFavorites) {
                    ArrayList<Channel> channels = adapter.channels;
                    if (channels != null) {
                        channels.remove(ch);
                    }
                    // The row is announced as removed at the captured index even when the channel
                    // was not in the adapter's list.
                    adapter.notifyItemRemoved(index);
                    if (adapter.getItemCount() != 0) {
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    }
                }
                // REMOVE_FAVORITE is sent on every removal, whether or not the adapter shows
                // favourites.
                adapter.sendCallback("REMOVE_FAVORITE", null);
                Context context = adapter.context;
                // context is a lateinit property of the adapter. Reading it while unset throws
                // UninitializedPropertyAccessException here, so getString is never handed null.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                String string = context.getString(R.string.menu_favorite_remove_ok);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                Object[] removedArgs = {ch.getName()};
                // The resource is a format pattern, and the channel name is its only argument.
                String format = String.format(string, Arrays.copyOf(removedArgs, removedArgs.length));
                Toast.makeText(context, format, Toast.LENGTH_SHORT).show();
            } else {
                // A false result picks the other message and sends no REFRESH_FAVORITE.
                added = FavoriteSorter.addFavorite(fav, ch);
                if (added) {
                    adapter.sendCallback("REFRESH_FAVORITE", null);
                }
                String message;
                if (added) {
                    Context addedContext = adapter.context;
                    if (addedContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    String addedString = addedContext.getString(R.string.menu_favorite_added_ok);
                    Intrinsics.checkNotNullExpressionValue(addedString, "getString(...)");
                    Object[] addedArgs = {ch.getName()};
                    message = String.format(addedString, Arrays.copyOf(addedArgs, addedArgs.length));
                } else {
                    Context addContext = adapter.context;
                    if (addContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    // This message is shown when addFavorite returns false.
                    String addString = addContext.getString(R.string.menu_favorite_add_ok);
                    Intrinsics.checkNotNullExpressionValue(addString, "getString(...)");
                    Object[] addArgs = {ch.getName()};
                    message = String.format(addString, Arrays.copyOf(addArgs, addArgs.length));
                }
                Context toastContext = adapter.context;
                if (toastContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                Toast.makeText(toastContext, message, Toast.LENGTH_SHORT).show();
            }

            // The favorites are saved after every favorite toggle, even when adding returned
            // false. A failed write is only logged, and the in-memory change stays.
            File cacheDir = App.AppUtils.getContext().getCacheDir();
            new File(cacheDir, "NontonTV.json");
            File filesDir = App.AppUtils.getContext().getFilesDir();
            File favoriteFile = new File(filesDir, "Favorite.json");
            try {
                // Assigned before serialising, so FavoritesStore and every other reader of
                // ChannelRepository.favorites see this list at once.
                ChannelRepository.favorites = fav;
                String json = new Gson().toJson(fav);
                File outputFile = new File(favoriteFile.getAbsolutePath());
                Intrinsics.checkNotNull(json);
                // Replaces the file's whole content with the full list as UTF-8 JSON.
                // FavoritesStore.getFavorites parses it back into the same FavoriteList type.
                FilesKt.writeText(outputFile, json, Charsets.UTF_8);
            } catch (Exception e) {
                Log.e("PlaylistHelper", "Could not write to " + favoriteFile.getName(), e);
            }
        }
        // Every item counts as handled, so the click is not passed on.
        return true;
    }
}
