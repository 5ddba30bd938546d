package com.google.android.exoplayer2.metadata.mp4;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;

import java.util.Comparator;

/**
 * Comparator whose ordering is picked once at construction; one instance always compares the same
 * kind of object.
 */
public final class a_2 implements Comparator {
    // Selects which of the comparisons below this instance applies.
    public final int f;

    public a_2(int i) {
        this.f = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Every mode orders slow-motion segments. Passing objects of another
        // type than the mode expects throws ClassCastException.
        switch (this.f) {
            case 0:
            default:
                return SlowMotionData.Segment.BY_START_THEN_END_THEN_DIVISOR.compare((SlowMotionData.Segment) first, (SlowMotionData.Segment) second);
        }
    }
}
