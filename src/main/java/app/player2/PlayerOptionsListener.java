/*
 * Serves two separate roles through four untyped fields, which are set by whichever constructor is
 * used. Built with an adapter, view and player, it answers clicks on a player's options popup: it
 * deletes the player, toggles playback, or opens a second popup with the current choice checked
 * and its own listener attached. Built with a track selector, parameters, renderer index and track
 * groups, it applies a track override through onTracksSelected.
 */
package app.player2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.drarito.tv.R;

import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.PopupMenu;

public final class PlayerOptionsListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Holds the popup anchor View or the TrackGroupArray; owner holds the adapter or the base
     * Parameters, and player holds the ExoPlayer or the DefaultTrackSelector, depending on the
     * constructor.
     */
    public final Object anchor;
    public final Object owner;
    public final Object player;
    public final int position;

    public PlayerOptionsListener(int i, PlaybackAdapter playbackAdapter, View view, ExoPlayer exoPlayer) {
        this.player = exoPlayer;
        this.owner = playbackAdapter;
        this.anchor = view;
        this.position = i;
    }

    /**
     * onTracksSelected builds on these Parameters and replaces the selector's whole parameter set,
     * so any change made to the selector after construction is overwritten.
     */
    public PlayerOptionsListener(DefaultTrackSelector defaultTrackSelector, DefaultTrackSelector.Parameters parameters, int i, TrackGroupArray trackGroupArray) {
        this.player = defaultTrackSelector;
        this.owner = parameters;
        // This is the renderer index whose override is set. An empty list passes a null override,
        // which clears any override for that renderer, and the boolean is passed as that
        // renderer's disabled flag.
        this.position = i;
        this.anchor = trackGroupArray;
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // These casts assume the first constructor; an instance built for track selection would
        // throw ClassCastException here.
        ExoPlayer exoPlayer = (ExoPlayer) this.player;
        final PlaybackAdapter adapter = (PlaybackAdapter) this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        View view = (View) this.anchor;
        LocalBroadcastManager localBroadcastManager = null;
        int i = this.position;
        switch (menuItem.getItemId()) {
            case R.id.menu_delete /* 2131362208 */:
                // Playback is halted and the player released before its references are dropped.
                exoPlayer.setPlayWhenReady(false);
                exoPlayer.stop();
                exoPlayer.release();
                PlaybackAdapter.removeListeners();
                // The same index is removed from all three lists so the entries for one player
                // stay aligned across them; entries after i move down by one.
                PlaybackAdapter.mediaItems.remove(i);
                PlaybackAdapter.players.remove(i);
                PlaybackAdapter.trackSelectors.remove(i);
                // lbm must be set by now, because otherwise the helper throws after the player has
                // already been released and removed from the lists.
                LocalBroadcastManager localBroadcastManager2 = adapter.lbm;
                if (localBroadcastManager2 != null) {
                    localBroadcastManager = localBroadcastManager2;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("lbm");
                    throw null;
                }
                localBroadcastManager.sendBroadcast(new Intent("TOGGLE_VIEW").putExtra("REMOVED", true));
                return true;
            // The item with id menu_pause opens the menu_zoom popup, and
            // PlayerSettingsMenuListener handles its choices for the same player and position.
            case R.id.menu_pause /* 2131362209 */:
                Context context = adapter.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.inflate(R.menu.menu_zoom);
                popupMenu.setForceShowIcon(true);
                // The nested listener gets the same position, adapter, anchor and player, so its
                // choice applies to this player.
                popupMenu.setOnMenuItemClickListener(new PlayerSettingsMenuListener(i, adapter, view, exoPlayer));
                SharedPreferences sharedPreferences = adapter.preferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                Context context2 = adapter.context;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // The saved choice under key_zoom_crop defaults to 1 when none is stored.
                int i2 = sharedPreferences.getInt(context2.getString(R.string.key_zoom_crop), 1);
                MenuBuilder menu = (MenuBuilder) popupMenu.getMenu();
                // Stored values 0 to 3 check menu items 1 to 4, offset by one, so item 0 is never
                // checked here; for example, the default 1 checks item 2. Any other value leaves
                // every item unchecked.
                switch (i2) {
                    case 0:
                        Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
                        menu.getItem(1).setChecked(true);
                        break;
                    case 1:
                        Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
                        menu.getItem(2).setChecked(true);
                        break;
                    case 2:
                        Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
                        menu.getItem(3).setChecked(true);
                        break;
                    case 3:
                        Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
                        menu.getItem(4).setChecked(true);
                        break;
                }
                popupMenu.show();
                return true;
            case R.id.menu_play_pause /* 2131362207 */:
                // Flipping playWhenReady lets the same item pause a playing player and resume a
                // paused one.
                exoPlayer.setPlayWhenReady(!exoPlayer.getPlayWhenReady());
                return true;
            // The menu_zoom item opens the menu_fit popup, whose clicks go to PlayerMenuListener.
            case R.id.menu_zoom /* 2131362205 */:
                Context context3 = adapter.context;
                if (context3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                PopupMenu popupMenu2 = new PopupMenu(context3, view);
                popupMenu2.inflate(R.menu.menu_fit);
                popupMenu2.setForceShowIcon(true);
                popupMenu2.setOnMenuItemClickListener(new PlayerMenuListener(i, adapter, view, exoPlayer));
                Object value = adapter.selectedIndex.getValue();
                Integer num = (Integer) value;
                MenuBuilder menu2 = (MenuBuilder) popupMenu2.getMenu();
                // The adapter's current selectedIndex picks the checked item: 0 checks item 1, 3
                // checks item 2, and null or any other value checks none.
                if (num != null && num.intValue() == 0) {
                    Intrinsics.checkNotNullExpressionValue(menu2, "getMenu(...)");
                    menu2.getItem(1).setChecked(true);
                } else if (num != null && num.intValue() == 3) {
                    Intrinsics.checkNotNullExpressionValue(menu2, "getMenu(...)");
                    menu2.getItem(2).setChecked(true);
                }
                popupMenu2.show();
                return true;
            default:
                // Returning false leaves unknown items unhandled by this listener.
                return false;
        }
    }

    // The track dialog callback (a list of at most one override), on the second constructor
    public final void onTracksSelected(boolean z, List list) {
        ((DefaultTrackSelector) this.player).setParameters(TrackSelectionUtil.updateParametersWithOverride((DefaultTrackSelector.Parameters) this.owner, this.position, (TrackGroupArray) this.anchor, z, list.isEmpty() ? null : (DefaultTrackSelector.SelectionOverride) list.get(0)));
    }
}
