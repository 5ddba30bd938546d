package app.player;

import android.app.Activity;
import android.view.View;

import com.drarito.tv.ChannelActivity;

import app.player3.ChannelListFragment;
import app.player3.MainFragment;
import fragment.BaseFragment;
import textfield.DropdownController;
import runtime.Checks;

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
                int defaultValue = ChannelActivity.DEFAULT_VALUE;
                Activity activity = (ChannelActivity) target;
                Checks.checkParameter("this$0", activity);
                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity.
                activity.finishAffinity();
                break;
            }

            // case 1: finishAffinity on a ChannelListFragment's host activity
            case 1: {
                BaseFragment fragment = (ChannelListFragment) target;
                Checks.checkParameter("this$0", fragment);
                // When the fragment has no host activity, the click does nothing.
                Activity activity2 = fragment.getHostActivity();
                if (activity2 != null) activity2.finishAffinity();
                break;
            }

            // case 2: finishAffinity on a MainFragment's host activity
            case 2: {
                BaseFragment fragment2 = (MainFragment) target;
                Checks.checkParameter("this$0", fragment2);
                // Same as case 1: without a host activity, the click does nothing.
                Activity activity3 = fragment2.getHostActivity();
                if (activity3 != null) activity3.finishAffinity();
                break;
            }

            // default (case 3): hide the dropdown popup
            default: {
                DropdownController controller = (DropdownController) target;
                controller.hidePopup();
                break;
            }
        }
    }
}
