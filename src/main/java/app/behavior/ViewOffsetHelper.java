/*
 * Shifts a view vertically by offset from its recorded layout top and holds its left at the
 * recorded left.
 */
package app.behavior;

import androidx.core.view.ViewCompat;

import android.view.View;

public final class ViewOffsetHelper {
    public int layoutTop;

    public final View view;
    public int layoutLeft;
    public int offset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        // Shifts by the gap to the target, so a second call moves by 0: a top of 100 with offset
        // -30 becomes 70.
        ViewCompat.offsetTopAndBottom(view, this.offset - (view.getTop() - this.layoutTop));
        ViewCompat.offsetLeftAndRight(view, 0 - (view.getLeft() - this.layoutLeft));
    }
}
