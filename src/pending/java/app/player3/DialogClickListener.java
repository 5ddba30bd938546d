package app.player3;

import android.app.Activity;
import android.content.DialogInterface;

import app.settings.SettingsDialogFragment;

import app.fragment.BaseFragment;
import app.fragment.FragmentManager;
import app.fragment.ManagerWrapper;

import app.runtime.Intrinsics;

/**
 * One listener class serves several dialogs, and switchingField picks the action. owner must be
 * the fragment type that case casts to, or a ClassCastException is thrown.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int switchingField;
    public final BaseFragment owner;

    public DialogClickListener(int i, BaseFragment baseFragment) {

        this.switchingField = i;
        this.owner = baseFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.switchingField) {
            case 0:
                CategoriesFragment categoriesFragment = (CategoriesFragment) this.owner;
                Intrinsics.f("this$0", categoriesFragment);
                Activity activity = categoriesFragment.getActivity();
                // With no activity attached, the click does nothing.
                if (activity != null) {
                    // finishAffinity closes this activity and those below it in the same task that
                    // share its affinity.
                    activity.finishAffinity();
                }
                return;
            case 1:
                CategoriesFragment categoriesFragment2 = (CategoriesFragment) this.owner;
                Intrinsics.f("this$0", categoriesFragment2);
                categoriesFragment2.loadSources(true);
                return;
            default:
                ChannelListFragment channelListFragment = (ChannelListFragment) this.owner;
                Intrinsics.f("this$0", channelListFragment);
                // The settings dialog is shown through the channel list's parent fragment manager.
                SettingsDialogFragment settingsDialogFragment = new SettingsDialogFragment();
                FragmentManager parentFragmentManager = channelListFragment.getParentFragmentManager();
                settingsDialogFragment.U(new ManagerWrapper(parentFragmentManager));
                return;
        }
    }
}
