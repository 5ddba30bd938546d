package app.player;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.binding.PlayerBindingBase;

import com.drarito.tv.PlayerActivity;

/**
 * id 0 hides the primary group unless the player controller is showing; any other id only clears
 * hasPressedBackOnce.
 */
public final class ControlsHider implements Runnable {
    public final int id;
    public final PlayerActivity activity;

    public ControlsHider(PlayerActivity playerActivity, int id) {
        this.id = id;
        this.activity = playerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        switch (this.id) {
            case 0:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                PlayerBindingBase playerBindingBase = playerActivity.bindingRoot;
                if (playerBindingBase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                if (playerBindingBase.playerView.isControllerVisible()) {
                    return;
                }
                PlayerBindingBase playerBindingBase2 = playerActivity.bindingRoot;
                if (playerBindingBase2 != null) {
                    // INVISIBLE (4) keeps the group's space in the layout, unlike GONE.
                    playerBindingBase2.groupPrimary.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                // Every id other than 0 takes this branch.
                playerActivity.hasPressedBackOnce = false;
                return;
        }
    }
}
