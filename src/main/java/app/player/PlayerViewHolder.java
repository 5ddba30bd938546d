/*
 * Gesture handler for a PlayerView that also holds the PlayerActivity it serves.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.ui.PlayerView;
import com.drarito.tv.PlayerActivity;

import app.common.PlayerGestureHandler;

public final class PlayerViewHolder extends PlayerGestureHandler {
    public final PlayerActivity activity;

    public PlayerViewHolder(PlayerView playerView, PlayerActivity playerActivity) {
        super(playerView);
        this.activity = playerActivity;
        // This check runs only after super(playerView) has already received the view.
        Intrinsics.checkNotNull(playerView);
    }
}
