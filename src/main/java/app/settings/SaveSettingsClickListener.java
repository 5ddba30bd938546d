/*
 * Commits the settings chosen in the dialog when the save button is tapped. It reads the static
 * SettingsFragment flags and the shared SourcesFragment.sources list, and writes through the
 * editor owned by the dialog's AppPreferences. Steps run in a fixed order: compare stored values
 * to set change markers, write every flag, make sure a source is active, store the source list,
 * then dismiss.
 */
package app.settings;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.drarito.tv.R;
import com.drarito.tv.model.Sources;

import java.util.Iterator;
import java.util.List;

import app.common.AppPreferences;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

/**
 * Records which UI options changed, persists the SettingsFragment flags into the app preferences,
 * makes sure at least one source is active, stores the source list as JSON and then calls
 * dismiss() on the SettingsDialogFragment.
 *
 * Scope captured:
 * - settings: the SettingsDialogFragment that owns the change markers and preferences
 * - saveButton: the view used only for Context (Toast feedback)
 */
public final class SaveSettingsClickListener implements View.OnClickListener {
    public final SettingsDialogFragment settings;
    public final Button saveButton;

    public SaveSettingsClickListener(SettingsDialogFragment settingsDialogFragment, Button button) {
        this.settings = settingsDialogFragment;
        this.saveButton = button;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(settings, "this$0");
        Intrinsics.checkNotNullParameter(saveButton, "$this_apply");
        // Saving ends any source edit still in progress on the dialog.
        settings.editingSource = false;
        AppPreferences prefs = settings.preferences;
        // These comparisons must run before the writes below; afterwards the stored values equal
        // the flags and every marker would read false. Example: stored USE_DEFAULT_UI false and
        // defaultUiOn true gives mainUiChanged true.
        settings.mainUiChanged = prefs.isDefaultUi() != SettingsFragment.defaultUiOn;
        settings.horizontalUiChanged = prefs.prefs.getBoolean("USE_HORIZONTAL", false) != SettingsFragment.horizontalOn;
        settings.channelUiChanged = prefs.isUseLogo() != SettingsFragment.logoOn;
        {
            // Each put is followed by apply(), which commits the pending edit asynchronously; all
            // writes go through the one editor held by AppPreferences.
            SharedPreferences.Editor editor = prefs.editor;
            editor.putBoolean("VOLUME", SettingsFragment.volumeOn);
            editor.apply();
            editor.putBoolean("USE_DEFAULT_UI", SettingsFragment.defaultUiOn);
            editor.apply();
            editor.putBoolean("USE_HORIZONTAL", SettingsFragment.horizontalOn);
            editor.apply();
            editor.putBoolean("USE_LOGO", SettingsFragment.logoOn);
            editor.apply();
            editor.putBoolean("LAUNCH_AT_BOOT", SettingsFragment.launchAtBootOn);
            editor.apply();
            editor.putBoolean("OPEN_LAST_WATCHED", SettingsFragment.openLastWatchedOn);
            editor.apply();
            editor.putBoolean("SORT_FAVORITE", SettingsFragment.sortFavoriteOn);
            editor.apply();
            editor.putBoolean("SORT_CATEGORY", SettingsFragment.sortCategoryOn);
            editor.apply();
            editor.putBoolean("SORT_CHANNEL", SettingsFragment.sortChannelOn);
            editor.apply();
            editor.putBoolean("OPTIMIZE_PREBUFFER", SettingsFragment.optimizePrebufferOn);
            editor.apply();
            editor.putBoolean("REVERSE_NAVIGATION", SettingsFragment.reverseNavigationOn);
            editor.apply();
            editor.putBoolean("DIRECT_PLAY", SettingsFragment.directPlayOn);
            editor.apply();
            // The scan stops at the first active source; an empty list skips it and leaves
            // hasActive false.
            List<Sources> list = SourcesFragment.sources;
            boolean hasActive = false;
            if (!list.isEmpty()) {
                Iterator<Sources> it = list.iterator();
                while (it.hasNext()) {
                    Sources sources = it.next();
                    if (sources.getActive()) {
                        hasActive = true;
                        break;
                    }
                }
            }

            // With no active source, the first entry is switched on and a toast tells the user, so
            // the list saved below carries an active source.
            if (!hasActive) {
                list.get(0).setActive(true);
                Toast.makeText(saveButton.getContext(), R.string.toast_source_activated, Toast.LENGTH_SHORT).show();
            }

            Intrinsics.checkNotNullParameter(list, "value");
            // The whole list, including any activation just made, is stored as one Gson JSON
            // string under SOURCES_PLAYLIST.
            editor.putString("SOURCES_PLAYLIST", new Gson().toJson(list));
            editor.apply();
            // Dismiss comes last, so the dialog closes only after every write has been queued.
            settings.dismiss();
        }
    }
}
