package app.settings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * One-off toggles (Volume buttons, Launch at boot, Favorites sort).
 *
 * Purpose: binds miscellaneous settings to flags in SettingsFragment:
 * volumeOn, launchAtBootOn, sortFavoriteOn.
 * Usage:
 *  - Wire to a SwitchCompat; on click, copies current isChecked into the target field.
 *  - The favorites sort switch also sets SettingsDialogFragment.playlistChanged = true.
 */
public final class OptionSwitchListener implements View.OnClickListener {
    public final SwitchCompat switchView;
    public final int mode;

    public OptionSwitchListener(SwitchCompat switchView, int mode) {
        this.mode = mode;
        this.switchView = switchView;
    }

    @Override
    public final void onClick(View view) {
        SwitchCompat switchCompat;
        // The mode picks the flag: 0 sets sortFavoriteOn, 1 sets volumeOn, and any other value
        // sets launchAtBootOn. Values stay in memory until saved.
        switch (this.mode) {
            case 0: switchCompat = this.switchView;
                Intrinsics.checkNotNullParameter(switchCompat, "$this_apply");
                SettingsFragment.sortFavoriteOn = switchCompat.isChecked();
                // The flag is set to true on every click, including one that restores the original
                // value. It is never reset here.
                SettingsDialogFragment.playlistChanged = true;
                return;
            case 1: switchCompat = this.switchView;
                Intrinsics.checkNotNullParameter(switchCompat, "$this_apply");
                SettingsFragment.volumeOn = switchCompat.isChecked();
                return;
            default: switchCompat = this.switchView;
                Intrinsics.checkNotNullParameter(switchCompat, "$this_apply");
                SettingsFragment.launchAtBootOn = switchCompat.isChecked();
                return;
        }
    }
}
