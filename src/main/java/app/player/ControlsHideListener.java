/*
 * Hides the player activity's controls when a CountdownTimer finishes, by calling
 * PlayerActivity.hideControls with true.
 */
package app.player;

import app.common.CountdownTimer;
import com.drarito.tv.PlayerActivity;

public final class ControlsHideListener implements CountdownTimer.FinishListener {

    public final PlayerActivity activity;

    public ControlsHideListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        PlayerActivity.hideControls(activity, true);
    }
}
