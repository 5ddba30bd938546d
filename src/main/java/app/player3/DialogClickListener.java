/*
 * Dialog button handler whose switchingField picks the action: 0 finishes the owning activity
 * together with the activities below it in its task that share its affinity, 1 reloads the sources
 * of a CategoriesFragment, and any other value opens the settings dialog from a
 * ChannelListFragment.
 */
package app.player3;

import android.app.Activity;
import android.content.DialogInterface;

import app.settings.SettingsDialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick; owner must be of the fragment type that branch casts to, or
     * the cast throws.
     */
    public final int switchingField;
    public final Fragment owner;

    public DialogClickListener(int i, Fragment owner) {

        this.switchingField = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.switchingField) {
            case 0:
                CategoriesFragment categoriesFragment = (CategoriesFragment) this.owner;
                Intrinsics.checkNotNullParameter(categoriesFragment, "this$0");
                Activity activity = categoriesFragment.getActivity();
                if (activity != null) {
                    activity.finishAffinity();
                }
                return;
            case 1:
                CategoriesFragment categoriesFragment2 = (CategoriesFragment) this.owner;
                Intrinsics.checkNotNullParameter(categoriesFragment2, "this$0");
                categoriesFragment2.loadSources(true);
                return;
            default:
                ChannelListFragment channelListFragment = (ChannelListFragment) this.owner;
                Intrinsics.checkNotNullParameter(channelListFragment, "this$0");
                SettingsDialogFragment settingsDialogFragment = new SettingsDialogFragment();
                FragmentManager parentFragmentManager = channelListFragment.getParentFragmentManager();
                // Shown through the parent fragment manager, with no tag.
                settingsDialogFragment.show(parentFragmentManager, null);
                return;
        }
    }
}
