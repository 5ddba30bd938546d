package app.player3;

import android.content.DialogInterface;

import app.settings.SettingsDialogFragment;

import fragment.BaseFragment;
import fragment.DialogFragment;
import fragment.FragmentManager;
import fragment.FragmentTransaction;
import runtime.Intrinsics;

/**
 * Dialog button handler. Type 0 requires a ChannelListFragment owner and every other type a
 * MainFragment, so a wrong pair throws ClassCastException.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final BaseFragment owner;

    public ConfirmDialogListener(int type, BaseFragment baseFragment) {
        this.type = type;
        this.owner = baseFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                ChannelListFragment channelListFragment = (ChannelListFragment) this.owner;
                Intrinsics.checkNotNullParameter("this$0", channelListFragment);
                // Used from the empty-playlist dialog to retry loading with reloadPlaylist(true).
                channelListFragment.reloadPlaylist(true);
                return;
            default:
                MainFragment mainFragment = (MainFragment) this.owner;
                Intrinsics.checkNotNullParameter("this$0", mainFragment);
                DialogFragment dialogFragment = new SettingsDialogFragment();
                FragmentManager fragmentManager = mainFragment.getParentFragmentManager();
                // The settings dialog is shown through a new transaction on the parent fragment
                // manager.
                dialogFragment.show(new FragmentTransaction(fragmentManager));
                return;
        }
    }
}
