/*
 * Handles the settings popup of a player tile. The subtitles item opens the adapter's subtitle
 * menu for the tile's player, and each layout item saves a layout mode and broadcasts a view
 * toggle. The adapter's preferences, context and local broadcast manager must be set before a
 * click, or the matching access throws.
 */
package app.player2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.drarito.tv.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.PopupMenu;

public final class PlayerSettingsMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final PlaybackAdapter owner;
    public final View view;
    public final ExoPlayer player;
    public final int mode;

    public PlayerSettingsMenuListener(int mode, PlaybackAdapter owner, View view, ExoPlayer player) {
        this.owner = owner;
        this.view = view;
        this.player = player;
        this.mode = mode;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        PlaybackAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        int itemId = menuItem.getItemId();
        if (itemId == R.id.subtitles) {
            adapter.showPopupMenu(view, player, this.mode);
        } else {
            int layoutMode;
            // The three layout items map to modes 3, 2 and 1; any other item gives 0.
            switch (menuItem.getItemId()) {
                case R.id.mode_layout_3:
                    layoutMode = 3;
                    break;
                case R.id.mode_layout_2:
                    layoutMode = 2;
                    break;
                case R.id.mode_layout_1:
                    layoutMode = 1;
                    break;
                default:
                    layoutMode = 0;
                    break;
            }
            SharedPreferences sharedPreferences = adapter.preferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            Context context = adapter.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            edit.putInt(context.getString(R.string.layout_mode_key), layoutMode).apply();

            LocalBroadcastManager lbm = adapter.lbm;
            if (lbm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lbm");
                throw null;
            }
            // The mode is written first, so a TOGGLE_VIEW receiver that reads preferences sees the
            // new value; the intent also carries RESET_PLAYER set to true.
            Intent toggleIntent = new Intent("TOGGLE_VIEW").putExtra("RESET_PLAYER", true);
            lbm.sendBroadcast(toggleIntent);
        }
        return true;
    }
}
