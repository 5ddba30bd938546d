/*
 * Handles clicks on dialog buttons. Type 0 ends the app's task through finishAffinity on the host
 * activity of a ChannelListFragment. Any other type calls loadSources(true) on a MainFragment.
 * TaskRunnable attaches type 0 as the EXIT button and type 1 as the Retry button.
 */
package app.player3;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Fragment owner;

    public ExitDialogListener(int type, Fragment owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                Fragment channelListFragment = (ChannelListFragment) this.owner;
                Intrinsics.checkNotNullParameter(channelListFragment, "this$0");
                Activity activity = channelListFragment.getActivity();
                // getActivity returns null once the fragment is detached; the click then does
                // nothing.
                if (activity != null) {
                    activity.finishAffinity();
                    return;
                }
                return;
            default:
                MainFragment mainFragment = (MainFragment) this.owner;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                mainFragment.loadSources(true);
                return;
        }
    }
}
