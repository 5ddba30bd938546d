/*
 * Lifts each shown snackbar off the bottom by the marquee text's current height plus 5 dp, so the
 * two never overlap.
 */
package app.player3;

import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbar callback for MainFragment. It lifts the error snackbar above the marquee line, as
 * LiveSnackbarCallback does for ChannelListFragment.
 */
public final class SnackbarCallback extends Snackbar.Callback {
    public final MainFragment fragment;

    public SnackbarCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShown(Snackbar snackbar) {
        int height = this.fragment.binding.marqueeText.getHeight();
        // 5 dp in pixels: at a density of 2.0 this is 10, so a 40 px marquee gives a 50 px bottom
        // margin.
        int margin = (int) (5 * this.fragment.getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams layoutParams = snackbar.getView().getLayoutParams();
        // Params without margins are left as they are; setLayoutParams is what makes the new
        // margin take effect.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = height + margin;
            snackbar.getView().setLayoutParams(layoutParams);
        }
    }
}
