/*
 * Writes the rating, the genre and year line and the overview into the player's info panel.
 * bindingRoot is read again before each later view, and an unset binding throws. genreText and
 * year must not be null, and overview is checked just before its visibility is chosen.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.view.View;
import android.widget.TextView;

import app.binding.PlayerBindingBase;

import com.drarito.tv.PlayerActivity;

import java.util.Arrays;

/**
 * Like ShowInfoUpdate, but it leaves episodeText as it is; it shows infoPanel, and only the
 * rating, genre line and overview change.
 */
public final class TvHeaderUpdate implements Runnable {
    public final PlayerActivity activity;
    public final double rating;
    public final String genreText;
    public final String year;
    public final String overview;

    /**
     * Takes the same arguments in the same order as ShowInfoUpdate.
     */
    public TvHeaderUpdate(double rating, PlayerActivity playerActivity, String genreText, String year, String overview) {
        this.activity = playerActivity;
        this.rating = rating;
        this.genreText = genreText;
        this.year = year;
        this.overview = overview;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        Intrinsics.checkNotNullParameter(this.genreText, "$genreText");
        Intrinsics.checkNotNullParameter(this.year, "$year");
        PlayerBindingBase playerBindingBase = playerActivity.bindingRoot;
        if (playerBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        playerBindingBase.infoPanel.setVisibility(View.VISIBLE);
        // %.1f rounds to one decimal, so 6.66 shows as ⭐ 6.7.
        playerBindingBase.ratingText.setText(String.format("⭐ %.1f", Arrays.copyOf(new Object[]{Double.valueOf(this.rating)}, 1)));
        PlayerBindingBase playerBindingBase2 = playerActivity.bindingRoot;
        if (playerBindingBase2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        // A null genreText or year never reaches this concatenation, because run checks both
        // first.
        playerBindingBase2.genreText.setText(this.genreText + " • " + this.year);
        PlayerBindingBase playerBindingBase3 = playerActivity.bindingRoot;
        if (playerBindingBase3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        TextView textView = playerBindingBase3.overviewText;
        String str = this.overview;
        textView.setText(str);
        // A null overview is rejected here, after setText has already run.
        Intrinsics.checkNotNull(str);
        // overviewText is reused for the overview and is GONE when isBlank returns true.
        textView.setVisibility(StringsKt.isBlank(str) ? View.GONE : View.VISIBLE);
    }
}
