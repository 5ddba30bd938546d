/*
 * Turns touches on a player view into double-tap seek counts and fling gestures. onTouch feeds
 * every event to a GestureDetector wired to the inner SeekGestureListener and returns false, so
 * the view still handles the events itself. Double taps are counted per screen half. While the
 * current window is not live, each tap shows a fading-in label built from ten times the count, and
 * each counted tap reschedules a DispatchRunnable two seconds out on the main looper. Double taps
 * and flings reach PlayerActivity by casting this handler to PlayerViewHolder, so these paths need
 * the handler to be a PlayerViewHolder.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.drarito.tv.App;
import com.drarito.tv.PlayerActivity;

import app.binding.PlayerBindingBase;
import app.player3.DispatchRunnable;
import app.player.PlayerViewHolder;

public class PlayerGestureHandler implements View.OnTouchListener {
    /**
     * Double taps on the left or right half seek back or forward in steps of ten; flings are forwarded to the activity.
     */
    public final class SeekGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Set by the first double tap and not cleared anywhere in this class. While it is set,
         * onDown reports true and each finger lift in a double-tap event counts a seek.
         */
        public boolean doubleTapActive;
        /**
         * Counts taps per side and is incremented before the label is built, so the third left tap
         * shows "- " plus formatTime(30).
         */
        public int leftSeekCount;
        public int rightSeekCount;
        /**
         * True when the latest counted tap was on the left half.
         */
        public boolean seekingBack;
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final DispatchRunnable resetRunnable = new DispatchRunnable(this, 2, PlayerGestureHandler.this);
        /**
         * Milliseconds from the latest tap until resetRunnable runs.
         */
        public final long resetDelay;

        public SeekGestureListener() {
            resetDelay = 2000L;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent motionEvent) {
            Intrinsics.checkNotNullParameter(motionEvent, "e");
            // Only the first double tap schedules resetRunnable here; further taps reschedule it
            // in onDoubleTapEvent.
            if (!doubleTapActive) {
                doubleTapActive = true;
                // Removing before posting leaves at most one pending reset, so the two-second
                // window restarts rather than stacking.
                handler.removeCallbacks(resetRunnable);
                handler.postDelayed(resetRunnable, resetDelay);
            }
            return true;
        }

        @Override
        public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
            Intrinsics.checkNotNullParameter(motionEvent, "e");
            // 1 == MotionEvent.ACTION_UP
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP && this.doubleTapActive) {
                this.doubleTapActive = true;
                handler.removeCallbacks(resetRunnable);
                handler.postDelayed(resetRunnable, this.resetDelay);
                float x = motionEvent.getX();
                PlayerGestureHandler gestureHandler = PlayerGestureHandler.this;
                // The width is halved with integer division: on a 1081-pixel-wide view the split
                // is 540, so a tap at x = 540.0 counts as right.
                if (x < gestureHandler.playerView.getWidth() / 2) {
                    int taps = ++leftSeekCount;
                    seekingBack = true;
                    PlayerActivity activity = ((PlayerViewHolder) gestureHandler).activity;
                    BasePlayer player = activity.player;
                    // On a live window, or with no player, the tap is still counted but no label
                    // is shown.
                    if (player != null && !player.isCurrentWindowLive()) {
                        PlayerBindingBase binding = activity.bindingRoot;
                        if (binding == null) {
                            // An unset bindingRoot throws Kotlin's uninitialized-property
                            // exception instead of a plain NullPointerException.
                            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                            throw null;
                        }
                        String label = "- " + activity.formatTime(taps * 10);
                        binding.seekBackText.setText(label);
                        PlayerBindingBase binding1 = activity.bindingRoot;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                            throw null;
                        }
                        // Alpha is set to opaque first. The animation then fades in from zero, and
                        // fillAfter keeps the label visible after it ends.
                        binding1.seekBackText.setAlpha(1.0F);
                        Animation animation = new AlphaAnimation(0.0F, 1.0F);
                        animation.setFillAfter(true);
                        PlayerBindingBase binding2 = activity.bindingRoot;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                            throw null;
                        }
                        binding2.seekBackText.startAnimation(animation);
                    }
                } else {
                    // Mirrors the left half, using the forward label and the right-side count.
                    int taps = ++rightSeekCount;
                    seekingBack = false;
                    PlayerActivity activity = ((PlayerViewHolder) gestureHandler).activity;
                    BasePlayer player = activity.player;
                    if (player != null && !player.isCurrentWindowLive()) {
                        PlayerBindingBase binding = activity.bindingRoot;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                            throw null;
                        }
                        String label = "+ " + activity.formatTime(taps * 10);
                        binding.seekForwardText.setText(label);
                        PlayerBindingBase binding1 = activity.bindingRoot;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                            throw null;
                        }
                        binding1.seekForwardText.setAlpha(1.0F);
                        Animation animation = new AlphaAnimation(0.0F, 1.0F);
                        animation.setFillAfter(true);
                        PlayerBindingBase binding2 = activity.bindingRoot;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                            throw null;
                        }
                        binding2.seekForwardText.startAnimation(animation);
                    }
                }
                return true;
            }
            return super.onDoubleTapEvent(motionEvent);
        }

        @Override
        public final boolean onDown(MotionEvent motionEvent) {
            Intrinsics.checkNotNullParameter(motionEvent, "e");
            // This result only reaches GestureDetector.onTouchEvent, whose value onTouch ignores.
            if (doubleTapActive) {
                return true;
            }
            return super.onDown(motionEvent);
        }

        @Override
        public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
            Intrinsics.checkNotNullParameter(motionEvent2, "e2");
            // Without a start event there is no distance to measure, so the fling is ignored.
            if (motionEvent == null) {
                return false;
            }
            float dy;
            float dx;
            float absDx;
            float absDy;
            Throwable error;
            try {
                dy = motionEvent2.getY() - motionEvent.getY();
                dx = motionEvent2.getX() - motionEvent.getX();
                absDx = Math.abs(dx);
                absDy = Math.abs(dy);
            } catch (Exception ex) {
                error = ex;
                error.printStackTrace();
                return false;
            }
            // Every path returns false, so a fling is never reported as consumed. Exceptions from
            // the activity calls are printed.
            PlayerGestureHandler gestureHandler = PlayerGestureHandler.this;
            try {
                // The larger distance picks the axis, and a tie counts as vertical. Both the
                // distance and the velocity must exceed 100.
                if (absDx > absDy) {
                    if (Math.abs(dx) > 100.0F && Math.abs(velocityX) > 100.0F) {
                        // Example: a dx of 150 pixels at 800 pixels per second calls
                        // changeChannel(1), a dx of -150 calls changeChannel(0), and a dx of 80
                        // does nothing.
                        if (dx > 0.0F) {
                            PlayerViewHolder holder = (PlayerViewHolder) gestureHandler;
                            holder.getClass();
                            holder.activity.changeChannel(1);
                            return false;
                        }
                        PlayerViewHolder holder = (PlayerViewHolder) gestureHandler;
                        holder.getClass();
                        holder.activity.changeChannel(0);
                    }
                    return false;
                }
                // Downward and upward swipes both call showControls(true), so the vertical
                // direction makes no difference.
                if (Math.abs(dy) > 100.0F && Math.abs(velocityY) > 100.0F) {
                    if (dy > 0.0F) {
                        PlayerViewHolder holder = (PlayerViewHolder) gestureHandler;
                        holder.getClass();
                        holder.activity.showControls(true);
                        return false;
                    }
                    PlayerViewHolder holder = (PlayerViewHolder) gestureHandler;
                    holder.getClass();
                    holder.activity.showControls(true);
                }
                return false;
            } catch (Exception ex) {
                error = ex;
            }
            error.printStackTrace();
            return false;
        }
    }

    public final PlayerView playerView;
    public final GestureDetector gestureDetector;

    public PlayerGestureHandler(PlayerView playerView) {
        Intrinsics.checkNotNullParameter(playerView, "view");
        this.playerView = playerView;
        Context context = App.AppUtils.getContext();
        // The inner listener is bound to this handler and reads its playerView width. The detector
        // uses the application context, not the view's.
        this.gestureDetector = new GestureDetector(context, new SeekGestureListener());
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        this.gestureDetector.onTouchEvent(motionEvent);
        return false;
    }
}
