/*
 * Broadcasts a TOGGLE_VIEW request through the adapter's local broadcast manager when an item is
 * clicked. The request carries the clicked position only while more than one player exists.
 */
package app.player2;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {

    public final PlaybackAdapter owner;
    public final int position;

    public ItemClickListener(int i, PlaybackAdapter playbackAdapter) {
        this.owner = playbackAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final PlaybackAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        LocalBroadcastManager localBroadcastManager = adapter.lbm;
        if (localBroadcastManager != null) {
            // With a single player the extra is -1: for example, position 0 sends -1 with one
            // player and 0 with two players.
            localBroadcastManager.sendBroadcast(new Intent("TOGGLE_VIEW").putExtra("POSITION", PlaybackAdapter.players.size() > 1 ? this.position : -1));
        } else {
            // This is reached when lbm was never assigned; the helper throws, so the throw null
            // never runs.
            Intrinsics.throwUninitializedPropertyAccessException("lbm");
            throw null;
        }
    }
}
