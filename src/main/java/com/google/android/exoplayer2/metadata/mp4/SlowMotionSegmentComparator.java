package com.google.android.exoplayer2.metadata.mp4;

import java.util.Comparator;

/**
 * Comparator whose ordering is picked once at construction; one instance always compares the same
 * kind of object.
 */
public final class SlowMotionSegmentComparator implements Comparator {
    // Selects which of the comparisons below this instance applies.
    public final int mode;

    public SlowMotionSegmentComparator(int i) {
        this.mode = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Every mode orders slow-motion segments. Passing objects of another
        // type than the mode expects throws ClassCastException.
        switch (this.mode) {
            case 0:
            default:
                return SlowMotionData.Segment.BY_START_THEN_END_THEN_DIVISOR.compare((SlowMotionData.Segment) first, (SlowMotionData.Segment) second);
        }
    }
}
