/*
 * On each click, copies the switch state into one static SettingsFragment flag chosen by the mode
 * fixed at construction. Mode 0 sets playlistChanged to true on every click, even when the switch
 * ends where it started, and nothing here resets it.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies a switch's state into SettingsFragment.sortCategoryOn (mode 0, also marks the playlist
 * as changed) or SettingsFragment.defaultUiOn (other modes).
 */
public final class SortSwitchListener implements View.OnClickListener {
    public final SwitchCompat switchView;
    public final int mode;

    public SortSwitchListener(SwitchCompat switchView, int mode) {
        this.mode = mode;
        this.switchView = switchView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                SwitchCompat switchView = this.switchView;
                Intrinsics.checkNotNullParameter(switchView, "$this_apply");
                // The switch has already toggled when onClick runs, so the flag receives the new
                // state.
                SettingsFragment.sortCategoryOn = switchView.isChecked();
                SettingsDialogFragment.playlistChanged = true;
            }
            return;
            default: {
                SwitchCompat switchView = this.switchView;
                Intrinsics.checkNotNullParameter(switchView, "$this_apply");
                SettingsFragment.defaultUiOn = switchView.isChecked();
            }
            return;
        }
    }
}
