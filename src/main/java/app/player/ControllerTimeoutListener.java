/*
 * Sets a player view's controller auto-hide timeout when a popup menu closes. The PopupMenu
 * dismiss callback delegates to the no-argument onDismiss. That method uses kind to choose where
 * the view comes from: kind 0 uses the PlayerActivity's bindingRoot, and every other kind uses the
 * ItemPlayerBinding. The timeout given at construction is passed unchanged to
 * setControllerShowTimeoutMs on each dismiss.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import com.drarito.tv.PlayerActivity;

import app.binding.PlayerBindingBase;
import app.binding.ItemPlayerBinding;

/**
 * Kind 0 expects target to be a PlayerActivity whose bindingRoot is already set; otherwise the
 * call ends in an exception. Any other kind expects an ItemPlayerBinding.
 */
public final class ControllerTimeoutListener implements androidx.appcompat.widget.PopupMenu.OnDismissListener {
    // Selects which dismiss body this instance runs
    public final int kind;
    public final Object target;
    public final int timeoutMs;

    /**
     * Arguments are timeout first, then kind, then target. Nothing is checked here, so a target
     * that does not match its kind fails only when onDismiss casts it, with a ClassCastException.
     */
    public ControllerTimeoutListener(int timeoutMs, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void onDismiss(androidx.appcompat.widget.PopupMenu menu) {
        onDismiss();
    }

    public final void onDismiss() {
        PlayerBindingBase playerBindingBase;
        switch (this.kind) {
            case 0:
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerBindingBase = playerActivity.bindingRoot;
                if (playerBindingBase != null) {
                    playerBindingBase.playerView.setControllerShowTimeoutMs(this.timeoutMs);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
            default:
                ItemPlayerBinding itemBinding = (ItemPlayerBinding) this.target;
                Intrinsics.checkNotNullParameter(itemBinding, "$item");
                itemBinding.playerView.setControllerShowTimeoutMs(this.timeoutMs);
                return;
        }
    }
}
