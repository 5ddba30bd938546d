/*
 * Reports a frames-per-second figure: it reads the frame count the activity accumulates, shows it
 * with the video width and height in the text view, logs it, then zeroes the count and restarts
 * the window. Each run posts itself again on the handler after 1000 ms.
 */
package com.drarito.tv;

import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

public final class FpsCounterTask implements Runnable {

    public final PlayerActivity activity;
    public final Handler handler;

    public FpsCounterTask(PlayerActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        final long intervalMs = 1000L;
        final long now = System.currentTimeMillis();
        final long elapsed = now - activity.startTime;
        // If under 1000 ms have passed, nothing is reported and frameCount keeps growing into the
        // next window.
        if (elapsed >= intervalMs) {
            final int frames = activity.frameCount;
            final TextView textView = activity.bindingRoot.fpsText;
            // fpsText may be null. Logging and the reset below still happen either way.
            if (textView != null) {
                final StringBuilder sb = new StringBuilder();
                sb.append(frames);
                sb.append(" FPS | ");
                sb.append(activity.videoWidth);
                sb.append('x');
                sb.append(activity.videoHeight);
                textView.setText(sb.toString());
            }
            Log.d("FPS", "FPS: " + frames);
            activity.frameCount = 0;
            // The window restarts at now, so a late run reports frames from a longer gap, such as
            // 1300 ms, as one second's count.
            activity.startTime = now;
        }
        handler.postDelayed(this, 1000L);
    }
}
