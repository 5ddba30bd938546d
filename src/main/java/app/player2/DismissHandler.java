/*
 * Dialog dismiss listener that does nothing when the dialog closes.
 */
package app.player2;

import android.content.DialogInterface;

/**
 * Dismissing changes no state.
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
