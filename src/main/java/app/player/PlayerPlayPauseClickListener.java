/*
 * Click listener with four actions. Code 0 hides the playback controls through
 * showPlaybackControls(false), 1 plays, 2 pauses, and any other code opens the more menu at the
 * clicked view.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.BasePlayer;
import com.drarito.tv.PlayerActivity;

public final class PlayerPlayPauseClickListener implements android.view.View.OnClickListener {

    public final PlayerActivity activity;
    public final int              action;

    public PlayerPlayPauseClickListener(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        PlayerActivity activity = this.activity;
        switch (action) {

            case 0 -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.showPlaybackControls(false);
                return;
            }

            case 1 -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                BasePlayer player = activity.player;
                // Play and pause do nothing while the activity has no player.
                if (player != null) {
                    player.play();
                    return;
                }
                return;
            }

            case 2 -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                BasePlayer player = activity.player;
                if (player != null) {
                    player.pause();
                    return;
                }
                return;
            }

            default -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The view is needed as the menu anchor; a null view throws here.
                Intrinsics.checkNotNull(view);
                activity.showMoreMenu(view);
                return;
            }
        }
    }
}
