package app.player;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.drarito.tv.PlayerActivity;
import com.drarito.tv.SplashActivity;

import app.binding.PlayerBindingBase;
import app.binding.TitleBindingBase;
import kotlin.jvm.internal.Intrinsics;

/// Runnable that performs a single view update determined by {@link #kind},
/// using the captured {@link #target} object and integer argument {@link #value}.
public final class ViewUpdateRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The arguments are in the order value, kind, target. SetPlaylistCoroutine passes
     * (selectedPosition, 0, activity).
     */
    public ViewUpdateRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        int value = this.value;
        Object target = this.target;
        // The target must have the type that its kind's case casts to, or the cast throws.
        switch (kind) {

            // case 0: position the queue list at the given index
            case 0: {
                PlayerActivity activity = (PlayerActivity) target;
                PlayerBindingBase binding = activity.bindingRoot;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    // Reached only if throwUninitialized returns, and then raises a
                    // NullPointerException.
                    throw null;
                }
                binding.queueList.scrollToPosition(value);
                break;
            }

            // case 1: set splash title text
            case 1: {
                SplashActivity activity = (SplashActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TitleBindingBase binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.titleText.setText(value);
                break;
            }

            // default: apply the value to the side sheet's view
            default: {
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                // Nothing happens if the side sheet's view reference is empty.
                break;
            }
        }
    }
}
