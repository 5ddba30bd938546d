/*
 * Stores the player volume from a SeekBar, applies it to the activity's player, and updates the
 * volume button's icon. Only changes made by the user are handled.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.drarito.tv.PlayerActivity;
import com.drarito.tv.R;

import app.binding.EqualizerBindingBase;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final PlayerActivity activity;
    public final EqualizerBindingBase binding;

    public VolumeSeekListener(PlayerActivity activity, EqualizerBindingBase binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Progress set from code is ignored, so programmatic seek bar updates do not write the
        // preference.
        if (!fromUser) return;
        PlayerActivity activity = this.activity;
        SharedPreferences.Editor editor = activity.settings.editor;
        // Progress is scaled by 1/100, so progress 50 is stored as 0.5f and 0 as 0.0f.
        editor.putFloat("VOLUME_CONTROL", progress / 100f);
        editor.apply();
        SimpleExoPlayer player = activity.player;
        if (player != null) {
            // The volume is read back from the preferences, which apply has already updated in
            // memory, with 1.0f as the default.
            player.setVolume(activity.settings.prefs.getFloat("VOLUME_CONTROL", 1.0f));
        }
        ImageView buttonVolume = binding.buttonVolume;
        Intrinsics.checkNotNullExpressionValue(buttonVolume, "buttonVolume");
        // Only an exact 0.0f shows the mute icon. For example, progress 1 stores 0.01f and shows
        // the volume-up icon.
        if (activity.settings.prefs.getFloat("VOLUME_CONTROL", 1.0f) == 0.0f) {
            buttonVolume.setImageResource(R.drawable.ic_baseline_volume_mute_24);
        } else {
            buttonVolume.setImageResource(R.drawable.ic_baseline_volume_up_24);
        }
    }

    /**
     * Touch start and stop need no action beyond the parameter check.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
