package app.player;

import kotlin.jvm.internal.Intrinsics;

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
public final class SheetStateListener implements androidx.appcompat.widget.PopupMenu.OnDismissListener {
    public final int value;
    public final Object target;

    public SheetStateListener(int value, Object target) {
        this.target = target;
        this.value = value;
    }

        // States 1 and 2 are rejected before anything changes, so callers may only request settled
        // states.
        // With no live child view the state is set directly and nothing is deferred.
        // Wait for the pending layout pass when the view is attached

    @Override
    public final void onDismiss(androidx.appcompat.widget.PopupMenu menu) {
        onDismiss();
    }

    public final void onDismiss() {
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        PlayerBindingBase playerBindingBase = playerActivity.bindingRoot;
        if (playerBindingBase != null) {
            playerBindingBase.playerView.setControllerShowTimeoutMs(this.value);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
    }
}
