/*
 * Ties audio to focus: the player at index in the shared PlaybackAdapter.players list plays at
 * full volume while its view has focus and is muted otherwise. An out-of-range index changes no
 * volume, and only gaining focus updates focusedPosition.
 */
package app.player2;

import android.view.View;

import com.google.android.exoplayer2.Player;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerFocusListener implements View.OnFocusChangeListener {
    public final int index;
    public final PlaybackAdapter owner;

    public PlayerFocusListener(int index, PlaybackAdapter owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        PlaybackAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Player player = CollectionsKt.getOrNull(PlaybackAdapter.players, this.index);
        if (player != null) {
            player.setVolume(hasFocus ? 1.0f : 0.0f);
        }
        if (hasFocus) {
            adapter.focusedPosition = this.index;
        }
    }
}
