/*
 * Passes visibility changes of the player control view to the activity, so the activity's own
 * controls follow the controller. Any value other than VISIBLE, such as GONE or INVISIBLE, turns
 * them off.
 */
package app.player;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.drarito.tv.PlayerActivity;

public final class PlayerVisibilityListener implements PlayerControlView.VisibilityListener {

    public final PlayerActivity activity;

    public PlayerVisibilityListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        PlayerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // The controls show only while the controller is visible.
        activity.showControls(visibility == View.VISIBLE);
    }
}
