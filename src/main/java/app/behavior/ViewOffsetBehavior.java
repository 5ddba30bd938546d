/*
 * Lays out a child the usual way and then re-applies a vertical offset on top of that layout, so
 * the offset survives each layout pass. An offset set before the first layout is held in
 * pendingOffset and applied then.
 */
package app.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public ViewOffsetHelper viewOffsetHelper;
    /**
     * Offset waiting for the first layout; 0 is treated as nothing pending.
     */
    public int pendingOffset = 0;


    public ViewOffsetBehavior() {
    }


    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        // The helper is created on the first layout, and its baseline top and left are refreshed
        // on every pass before the stored offset is applied again.
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(child);
        }
        View view = viewOffsetHelper.view;
        viewOffsetHelper.layoutTop = view.getTop();
        viewOffsetHelper.layoutLeft = view.getLeft();
        this.viewOffsetHelper.applyOffsets();
        int i = this.pendingOffset;
        if (i != 0) {
            if (viewOffsetHelper.offset != i) {
                viewOffsetHelper.offset = i;
                viewOffsetHelper.applyOffsets();
            }
            this.pendingOffset = 0;
        }
        return true;
    }

    public final int getTopAndBottomOffset() {
        return viewOffsetHelper != null ? viewOffsetHelper.offset : 0;
    }

    public int getTopBottomOffsetForScrollingSibling() {
        return getTopAndBottomOffset();
    }

    /**
     * Subclasses override this to place the child themselves; the default hands the child to
     * CoordinatorLayout.
     */
    public void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
