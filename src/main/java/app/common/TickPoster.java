package app.common;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands the tick for the given remaining count over to the countdown's main-thread handler.
 */
public final class TickPoster implements Runnable {
    public final CountdownTimer countdown;
    public final int ticks;

    public TickPoster(CountdownTimer countdown, int ticks) {
        this.countdown = countdown;
        this.ticks = ticks;
    }

    @Override
    public final void run() {
        // The tick is re-posted to the countdown's handler rather than handled here; nothing
        // happens when the countdown has no handler.
        Intrinsics.checkNotNullParameter(countdown, "this$0");
        TickRunner runner = new TickRunner(countdown, ticks);
        Handler handler = countdown.handler;
        if (handler != null) {
            handler.post(runner);
        }
    }
}
