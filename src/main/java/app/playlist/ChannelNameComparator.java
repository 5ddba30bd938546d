/*
 * Orders channels by name without regard to case. Both names are lowered with the root locale, so
 * the result does not depend on the device language.
 */
package app.playlist;

import java.util.Comparator;
import java.util.Locale;

import model.Channel;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        String lowerName = null;
        String name = ((Channel) obj).getName();
        if (name != null) {
            lowerName = name.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
        }
        String otherLowerName = null;
        String otherName = ((Channel) obj2).getName();
        if (otherName != null) {
            otherLowerName = otherName.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(otherLowerName, "toLowerCase(...)");
        }
        // Kotlin's compareValues puts a null name before any non-null one and treats two nulls as
        // equal.
        return ComparisonsKt.compareValues(lowerName, otherLowerName);
    }
}
