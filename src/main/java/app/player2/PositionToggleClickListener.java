/*
 * Sends a TOGGLE_VIEW broadcast with its item position when clicked, but only while the clicked
 * view holds focus and the adapter has grid mode on.
 */
package app.player2;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;

public final class PositionToggleClickListener implements View.OnClickListener {

    public final PlaybackAdapter owner;
    public final int position;

    public PositionToggleClickListener(int i, PlaybackAdapter playbackAdapter) {
        this.owner = playbackAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final PlaybackAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Any other click is ignored; unlike the item listener, this one never replaces the
        // position with -1.
        if (view.isFocused() && adapter.gridEnabled) {
            LocalBroadcastManager localBroadcastManager = adapter.lbm;
            if (localBroadcastManager != null) {
                localBroadcastManager.sendBroadcast(new Intent("TOGGLE_VIEW").putExtra("POSITION", this.position));
            } else {
                // This throws when lbm was never assigned, and it is reached only after both
                // conditions pass.
                Intrinsics.throwUninitializedPropertyAccessException("lbm");
                throw null;
            }
        }
    }
}
