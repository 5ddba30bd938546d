/*
 * Shuts down an ExoPlayer in order: pause playback, stop, then release; a null player is ignored.
 */
package app.common;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class PlayerUtils {
    public static final void releasePlayer(SimpleExoPlayer player) {
        if (player != null) {
            player.setPlayWhenReady(false);
        }

        if (player != null) {
            player.stop();
        }

        if (player != null) {
            player.release();
        }
    }
}
