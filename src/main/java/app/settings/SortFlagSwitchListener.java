package app.settings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Layout and sorting switches (Channel sort, Horizontal).
 *
 * Purpose: binds these options to boolean flags in SettingsFragment:
 * - sortChannelOn: channel sorting; a change also sets playlistChanged to true.
 * - horizontalOn: horizontal layout in the UI.
 * Usage:
 *  - Wire the corresponding SwitchCompat; on click, copies isChecked into the target flag.
 */
public final class SortFlagSwitchListener implements View.OnClickListener {
    public final SwitchCompat switchView;
    public final int mode;

    public SortFlagSwitchListener(SwitchCompat switchView, int mode) {
        this.mode = mode;
        this.switchView = switchView;
    }

    @Override
    public final void onClick(View view) {
        SwitchCompat switchCompat;

        // Mode 0 sets sortChannelOn and any other mode sets horizontalOn. Only sortChannelOn marks
        // the playlist as changed.
        switch (this.mode) {
            case 0: switchCompat = this.switchView;
                Intrinsics.checkNotNullParameter(switchCompat, "$this_apply");
                SettingsFragment.sortChannelOn = switchCompat.isChecked();
                // Toggling the switch twice still leaves playlistChanged true.
                SettingsDialogFragment.playlistChanged = true;
                return;
            default: switchCompat = this.switchView;
                Intrinsics.checkNotNullParameter(switchCompat, "$this_apply");
                SettingsFragment.horizontalOn = switchCompat.isChecked();
                return;
        }
    }
}
