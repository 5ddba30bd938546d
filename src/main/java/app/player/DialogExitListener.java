/*
 * Dialog button handler with two actions chosen by the code given at construction. Code 0 restarts
 * playback in the player activity with argument 0. Any other code closes every activity in the
 * task of the main fragment's host. The target type must match the code, because it is cast only
 * when the button is clicked.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import app.player3.MainFragment;
import com.drarito.tv.PlayerActivity;

public final class DialogExitListener implements android.content.DialogInterface.OnClickListener {

    public final int    action;
    /**
     * PlayerActivity for action 0 and MainFragment for any other value; a wrong pairing throws
     * ClassCastException on click.
     */
    public final Object target;

    public DialogExitListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        Object target = this.target;
        switch (action) {

            case 0 -> {
                {
                    PlayerActivity activity = (PlayerActivity) target;

                    activity.restartPlayback(0);
                    return;
                }
            }

            default -> {
                {
                    androidx.fragment.app.Fragment fragment = (MainFragment) target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");

                    Activity activity = fragment.getActivity();
                    // getActivity returns null once the fragment is detached, and in that case the
                    // click does nothing.
                    if (activity != null) {
                        activity.finishAffinity();
                    }
                    return;
                }
            }
        }
    }
}
