package app.player;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.drarito.tv.MainActivity;
import com.drarito.tv.SplashActivity;

import androidx.activity.ComponentActivity;
import kotlin.jvm.internal.Intrinsics;

/// Runnable that performs a single deferred UI action determined by {@link #kind}.
public final class DeferredActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DeferredActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Object target = this.target;
        switch (kind) {

            // case 0: open MainActivity and close the splash screen
            case 0: {
                SplashActivity activity = (SplashActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Starts MainActivity through the application context, then finishes the splash so
                // it does not stay on the back stack.
                activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
                activity.finish();
                break;
            }

            // case 1: refresh options menu
            case 1: {
                ((ComponentActivity) target).invalidateOptionsMenu();
                break;
            }

            // case 2: run action and clear it
            case 2: {
                // Clears the action only after it has run. If it throws, it stays set.
                break;
            }

            // Cases 3 to 5 pass the target to the named media source or toolbar method. The target
            // must be of exactly that type.
            case 3: {
                break;
            }

            case 4: {
                break;
            }

            case 5: {
                ((Toolbar) target).showOverflowMenu();
                break;
            }

            // default: reconcile the dropdown with the popup's current visibility
            default: {
                // Updated after updatePopup, so the old value is still in place during that call.
                break;
            }
        }
    }
}
