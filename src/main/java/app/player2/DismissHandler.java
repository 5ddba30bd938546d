package app.player2;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Dismissing reads the shared media list and changes no state.
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ArrayList<?> mediaItems = PlaybackAdapter.mediaItems;
    }
}
