/*
 * Handles a long press on a player item by opening the adapter's popup menu for that player and
 * position. The menu is anchored to the holder's menuAnchor view, not to the view that was
 * pressed.
 */
package app.player2;

import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class MenuLongClickListener implements View.OnLongClickListener {

    public final PlaybackAdapter owner;
    public final PlaybackAdapter.PlayerViewHolder holder;
    public final ExoPlayer player;
    public final int position;

    public MenuLongClickListener(PlaybackAdapter playbackAdapter, PlaybackAdapter.PlayerViewHolder playerViewHolder, ExoPlayer exoPlayer, int i) {
        this.owner = playbackAdapter;
        this.holder = playerViewHolder;
        this.player = exoPlayer;
        this.position = i;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        final PlaybackAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(player, "$player");
        View menuAnchor = holder.binding.menuAnchor;
        Intrinsics.checkNotNullExpressionValue(menuAnchor, "menuAnchor");
        adapter.showPopupMenu(menuAnchor, player, this.position);
        // Returning true marks the long press as consumed, so the view does not also run its
        // normal click.
        return true;
    }
}
