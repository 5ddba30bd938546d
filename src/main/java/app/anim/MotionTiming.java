/*
 * Holds the delay, duration, interpolator and repeat settings of one animated property as public
 * mutable fields, with equality, hashing and a debug dump built over all five.
 */
package app.anim;

import android.animation.TimeInterpolator;

/**
 * The timing of one animated property in a MotionSpec. Specs compare by their timings, so two
 * timings are equal when every field is.
 */
public final class MotionTiming {
    public long delay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionTiming)) {
            return false;
        }
        MotionTiming other = (MotionTiming) obj;
        // Interpolators match when they are of the same class, so two separate instances of one
        // interpolator type are equal here; a null interpolator on either side throws
        // NullPointerException.
        return delay == other.delay && duration == other.duration && repeatCount == other.repeatCount
                && repeatMode == other.repeatMode && interpolator.getClass().equals(other.interpolator.getClass());
    }

    @Override
    public final int hashCode() {
        // Folds the high 32 bits of the long into the low ones, so a delay of 300 gives 300; the
        // other fields are then mixed in by multiplying by 31. Hashing the interpolator by class
        // keeps this consistent with equals.
        int result = (int) (delay ^ (delay >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + interpolator.getClass().hashCode();
        result = 31 * result + repeatCount;
        return 31 * result + repeatMode;
    }

    @Override
    public final String toString() {
        // The identity hash in hex tells apart instances that compare equal.
        return "\n" + getClass().getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " delay: " + delay
                + " duration: " + duration + " interpolator: " + interpolator.getClass() + " repeatCount: " + repeatCount
                + " repeatMode: " + repeatMode + "}\n";
    }
}
