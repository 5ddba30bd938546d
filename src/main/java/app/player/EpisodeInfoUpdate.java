/*
 * Fills the player's info panel with an episode's rating, a genre and year line, the episode name
 * and the overview, then makes the panel visible. EpisodeDetailsCallback posts it to the UI thread
 * after a successful episode lookup. Before each view is touched, bindingRoot is read again, and
 * an unset binding throws an uninitialized-property exception. The name line and the overview line
 * are each shown or removed depending on whether their text is blank.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.view.View;
import android.widget.TextView;

import app.binding.PlayerBindingBase;

import com.drarito.tv.PlayerActivity;

import java.util.Arrays;

public final class EpisodeInfoUpdate implements Runnable {
    public final PlayerActivity activity;
    public final double rating;
    public final String genreText;
    public final String year;
    public final String episodeName;
    public final String overview;

    /**
     * genreText and year must not be null, because run checks them and throws. episodeName and
     * overview are checked only after they are set as text.
     */
    public EpisodeInfoUpdate(PlayerActivity activity, double rating, String genreText, String year, String episodeName, String overview) {
        this.activity = activity;
        this.rating = rating;
        this.genreText = genreText;
        this.year = year;
        this.episodeName = episodeName;
        this.overview = overview;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        // Both checks run before any view changes, so a null here leaves the panel untouched.
        Intrinsics.checkNotNullParameter(this.genreText, "$genreText");
        Intrinsics.checkNotNullParameter(this.year, "$year");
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
        // The rating is formatted to one decimal in the default locale, so 7.25 shows as ⭐ 7.3,
        // and some locales use a comma. Arrays.copyOf only copies the one-element argument array.
        playerBindingBase2.ratingText.setText(String.format("⭐ %.1f", Arrays.copyOf(new Object[]{Double.valueOf(this.rating)}, 1)));
        PlayerBindingBase playerBindingBase3 = playerActivity.bindingRoot;
        if (playerBindingBase3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        // An empty genreText still keeps the separator, so "" and "2019" give " • 2019".
        playerBindingBase3.genreText.setText(this.genreText + " • " + this.year);
        PlayerBindingBase playerBindingBase4 = playerActivity.bindingRoot;
        if (playerBindingBase4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        TextView textView = playerBindingBase4.episodeText;
        String str = this.episodeName;
        textView.setText(str);
        // Null is rejected here, after setText, because isBlank needs a non-null string.
        Intrinsics.checkNotNull(str);
        // The name is shown only when isBlank returns false for it; otherwise GONE frees the line.
        textView.setVisibility(!StringsKt.isBlank(str) ? View.VISIBLE : View.GONE);
        PlayerBindingBase playerBindingBase5 = playerActivity.bindingRoot;
        if (playerBindingBase5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        TextView textView2 = playerBindingBase5.overviewText;
        String str2 = this.overview;
        textView2.setText(str2);
        Intrinsics.checkNotNull(str2);
        // The overview follows the same rule and hides overviewText as GONE.
        textView2.setVisibility(StringsKt.isBlank(str2) ? View.GONE : View.VISIBLE);
    }
}
