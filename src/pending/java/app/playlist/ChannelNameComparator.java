package app.playlist;

import java.util.Comparator;
import java.util.Locale;

import m3.k_2;
import model.Channel;
import u3.B_2;

/**
 * Orders channels by name with case ignored. Locale.ROOT keeps the order independent of the device
 * locale. Null names are passed on as null.
 */
public final class ChannelNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        String lowerName = null;
        String name = ((Channel) obj).getName();
        if (name != null) {
            lowerName = name.toLowerCase(Locale.ROOT);
            k_2.e("toLowerCase(...)", lowerName);
        }
        String otherLowerName = null;
        String otherName = ((Channel) obj2).getName();
        if (otherName != null) {
            otherLowerName = otherName.toLowerCase(Locale.ROOT);
            k_2.e("toLowerCase(...)", otherLowerName);
        }
        return B_2.n(lowerName, otherLowerName);
    }
}
