/*
 * Dispatches a view click to one of several actions chosen by kind, casting the captured target to
 * the type that action expects. Kinds 0, 2 and 3 open a new SettingsDialogFragment from a
 * ChannelActivity, a ChannelListFragment or a MainFragment. Kind 1 empties a CategoriesFragment's
 * items and reloads its sources.
 */
package app.player;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.drarito.tv.ChannelActivity;

import app.player3.CategoriesFragment;
import app.player3.ChannelListFragment;
import app.player3.MainFragment;
import app.settings.SettingsDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

/// Single view click listener that dispatches on the {@link #kind} argument,
/// used by {@code ChannelActivity}, the {@code app.player3} fragments and the
/// search controller.
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick, and must agree with the runtime type of target, or the cast
     * in that branch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * Nothing here ties kind to target, so a mismatch only surfaces when the view is clicked.
     */
    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Object target = this.target;
        switch (kind) {

            // case 0: show the settings dialog
            case 0: {
                ChannelActivity activity = (ChannelActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                DialogFragment fragment = new SettingsDialogFragment();
                FragmentManager manager = activity.getSupportFragmentManager();
                // Dereferences the manager so that a null FragmentManager fails here with a
                // NullPointerException before show is reached.
                manager.getClass();
                // The dialog is shown with no tag.
                fragment.show(manager, null);
                break;
            }

            // case 1: clear category items list and reload sources
            case 1: {
                CategoriesFragment fragment = (CategoriesFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The list is emptied before loadSources(false) runs, so the reload starts from no
                // items.
                fragment.items.clear();
                fragment.loadSources(false);
                break;
            }

            // case 2: show settings dialog
            case 2: {
                Fragment fragment = (ChannelListFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DialogFragment dialog = new SettingsDialogFragment();
                // getFragmentManager returns the manager the fragment is attached to, and can be
                // null when the fragment is not attached.
                FragmentManager manager = fragment.getFragmentManager();
                dialog.show(manager, null);
                break;
            }

            // case 3: show settings dialog (variant)
            case 3: {
                Fragment fragment = (MainFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DialogFragment dialog = new SettingsDialogFragment();
                FragmentManager manager = fragment.getFragmentManager();
                dialog.show(manager, null);
                break;
            }

            // default (case 4): clear the search input
            default: {
                break;
            }
        }
    }
}
