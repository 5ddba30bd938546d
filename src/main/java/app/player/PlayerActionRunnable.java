/*
 * Runnable that, depending on its action code, either shows the playback controls or hides the
 * player view's controller. Each posted instance carries its own code and activity.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import app.binding.PlayerBindingBase;
import com.drarito.tv.PlayerActivity;

public final class PlayerActionRunnable implements Runnable {

    /**
     * 0 calls showPlaybackControls(true); every other value hides the controller.
     */
    public final int action;

    public final PlayerActivity activity;

    public PlayerActionRunnable(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");

                    activity.showPlaybackControls(true);
                    return;
                }
            }
            default -> {
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");

                    PlayerBindingBase binding = activity.bindingRoot;
                    // bindingRoot is assigned after construction. Running the hide branch before
                    // then throws instead of silently skipping.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                        throw null;
                    }
                    binding.playerView.hideController();
                    return;
                }
            }
        }
    }
}
