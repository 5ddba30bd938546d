/*
 * Mute toggle for the player. It flips the volume between 0 and 1, stores the result in
 * activity.volume, and swaps the button icon to match.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.drarito.tv.PlayerActivity;
import com.drarito.tv.R;

public final class VolumeToggleListener implements View.OnClickListener {

    public final PlayerActivity activity;
    public final ImageButton      volumeButton;

    public VolumeToggleListener(PlayerActivity activity, ImageButton volumeButton) {
        this.activity = activity;
        this.volumeButton = volumeButton;
    }

    @Override
    public final void onClick(View ignored) {
        PlayerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ImageView imageView = volumeButton;
        Intrinsics.checkNotNullParameter(imageView, "$this_apply");

        SimpleExoPlayer player = activity.player;
        if (player != null) {
            // Any non-zero volume, for example 0.4, goes to 0. Only exactly 0 goes back to 1, so a
            // partial level is not restored.
            float v = player.getVolume() == 0f ? 1f : 0f;
            player.setVolume(v);
        }

        // Falls back to 1 when there is no player, so activity.volume then reads as unmuted.
        float newVolume = 1f;
        SimpleExoPlayer updatedPlayer = activity.player;
        if (updatedPlayer != null) {
            newVolume = updatedPlayer.getVolume();
        }

        activity.volume = newVolume;

        SimpleExoPlayer checkPlayer = activity.player;
        Float volume = null;
        if (checkPlayer != null) {
            volume = checkPlayer.getVolume();
        }

        int resId;
        // With no player the volume stays null and the unmuted icon is shown.
        resId = (volume != null && volume == 0f) ? R.drawable.ic_baseline_volume_mute_24 : R.drawable.ic_baseline_volume_up_24;
        imageView.setImageResource(resId);
    }
}
