package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.common.AppPreferences;

import com.drarito.tv.SplashActivity;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles user taps to toggle dark mode from the settings UI.
 * Flow:
 *   - Persist selection to SharedPreferences (DARK_MODE)
 *   - Apply the night mode via AppCompatDelegate.setDefaultNightMode(...)
 *   - Restart the app at SplashActivity with a theme_change flag
 *   - Finish the current activity
 *
 * Parameters:
 * - switchView: the SwitchCompat that the user toggled (source of the new value)
 * - prefs: AppPreferences instance whose editor stores the DARK_MODE flag
 * - fragment: the SettingsFragment host for access to Context/Activity
 */
public final class DarkModeClickListener implements View.OnClickListener {
    public final SwitchCompat switchView;
    public final AppPreferences prefs;
    public final SettingsFragment fragment;

    public DarkModeClickListener(SwitchCompat switchView, AppPreferences prefs, SettingsFragment fragment) {
        this.switchView = switchView;
        this.prefs = prefs;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SwitchCompat switchCompat = this.switchView;
        Intrinsics.checkNotNullParameter(switchCompat, "$this_apply");
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Unlike the other switches, dark mode is persisted at once here and does not wait for
        // SaveSettingsClickListener.
        boolean checked = switchCompat.isChecked();
        SharedPreferences.Editor editor = prefs.editor;
        // apply() updates the in-memory preferences at once and writes to disk asynchronously. The
        // restarted activity therefore reads the new value.
        editor.putBoolean("DARK_MODE", checked);
        editor.apply();
        // Checked selects the night mode and unchecked selects the day mode. The value is
        // process-wide for AppCompat.
        AppCompatDelegate.setDefaultNightMode(checked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        Intent intent = new Intent(fragment.requireContext(), SplashActivity.class);
        // The extra tells SplashActivity that this start comes from a theme change.
        intent.putExtra("theme_change", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
        Activity activity = fragment.getActivity();
        // If the fragment is already detached there is no activity to finish, and only the new
        // activity is started.
        if (activity != null) {
            activity.finish();
        }
    }
}
