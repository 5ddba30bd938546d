package app.compat;

import android.view.WindowInsetsController;

/**
 * Full-screen behaviour of a window's insets controller (API 30+): the bars hidden by the caller
 * come back for a moment on a swipe from the edge, then hide again.
 */
public final class InsetsControllerHelper {
    public static void configure(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
