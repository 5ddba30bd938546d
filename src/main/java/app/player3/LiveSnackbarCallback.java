/*
 * Once a ChannelListFragment's snackbar is shown, moves it up so it sits above the marquee text:
 * its bottom margin becomes the marquee height plus 5 dp in pixels. TaskRunnable type 1 adds this
 * callback before calling show().
 */
package app.player3;

import android.view.View;
import android.view.ViewGroup;

import app.binding.ListPanelBinding;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class LiveSnackbarCallback extends Snackbar.Callback {
    public final ChannelListFragment fragment;

    public LiveSnackbarCallback(ChannelListFragment channelListFragment) {
        this.fragment = channelListFragment;
    }

    @Override
    public final void onShown(Snackbar snackbar) {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        ListPanelBinding binding = this.fragment.binding;
        if (binding != null) {
            // getHeight is 0 if the marquee view has not been laid out, leaving only the 5 dp gap.
            int height = binding.marqueeText.getHeight();
            // Density turns dp into pixels and the cast truncates: at density 2.75, 5 dp gives
            // 13.75, stored as 13 px.
            int margin = (int) (5 * this.fragment.getResources().getDisplayMetrics().density);
            View snackbarLayout = snackbar.getView();
            ViewGroup.LayoutParams layoutParams = snackbarLayout.getLayoutParams();
            // Only MarginLayoutParams carry a bottom margin; with any other kind the snackbar
            // keeps its position.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                marginLayoutParams = null;
            }
            if (marginLayoutParams != null) {
                // Example: a 40 px marquee at density 2 gives a bottom margin of 40 + 10 = 50 px.
                marginLayoutParams.bottomMargin = height + margin;
                // The params must be set back on the view so the new margin is applied in the next
                // layout pass.
                snackbarLayout.setLayoutParams(marginLayoutParams);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedProperty("binding");
        throw null;
    }
}
