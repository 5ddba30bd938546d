/*
 * Restarts a player when a countdown ends, setting play-when-ready before prepare so playback
 * resumes as soon as the media is ready.
 */
package app.player2;

import app.common.CountdownTimer;
import com.google.android.exoplayer2.ExoPlayer;

public final class PrepareAction implements CountdownTimer.FinishListener {
    public final ExoPlayer player;

    public PrepareAction(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public void onFinish() {
        player.setPlayWhenReady(true);
        player.prepare();
    }
}
