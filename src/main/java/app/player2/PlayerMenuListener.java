/*
 * Handles a player tile's popup menu, or, when built with the four-argument constructor, passes a
 * position-discontinuity event to an analytics listener. In menu use the subtitles item opens the
 * adapter's subtitle popup for the tile's player. Any other item saves a resize mode and sets it
 * on selectedIndex.
 */
package app.player2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.drarito.tv.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.PopupMenu;

// Serves either as a popup-menu listener or as an analytics event; the fields hold the values of whichever use built it.
public final class PlayerMenuListener implements PopupMenu.OnMenuItemClickListener, ListenerSet.Event {
    public final Object owner;
    public final Object view;
    public final Object player;
    public final int index;

    public PlayerMenuListener(int index, PlaybackAdapter owner, View view, ExoPlayer player) {
        this.owner = owner;
        this.view = view;
        this.player = player;
        this.index = index;
    }

    @Override
    public void invoke(Object listenerObject) {
        // Needs the event constructor: owner is the event time, view the old position, player the
        // new position and index the reason.
        Player.PositionInfo newPosition = (Player.PositionInfo) this.player;
        AnalyticsListener listener = (AnalyticsListener) listenerObject;
        // Both the reason-only overload and the full overload are called, so a listener that
        // overrides either one receives the event.
        listener.onPositionDiscontinuity((AnalyticsListener.EventTime) owner, index);
        listener.onPositionDiscontinuity((AnalyticsListener.EventTime) owner, (Player.PositionInfo) view, newPosition, index);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        PlaybackAdapter adapter = (PlaybackAdapter) this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        View view = (View) this.view;

        // The menu path needs the first constructor, where owner is the adapter, view the anchor
        // and player the tile's ExoPlayer.
        ExoPlayer player = (ExoPlayer) this.player;

        int itemId = menuItem.getItemId();
        if (itemId == R.id.subtitles) {
            adapter.showPopupMenu(view, player, this.index);
        } else {
            int resizeMode;
            // Deinterlace maps to resize mode 3; any other item maps to 0.
            if (menuItem.getItemId() == R.id.deinterlace) {
                resizeMode = 3;
            } else {
                resizeMode = 0;
            }

            SharedPreferences sharedPreferences = adapter.preferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Context context = adapter.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // The mode is saved and set on selectedIndex together, so the stored setting and the
            // in-memory value agree.
            editor.putInt(context.getString(R.string.resize_key), resizeMode).apply();
            adapter.selectedIndex.setValue(resizeMode);
        }
        return true;
    }

    public PlayerMenuListener(AnalyticsListener.EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        this.owner = eventTime;
        this.index = reason;
        this.view = oldPosition;
        this.player = newPosition;
    }
}
