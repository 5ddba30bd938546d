package app.player;

import android.content.DialogInterface;

/**
 * Stateless; every instance does the same nothing on dismiss.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Nothing to do when the dialog is dismissed.
    }
}
