/*
 * Shows the info panel with a rating, a genre and year line and an overview, and hides the
 * episode-name line. EpisodeDetailsCallback posts it on every failure path, so the panel still
 * shows the values it was given before the episode lookup.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.view.View;
import android.widget.TextView;

import app.binding.PlayerBindingBase;

import com.drarito.tv.PlayerActivity;

import java.util.Arrays;

public final class RatingInfoUpdate implements Runnable {
    public final PlayerActivity activity;
    public final double rating;
    public final String genreText;
    public final String year;
    public final String overview;

    /**
     * Parameters come in a different order than the fields, with rating first and activity second,
     * as in ShowInfoUpdate and TvHeaderUpdate.
     */
    public RatingInfoUpdate(double rating, PlayerActivity activity, String genreText, String year, String overview) {
        this.activity = activity;
        this.rating = rating;
        this.genreText = genreText;
        this.year = year;
        this.overview = overview;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        // genreText and year are not null-checked here, so a null appears as the text null in the
        // genre line.
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        PlayerBindingBase playerBindingBase = playerActivity.bindingRoot;
        if (playerBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        playerBindingBase.infoPanel.setVisibility(View.VISIBLE);
        PlayerBindingBase playerBindingBase2 = playerActivity.bindingRoot;
        if (playerBindingBase2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        // Uses the same one-decimal format as the episode view, so 8.0 shows as ⭐ 8.0.
        playerBindingBase2.ratingText.setText(String.format("⭐ %.1f", Arrays.copyOf(new Object[]{Double.valueOf(this.rating)}, 1)));
        PlayerBindingBase playerBindingBase3 = playerActivity.bindingRoot;
        if (playerBindingBase3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        playerBindingBase3.genreText.setText(this.genreText + " • " + this.year);
        PlayerBindingBase playerBindingBase4 = playerActivity.bindingRoot;
        if (playerBindingBase4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        // The episode line is always hidden on this path, because no episode name is passed in.
        playerBindingBase4.episodeText.setVisibility(View.GONE);
        PlayerBindingBase playerBindingBase5 = playerActivity.bindingRoot;
        if (playerBindingBase5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        TextView textView = playerBindingBase5.overviewText;
        String str = this.overview;
        textView.setText(str);
        // overview has no explicit null check, and isBlank needs a non-null value.
        textView.setVisibility(StringsKt.isBlank(str) ? View.GONE : View.VISIBLE);
    }
}
