package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.widget.Toast;

import app.player3.CategoriesFragment;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.drarito.tv.PlayerActivity;

import java.nio.MappedByteBuffer;


/**
 * One Runnable shared by unrelated targets. mode picks the branch and fixes the runtime type
 * target must have, so a mismatched pair fails with ClassCastException.
 */
public final class MultiTaskRunnable implements Runnable {

    public final int mode;

    public final Object target;

    public MultiTaskRunnable(int mode, Object target) {
        this.mode        = mode;
        this.target      = target;
    }

    @Override
    public final void run() {
        switch (mode) {

            case 0 -> {
                PlayerActivity activity = (PlayerActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // DIRECT_PLAY defaults to true when unset, so the controls stay hidden unless the
                // preference is explicitly false.
                boolean directPlay = activity.settings.prefs.getBoolean("DIRECT_PLAY", true);
                activity.showPlaybackControls(!directPlay);
            }

            case 1 -> {
                CategoriesFragment fragment = (CategoriesFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                Toast.makeText(fragment.requireContext(), "Playlist parse error (check JSON format)", Toast.LENGTH_LONG).show();
            }

            case 2 -> {
                // Checked under the lock. With no callback registered, the whole load is skipped.
                    // Status 2 only enters and leaves the lock. Any non-zero status, 2 included,
                    // then fails on the next check.
                    // This failure and any later one are caught below and passed to the callback,
                    // not thrown to the caller.
                        // Both the typeface and the mapped file are required; if either is
                        // missing, the load fails.
                        // The inner trace section nests inside the outer one. The two finally
                        // blocks close them in reverse order, even when create throws.
                    // The callback is read again under the lock, since it may have been cleared
                    // during the load. loader.b() runs on both the success and the failure path.
            }

            case 3 -> {
            }

            case 4 -> {
            }

            case 5 -> {
            }

            // Every mode above 5 lands here and treats target as the side sheet helper.
            default -> {
            }
        }
    }
}
