/*
 * TvDetailsCallback posts it when the season or episode number is missing. genreText is joined
 * from the TV JSON, and the overview defaults to an empty string. The rating, the genre and year
 * line and the overview text are written into views reached through bindingRoot.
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
 * Fills the panel for a show with no episode chosen; it hides the episode-name line and shows
 * infoPanel.
 */
public final class ShowInfoUpdate implements Runnable {
    public final PlayerActivity activity;
    public final double rating;
    public final String genreText;
    public final String year;
    public final String overview;

    public ShowInfoUpdate(double rating, PlayerActivity activity, String genreText, String year, String overview) {
        this.activity = activity;
        this.rating = rating;
        this.genreText = genreText;
        this.year = year;
        this.overview = overview;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        // genreText comes from TextUtils.join, so it is at least empty when no genres parse, and
        // it passes this check.
        Intrinsics.checkNotNullParameter(this.genreText, "$genreText");
        Intrinsics.checkNotNullParameter(this.year, "$year");
        PlayerBindingBase playerBindingBase = playerActivity.bindingRoot;
        if (playerBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        playerBindingBase.infoPanel.setVisibility(View.VISIBLE);
        // This reuses the binding already fetched, while the later steps read bindingRoot again.
        playerBindingBase.ratingText.setText(String.format("⭐ %.1f", Arrays.copyOf(new Object[]{Double.valueOf(this.rating)}, 1)));
        PlayerBindingBase playerBindingBase2 = playerActivity.bindingRoot;
        if (playerBindingBase2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        // For example, genreText "Drama, Crime" with year 2008 gives "Drama, Crime • 2008".
        playerBindingBase2.genreText.setText(this.genreText + " • " + this.year);
        PlayerBindingBase playerBindingBase3 = playerActivity.bindingRoot;
        if (playerBindingBase3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        playerBindingBase3.episodeText.setVisibility(View.GONE);
        PlayerBindingBase playerBindingBase4 = playerActivity.bindingRoot;
        if (playerBindingBase4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        TextView textView = playerBindingBase4.overviewText;
        String str = this.overview;
        textView.setText(str);
        // An overview that optString defaulted to "" passes this check and then hides
        // overviewText.
        Intrinsics.checkNotNull(str);
        // The overview view is GONE when isBlank returns true for the text.
        textView.setVisibility(StringsKt.isBlank(str) ? View.GONE : View.VISIBLE);
    }
}
