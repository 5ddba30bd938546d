package app.player3;

import android.app.Activity;
import android.content.DialogInterface;

import fragment.BaseFragment;
import runtime.Intrinsics;

/**
 * Dialog button handler. Type 0 expects a ChannelListFragment owner and every other type a
 * MainFragment.
 */
public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final BaseFragment owner;

    public ExitDialogListener(int type, BaseFragment baseFragment) {
        this.type = type;
        this.owner = baseFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                BaseFragment channelListFragment = (ChannelListFragment) this.owner;
                Intrinsics.checkNotNullParameter("this$0", channelListFragment);
                Activity activity = channelListFragment.getActivity();
                // getActivity() is null once the fragment is detached, and the click is then
                // ignored.
                if (activity != null) {
                    activity.finishAffinity();
                    return;
                }
                return;
            default:
                MainFragment mainFragment = (MainFragment) this.owner;
                Intrinsics.checkNotNullParameter("this$0", mainFragment);
                // Type 1 retries the load with loadSources(true).
                mainFragment.loadSources(true);
                return;
        }
    }
}
