/*
 * Handles clicks on dialog buttons and acts on the fragment that owns the dialog. Type 0 asks a
 * ChannelListFragment to reload its playlist. Any other type opens a new SettingsDialogFragment
 * through a MainFragment's parent fragment manager. TaskRunnable uses type 0 as the Retry button
 * and type 1 as the Settings button of its empty-playlist dialogs.
 */
package app.player3;

import android.content.DialogInterface;

import app.settings.SettingsDialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Fragment owner;

    public ConfirmDialogListener(int type, Fragment owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog and the button index are ignored; only type picks the action.
        switch (this.type) {
            case 0:
                ChannelListFragment channelListFragment = (ChannelListFragment) this.owner;
                Intrinsics.checkNotNullParameter(channelListFragment, "this$0");
                channelListFragment.reloadPlaylist(true);
                return;
            default:
                MainFragment mainFragment = (MainFragment) this.owner;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                DialogFragment dialogFragment = new SettingsDialogFragment();
                FragmentManager fragmentManager = mainFragment.getParentFragmentManager();
                // The tag is null, so this dialog cannot later be found with findFragmentByTag.
                dialogFragment.show(fragmentManager, null);
                return;
        }
    }
}
