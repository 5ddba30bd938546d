/*
 * Lets a SplashActivity's reloadChannels call be passed wherever a Runnable is accepted. run
 * checks the activity for null and then reloads, whatever kind holds.
 */
package app.player;

import com.drarito.tv.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

/// Runnable that calls {@code reloadChannels} on a {@link SplashActivity}.
/// Both {@code kind} cases do the same.
public final class SplashRunnable implements Runnable {

    public final int kind;
    public final SplashActivity activity;

    /**
     * Takes the activity first and kind second; any kind other than 0 goes to the default branch.
     */
    public SplashRunnable(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity activity = this.activity;
        switch (kind) {

            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.reloadChannels();
                break;
            }

            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.reloadChannels();
                break;
            }
        }
    }
}
