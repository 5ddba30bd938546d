/*
 * Holds shared, stateless interpolator instances and small linear-interpolation helpers.
 * MotionSpec swaps in these singletons for the platform interpolators it reads from inflated
 * animators.
 */
package app.anim;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class AnimationUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator;
    public static final FastOutLinearInInterpolator fastOutLinearInInterpolator;
    public static final LinearOutSlowInInterpolator linearOutSlowInInterpolator;
    public static final DecelerateInterpolator plainDecelerateInterpolator = new DecelerateInterpolator();

    static {
        fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
        fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
        linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
    }

    /**
     * The fraction is not clamped, so values outside 0..1 extrapolate. For example, start 10, end
     * 20 and fraction 0.25 give 10 * 0.25 + 10 = 12.5.
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        return (endValue - startValue) * fraction + startValue;
    }

    // Interpolates only while fraction lies between startFraction and endFraction; clamps outside.
    public static float lerpInRange(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction <= startFraction) {
            return startValue;
        }
        // Both bounds are checked before dividing, so equal start and end fractions never divide
        // by zero. For example, 0 to 100 over 0.2..0.6 at fraction 0.4 maps to (0.4 - 0.2) / 0.4 =
        // 0.5 and returns 50.
        return fraction >= endFraction ? endValue : lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }

    public static int lerpInt(float fraction, int startValue, int endValue) {
        // Rounds the scaled difference before adding the start, so fraction 0.5 from 0 to 5 gives
        // round(2.5) = 3.
        return Math.round(fraction * (endValue - startValue)) + startValue;
    }
}
