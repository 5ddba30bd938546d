/*
 * Once a CategoriesFragment's snackbar is shown, raises it so it sits above that fragment's empty
 * text: its bottom margin becomes the emptyText height plus 5 dp in pixels. TaskRunnable type 0
 * adds this callback before calling show(), and it throws through Intrinsics if the binding is
 * null at that moment.
 */
package app.player3;

import android.view.View;
import android.view.ViewGroup;

import app.binding.RecyclerBindingBase;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerSnackbarCallback extends Snackbar.Callback {
    public final CategoriesFragment fragment;

    public PlayerSnackbarCallback(CategoriesFragment categoriesFragment) {
        this.fragment = categoriesFragment;
    }

    @Override
    public final void onShown(Snackbar snackbar) {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        RecyclerBindingBase recyclerBindingBase = this.fragment.binding;
        if (recyclerBindingBase != null) {
            // The height is 0 until emptyText has been laid out, and then only the 5 dp gap
            // remains.
            int height = recyclerBindingBase.emptyText.getHeight();
            // dp to pixels, truncated by the cast; at density 3 this is exactly 15 px.
            int margin = (int) (5 * this.fragment.getResources().getDisplayMetrics().density);
            View snackbarLayout = snackbar.getView();
            ViewGroup.LayoutParams layoutParams = snackbarLayout.getLayoutParams();
            // Parents whose params lack margins leave the snackbar where the library placed it.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                marginLayoutParams = null;
            }
            if (marginLayoutParams != null) {
                // Example: emptyText 30 px high at density 3 gives a bottom margin of 45 px.
                marginLayoutParams.bottomMargin = height + margin;
                // Setting the params again makes the view lay out with the new margin.
                snackbarLayout.setLayoutParams(marginLayoutParams);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedProperty("binding");
        throw null;
    }
}
