/*
 * A Runnable that acts on one PlayerActivity, either on its view binding or on its back-press
 * flag, with the branch fixed by an integer given at construction.
 */
package app.player;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.binding.PlayerBindingBase;

import com.drarito.tv.PlayerActivity;

/**
 * kind 0 hides the primary group unless the player controller is showing; any other kind only clears
 * hasPressedBackOnce.
 */
public final class ControlsHider implements Runnable {
    /**
     * Only 0 is matched, so 1, -1 or any other value all run the same default branch.
     */
    public final int kind;
    public final PlayerActivity activity;

    public ControlsHider(PlayerActivity playerActivity, int kind) {
        this.kind = kind;
        this.activity = playerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                // bindingRoot is read again before each use, and a null value throws an
                // uninitialized-property exception instead of being skipped.
                PlayerBindingBase playerBindingBase = playerActivity.bindingRoot;
                if (playerBindingBase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                // While the controller is visible, run returns early and leaves groupPrimary as it
                // is.
                if (playerBindingBase.playerView.isControllerVisible()) {
                    return;
                }
                PlayerBindingBase playerBindingBase2 = playerActivity.bindingRoot;
                if (playerBindingBase2 != null) {
                    // INVISIBLE hides the group but keeps its layout space, unlike GONE.
                    playerBindingBase2.groupPrimary.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                // Every kind other than 0 takes this branch.
                playerActivity.hasPressedBackOnce = false;
                return;
        }
    }
}
