/*
 * Dialog button handler whose action code, fixed at construction, picks the work: code 0 closes
 * the player activity held as target, and any other code opens the settings dialog from a
 * categories fragment. The target is stored as Object and cast only on click, so the caller must
 * pair each code with the matching target type.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import app.player3.CategoriesFragment;
import app.settings.SettingsDialogFragment;
import com.drarito.tv.PlayerActivity;

public final class DialogConfirmListener implements android.content.DialogInterface.OnClickListener {

    public final int    action;
    /**
     * Must be a PlayerActivity for action 0 and a CategoriesFragment for any other action. A
     * mismatch throws ClassCastException when the button is clicked, not at construction.
     */
    public final Object target;

    public DialogConfirmListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        Object target = this.target;
        switch (action) {

            case 0 -> {
                {
                    PlayerActivity activity = (PlayerActivity) target;

                    activity.finish();
                    return;
                }
            }

            default -> {
                {
                    androidx.fragment.app.Fragment fragment = (CategoriesFragment) target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");

                    // Shown through the fragment's parent fragment manager, with a null tag.
                    new SettingsDialogFragment().show(fragment.getParentFragmentManager(), null);
                    return;
                }
            }
        }
    }
}
