package app.settings;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Playback switch listener (Reverse navigation, Open last watched, Use logo).
 *
 * Purpose: binds switches to boolean flags in SettingsFragment:
 * reverseNavigationOn, openLastWatchedOn, logoOn.
 * Usage:
 *  - Wire to a SwitchCompat; on click, copies current isChecked into the target field.
 *  - Pick mode to select which flag receives the value.
 */
public final class PlaybackSwitchListener implements View.OnClickListener {
    public final SwitchCompat switchView;
    public final int mode;

    public PlaybackSwitchListener(SwitchCompat switchView, int mode) {
        this.mode = mode;
        this.switchView = switchView;
    }

    @Override
    public final void onClick(View view) {
        CompoundButton compoundButton;

        SwitchCompat switchCompat;
        // The mode picks the flag: 0 sets openLastWatchedOn, 1 sets reverseNavigationOn, and any
        // other value sets logoOn. SettingsFragment relies on this mapping.
        switch (this.mode) {
            case 0: switchCompat = this.switchView;
                Intrinsics.checkNotNullParameter(switchCompat, "$this_apply");
                // Only the static flag changes here. The value reaches preferences only when
                // SaveSettingsClickListener runs.
                SettingsFragment.openLastWatchedOn = switchCompat.isChecked();
                return;
            case 1: compoundButton = this.switchView;
                Intrinsics.checkNotNullParameter(compoundButton, "$this_apply");
                SettingsFragment.reverseNavigationOn = compoundButton.isChecked();
                return;
            default: compoundButton = this.switchView;
                Intrinsics.checkNotNullParameter(compoundButton, "$this_apply");
                SettingsFragment.logoOn = compoundButton.isChecked();
                return;
        }
    }
}
