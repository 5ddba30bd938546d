/*
 * Click listener with five actions. Code 0 opens the track dialog, 1 finishes the activity and
 * posts an orientation layout, 2 seeks forward, 3 plays, and any other code restarts playback with
 * argument 0. Several of these actions also exist in the other player listeners under different
 * codes, so a code has meaning only within its own class.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.google.android.exoplayer2.BasePlayer;
import com.drarito.tv.PlayerActivity;

public final class PlayerTransportClickListener implements View.OnClickListener {

    public final PlayerActivity activity;
    public final int              action;

    public PlayerTransportClickListener(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity activity = this.activity;
        switch (action) {

            case 0 -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.showTrackDialog();
                return;
            }

            case 1 -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // finish only schedules the close, so the layout is still posted on the running
                // activity.
                activity.finish();
                activity.postOrientationLayout();
                return;
            }

            case 2 -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                BasePlayer player = activity.player;
                // When the player is missing, the forward seek is skipped without error.
                if (player != null) {
                    player.seekForward();
                    return;
                }
                return;
            }

            case 3 -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                BasePlayer player = activity.player;
                if (player != null) {
                    player.play();
                    return;
                }
                return;
            }

            default -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.restartPlayback(0);
                return;
            }
        }
    }
}
