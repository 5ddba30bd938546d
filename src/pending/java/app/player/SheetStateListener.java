package app.player;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.drarito.tv.PlayerActivity;

import app.binding.PlayerBindingBase;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

/**
 * value is read as a sheet state by a(View) and as a controller timeout in milliseconds by
 * onDismiss. target must be a SideSheetBehavior or a PlayerActivity, whichever matches the method
 * called.
 */
public final class SheetStateListener implements o.N_2.a_2, P.m_2 {
    public final int value;
    public final Object target;

    public SheetStateListener(int value, Object target) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final boolean a(View view) {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        sideSheetBehavior.getClass();
        int state = this.value;
        // States 1 and 2 are rejected before anything changes, so callers may only request settled
        // states.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(M.c_2.d(new StringBuilder("STATE_"), state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference viewReference = sideSheetBehavior.p;
        // With no live child view the state is set directly and nothing is deferred.
        if (viewReference == null || viewReference.get() == null) {
            sideSheetBehavior.s(state);
            return true;
        }
        View child = (View) sideSheetBehavior.p.get();
        ViewUpdateRunnable viewUpdateRunnable = new ViewUpdateRunnable(state, 2, sideSheetBehavior);
        ViewParent parent = child.getParent();
        // Wait for the pending layout pass when the view is attached
        if (parent != null && parent.isLayoutRequested()) {
            WeakHashMap<View, O.M_2> propertyAnimators = O.G_2.a;
            if (child.isAttachedToWindow()) {
                child.post(viewUpdateRunnable);
                return true;
            }
        }
        viewUpdateRunnable.run();
        return true;
    }

    @Override
    public final void onDismiss() {
        boolean startupPending = PlayerActivity.isStartupPending;
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        m3.k_2.f("this$0", playerActivity);
        PlayerBindingBase playerBindingBase = playerActivity.bindingRoot;
        if (playerBindingBase != null) {
            playerBindingBase.playerView.setControllerShowTimeoutMs(this.value);
        } else {
            m3.k_2.l("bindingRoot");
            throw null;
        }
    }
}
