/*
 * Second stage of a countdown tick: TickPoster posts it onto the countdown's handler, and it calls
 * the finish listener only for the tick whose remaining count is zero.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

/**
 * Notifies the countdown's listener once the remaining count has reached zero.
 */
public final class TickRunner implements Runnable {
    public final CountdownTimer countdown;
    public final int ticks;

    public TickRunner(CountdownTimer countdown, int ticks) {
        this.countdown = countdown;
        this.ticks = ticks;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(countdown, "this$0");
        // The listener must be set before any tick runs, since this check throws on every tick,
        // not only the last.
        Intrinsics.checkNotNull(countdown.listener);
        if (ticks == 0) {
            CountdownTimer.FinishListener listener = countdown.listener;
            Intrinsics.checkNotNull(listener);
            listener.onFinish();
        }
    }
}
