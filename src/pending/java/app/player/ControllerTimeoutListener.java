package app.player;

import com.drarito.tv.PlayerActivity;

import app.binding.PlayerBindingBase;
import app.binding.PlayerViewBinding;

/**
 * Kind 0 expects target to be a PlayerActivity whose bindingRoot is already set; otherwise the
 * call ends in an exception. Any other kind expects a PlayerViewBinding.
 */
public final class ControllerTimeoutListener implements o.N_2.a_2 {
    // Selects which dismiss body this instance runs
    public final int kind;
    public final Object target;
    public final int timeoutMs;

    /**
     * The argument order differs from the field order: timeout first, then kind, then target.
     */
    public ControllerTimeoutListener(int timeoutMs, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void onDismiss() {
        PlayerBindingBase playerBindingBase;
        switch (this.kind) {
            case 0:
                boolean startupPending = PlayerActivity.isStartupPending;
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                m3.k_2.f("this$0", playerActivity);
                playerBindingBase = playerActivity.bindingRoot;
                if (playerBindingBase != null) {
                    playerBindingBase.playerView.setControllerShowTimeoutMs(this.timeoutMs);
                    return;
                } else {
                    m3.k_2.l("bindingRoot");
                    throw null;
                }
            default:
                PlayerViewBinding playerViewBinding = (PlayerViewBinding) this.target;
                m3.k_2.f("$item", playerViewBinding);
                playerViewBinding.playerView.setControllerShowTimeoutMs(this.timeoutMs);
                return;
        }
    }
}
