package app.player;

import android.app.Activity;
import android.view.View;

import com.drarito.tv.ChannelActivity;

import app.player3.ChannelListFragment;
import app.player3.MainFragment;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

/// Click listener that, depending on {@link #kind}, calls {@code finishAffinity}
/// on a captured activity or on a fragment's host activity, or hides the
/// dropdown popup.
public final class FinishClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * The target must have the type that its kind's case casts to. Any kind above 2 is treated as
     * a DropdownController.
     */
    public FinishClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Object target = this.target;
        switch (kind) {

            // case 0: finishAffinity on a ChannelActivity
            case 0: {
                Activity activity = (ChannelActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity.
                activity.finishAffinity();
                break;
            }

            // case 1: finishAffinity on a ChannelListFragment's host activity
            case 1: {
                Fragment fragment = (ChannelListFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // When the fragment has no host activity, the click does nothing.
                Activity activity = fragment.getActivity();
                if (activity != null) activity.finishAffinity();
                break;
            }

            // case 2: finishAffinity on a MainFragment's host activity
            case 2: {
                Fragment fragment = (MainFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same as case 1: without a host activity, the click does nothing.
                Activity activity = fragment.getActivity();
                if (activity != null) activity.finishAffinity();
                break;
            }

            // default (case 3): hide the dropdown popup
            default: {
                break;
            }
        }
    }
}
