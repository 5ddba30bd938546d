package app.settings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for simple SwitchCompat toggles without persistence.
 *
 * Purpose: copy a switch's state into a boolean flag of SettingsFragment.
 * Usage: pass the concrete SwitchCompat and a mode selector.
 *  - mode 0 → sets optimizePrebufferOn
 *  - else    → sets directPlayOn
 *
 * Note: Values are only kept in memory here; SaveSettingsClickListener persists them.
 */
public final class ToggleSwitchListener implements View.OnClickListener {
    public final SwitchCompat switchView;
    public final int mode;

    public ToggleSwitchListener(SwitchCompat switchView, int mode) {
        this.switchView = switchView;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 sets optimizePrebufferOn and any other mode sets directPlayOn. Neither mode marks
        // the playlist as changed.
        switch (this.mode) {
            case 0: {
                SwitchCompat switchView = this.switchView;
                Intrinsics.checkNotNullParameter(switchView, "$this_apply");
                SettingsFragment.optimizePrebufferOn = switchView.isChecked();
                return;
            }
            // There is no return, because control leaves the switch at the end of this block.
            default: {
                SwitchCompat switchView = this.switchView;
                Intrinsics.checkNotNullParameter(switchView, "$this_apply");
                SettingsFragment.directPlayOn = switchView.isChecked();
            }
        }
    }
}
