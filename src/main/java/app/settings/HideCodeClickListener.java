/*
 * Handles taps on the hide-code switch on the sources page: it stores the switch state under
 * HIDE_CODE, asks the sources list to redraw all its rows, and shows a short notice when hiding is
 * turned on.
 */
package app.settings;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.drarito.tv.R;
import app.common.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import app.player2.SourcesAdapter;

public final class HideCodeClickListener implements View.OnClickListener {
    public final AppPreferences preferences;
    public final SwitchCompat hideCodeSwitch;
    public final SourcesAdapter adapter;
    public final SourcesFragment fragment;

    public HideCodeClickListener(AppPreferences appPreferences, SwitchCompat switchCompat, SourcesAdapter sourcesAdapter, SourcesFragment sourcesFragment) {
        this.preferences = appPreferences;
        this.hideCodeSwitch = switchCompat;
        this.adapter = sourcesAdapter;
        this.fragment = sourcesFragment;
    }

    @Override
    public final void onClick(View view) {
        AppPreferences appPreferences = this.preferences;
        SwitchCompat switchCompat = this.hideCodeSwitch;
        SourcesFragment sourcesFragment = this.fragment;
        // A switch toggles itself before its click listener runs, so isChecked already gives the
        // new state.
        Intrinsics.checkNotNullParameter(switchCompat, "$this_apply");
        Intrinsics.checkNotNullParameter(sourcesFragment, "this$0");
        SharedPreferences.Editor editor = appPreferences.editor;
        editor.putBoolean("HIDE_CODE", switchCompat.isChecked());
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        adapter.notifyDataSetChanged();
        // Turning hiding off shows no notice.
        if (switchCompat.isChecked()) {
            Toast.makeText(sourcesFragment.requireContext(), sourcesFragment.getString(R.string.hide_code_on), Toast.LENGTH_SHORT).show();
        }
    }
}
