/*
 * Toggles the USE_LOGO preference when a button is clicked, rebinds every row of the activity's
 * episode adapter, and swaps the button icon to match. The new icon resource id is written both to
 * the shared IntRef and to the button.
 */
package app.player;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.drarito.tv.ChannelActivity;
import com.drarito.tv.R;

import app.player2.SimpleChannelAdapter;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;

public final class LogoToggleListener implements View.OnClickListener {

    public final ChannelActivity activity;
    public final IntRef iconState;
    public final AppCompatImageButton button;

    public LogoToggleListener(ChannelActivity activity, IntRef iconState, AppCompatImageButton button) {
        this.activity = activity;
        this.iconState = iconState;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        ChannelActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        IntRef iconState = this.iconState;
        AppCompatImageButton button = this.button;
        Intrinsics.checkNotNullParameter(button, "$this_apply");
        // The new value is the negation of the stored one, so each click flips it.
        boolean useLogo = !activity.themePreferences.isUseLogo();
        SharedPreferences.Editor editor = activity.themePreferences.editor;
        editor.putBoolean("USE_LOGO", useLogo);
        editor.apply();
        SimpleChannelAdapter adapter = activity.episodeAdapter;
        if (adapter != null) {
            // Every row from 0 to the adapter's count is rebound, so the rows can redraw with the
            // new setting. This is skipped when no episode adapter exists.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
        // A true value picks the subtitles icon, and a false value picks the image icon.
        int resId = activity.themePreferences.isUseLogo()
                ? R.drawable.ic_baseline_subtitles_24 : R.drawable.ic_baseline_image_24;
        iconState.element = resId;
        button.setImageResource(resId);
    }
}
