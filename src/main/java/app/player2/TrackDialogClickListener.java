/*
 * Opens a track selection dialog for one player when clicked. The dialog is built from the
 * adapter's track selector at the stored position and shown through the hosting activity's
 * fragment manager.
 */
package app.player2;

import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import app.settings.TrackSelectionDialog;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TrackDialogClickListener implements View.OnClickListener {

    public final int position;
    public final PlaybackAdapter owner;

    public TrackDialogClickListener(int i, PlaybackAdapter playbackAdapter) {
        this.position = i;
        this.owner = playbackAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlaybackAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The selector is looked up at click time, so the position must still be a valid index; a
        // stale index past the end throws.
        DialogFragment dialog = TrackSelectionDialog.Factory.create((DefaultTrackSelector) PlaybackAdapter.trackSelectors.get(this.position), new DismissHandler());
        Context context = adapter.context;
        if (context != null) {
            // This assumes the adapter's context is an AppCompatActivity, and any other context
            // fails the cast.
            dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }
}
