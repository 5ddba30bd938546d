package app.player;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.drarito.tv.ChannelActivity;

import app.player3.CategoriesFragment;
import app.player3.ChannelListFragment;
import app.player3.MainFragment;
import app.settings.SettingsDialogFragment;
import fragment.ActivityFragmentStack;
import fragment.BaseDialogFragment;
import fragment.BaseFragment;
import fragment.FragmentStack;
import fragment.ShowTransaction;
import textfield.SearchController;
import runtime.Checks;

/// Single view click listener that dispatches on the {@link #kind} argument,
/// used by {@code ChannelActivity}, the {@code app.player3} fragments and the
/// search controller.
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * The target must have the type that its kind's case casts to. Any kind above 3 is treated as
     * a SearchController.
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
                int defaultValue = ChannelActivity.DEFAULT_VALUE;
                ChannelActivity activity = (ChannelActivity) target;
                Checks.checkParameter("this$0", activity);
                BaseDialogFragment fragment = new SettingsDialogFragment();
                ActivityFragmentStack manager = activity.getSupportFragmentManager();
                // Only forces a NullPointerException if the manager is null, before the dialog is
                // shown.
                manager.getClass();
                fragment.show(new ShowTransaction(manager));
                break;
            }

            // case 1: clear category items list and reload sources
            case 1: {
                CategoriesFragment fragment = (CategoriesFragment) target;
                Checks.checkParameter("this$0", fragment);
                // Cleared first, so loadSources starts from an empty list.
                fragment.items.clear();
                fragment.loadSources(false);
                break;
            }

            // case 2: show settings dialog
            case 2: {
                BaseFragment fragment = (ChannelListFragment) target;
                Checks.checkParameter("this$0", fragment);
                BaseDialogFragment fragment2 = new SettingsDialogFragment();
                // Cases 2 and 3 differ only in the fragment type. Both show the dialog through the
                // fragment's own manager.
                FragmentStack manager = fragment.getFragmentManager();
                fragment2.show(new ShowTransaction(manager));
                break;
            }

            // case 3: show settings dialog (variant)
            case 3: {
                BaseFragment fragment = (MainFragment) target;
                Checks.checkParameter("this$0", fragment);
                BaseDialogFragment fragment2 = new SettingsDialogFragment();
                FragmentStack manager = fragment.getFragmentManager();
                fragment2.show(new ShowTransaction(manager));
                break;
            }

            // default (case 4): clear the search input
            default: {
                SearchController controller = (SearchController) target;
                EditText searchInput = controller.searchInput;
                // Without an input view, neither the text nor the search is cleared. clearSearch
                // still runs when getText returns null.
                if (searchInput != null) {
                    Editable text = searchInput.getText();
                    if (text != null) {
                        text.clear();
                    }
                    controller.clearSearch();
                }
                break;
            }
        }
    }
}
