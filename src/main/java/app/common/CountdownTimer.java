package app.common;

import android.os.Handler;
import android.os.Looper;

public final class CountdownTimer {
    public FinishListener listener;
    public Handler handler;

    /**
     * Schedules one tick per second; the tick posted after {@code seconds} seconds carries a remaining count of zero.
     */
    public final void startCountdown(int seconds) {
        // Each call makes a new handler; ticks posted by an earlier call stay queued on the old
        // one and still fire.
        this.handler = new Handler(Looper.getMainLooper());
        int second = 1;
        // Zero or negative seconds posts nothing, so the listener is never notified.
        if (1 <= seconds) {
            while (true) {
                // For 3 seconds: remaining 2, 1, 0 posted at 1000, 2000, 3000 ms.
                int remaining = seconds - second;
                if (handler != null) {
                    handler.postDelayed(new TickPoster(this, remaining), second * 1000);
                }
                if (second == seconds) {
                    return;
                }
                second++;
            }
        }
    }

    public interface FinishListener {
        void onFinish();
    }
}
