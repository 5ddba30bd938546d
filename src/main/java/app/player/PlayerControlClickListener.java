/*
 * One click listener class shared by several player buttons, each instance bound to one action
 * code. Code 0 opens the more menu anchored at the clicked view, 1 and 3 both open the track
 * dialog, 2 seeks back, and 4 finishes the activity and then posts an orientation layout. Any
 * other code seeks forward.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.google.android.exoplayer2.BasePlayer;
import com.drarito.tv.PlayerActivity;

public final class PlayerControlClickListener implements View.OnClickListener {

    public final PlayerActivity activity;
    public final int              action;

    public PlayerControlClickListener(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity activity = this.activity;
        switch (action) {

            case 0 -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The clicked view becomes the menu anchor, so a null view fails here.
                Intrinsics.checkNotNull(view);
                activity.showMoreMenu(view);
                return;
            }

            case 1 -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.showTrackDialog();
                return;
            }

            case 2 -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                BasePlayer player = activity.player;
                // When the player has not been created or has been cleared, the seek is skipped
                // without error.
                if (player != null) {
                    player.seekBack();
                    return;
                }
                return;
            }

            case 3 -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.showTrackDialog();
                return;
            }

            case 4 -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // finish only schedules the close, so postOrientationLayout still runs on the live
                // activity.
                activity.finish();
                activity.postOrientationLayout();
                return;
            }

            default -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                BasePlayer player = activity.player;
                if (player != null) {
                    player.seekForward();
                    return;
                }
                return;
            }
        }
    }
}
