/*
 * Sizes and positions a scrolling view beneath an AppBarLayout inside a CoordinatorLayout.
 * Subclasses supply findAppBarLayout to pick the bar from the child's dependencies; when it
 * returns null, measuring and layout both fall back to the parent's default handling.
 * onMeasureChild gives the child the parent's height net of the bar, and layoutChild places the
 * child from the bar's bottom edge, optionally pulled up by overlayTop. Hook methods decide
 * whether the bar overlaps the child, how much of overlayTop applies and how tall the overlap
 * region is.
 */
package app.behavior;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.ArrayList;

public abstract class AppBarScrollingViewBehavior extends ViewOffsetBehavior<View> {
    /**
     * Largest number of pixels the child is pulled up over the bar's bottom edge; at its default
     * of 0 no overlap is computed.
     */
    public int overlayTop;
    /**
     * Scratch rectangles reused on every layout pass: the first holds the space offered to the
     * child, the second its gravity-placed bounds.
     */
    public final Rect tmpChildRect;
    public final Rect tmpOutRect;
    /**
     * Distance from the bar's bottom to the child's placed top, before overlap is subtracted;
     * reset to 0 when no bar is found.
     */
    public int offsetAmount;

    public AppBarScrollingViewBehavior() {
        this.tmpChildRect = new Rect();
        this.tmpOutRect = new Rect();
        this.offsetAmount = 0;
    }

    public AppBarScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tmpChildRect = new Rect();
        this.tmpOutRect = new Rect();
        this.offsetAmount = 0;
    }

    /**
     * Returns the AppBarLayout among the child's dependencies, or null, in which case both measure
     * and layout use the default CoordinatorLayout handling.
     */
    public abstract AppBarLayout findAppBarLayout(ArrayList arr);

    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed,
                           int parentHeightMeasureSpec, int heightUsed) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Only match_parent and wrap_content heights are resized; a fixed height returns false so
        // CoordinatorLayout measures the child itself.
        if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            ArrayList deps = new ArrayList(parent.getDependencies(child));
            AppBarLayout dependency = findAppBarLayout(deps);
            if (dependency != null) {
                int availableHeight;
                int parentHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                // A spec size of 0, as an unspecified spec gives, falls back to the parent's
                // current height.
                if (parentHeight <= 0) {
                    availableHeight = parent.getHeight();
                } else {
                    availableHeight = parentHeight;
                    if (dependency.getFitsSystemWindows()) {
                        WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
                        if (parentInsets != null) {
                            // A bar that fits system windows adds the top and bottom insets back,
                            // e.g. 1000 + 50 + 30 = 1080.
                            availableHeight = parentHeight + (parentInsets.getSystemWindowInsetTop() + parentInsets.getSystemWindowInsetBottom());
                        }
                    }
                }
                // With the default hooks the bar's height is added here and subtracted below, so a
                // 1000 px parent with a 200 px bar still gives a 1000 px child.
                int childHeight = availableHeight + getOverlapHeight(dependency);
                int dependencyHeight = dependency.getMeasuredHeight();
                // The search bar's scrolling view keeps the full height and is shifted up under the bar instead
                if (shouldHeaderOverlapScrollingChild()) {
                    child.setTranslationY(-dependencyHeight);
                } else {
                    child.setTranslationY(0.0f);
                    childHeight -= dependencyHeight;
                }
                // match_parent demands exactly this height; wrap_content uses it only as an upper
                // bound.
                int childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(childHeight, lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, childHeightMeasureSpec, heightUsed);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        ArrayList dependencies = new ArrayList(parent.getDependencies(child));
        AppBarLayout appBarLayout = findAppBarLayout(dependencies);
        if (appBarLayout != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            int parentLeft = parent.getPaddingLeft() + lp.leftMargin;
            // The box starts at the bar's bottom, and its bottom edge is pushed down by the same
            // amount so the box keeps the parent's full height.
            int parentTop = appBarLayout.getBottom() + lp.topMargin;
            int parentRight = (parent.getWidth() - parent.getPaddingRight()) - lp.rightMargin;
            int parentBottom = ((parent.getHeight() + appBarLayout.getBottom()) - parent.getPaddingBottom()) - lp.bottomMargin;
            this.tmpChildRect.set(parentLeft, parentTop, parentRight, parentBottom);
            WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
            // Horizontal system insets are applied only when the parent fits system windows and
            // the child does not.
            if (parentInsets != null && parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
                this.tmpChildRect.left += parentInsets.getSystemWindowInsetLeft();
                this.tmpChildRect.right -= parentInsets.getSystemWindowInsetRight();
            }
            int anchorGravity = lp.gravity;
            if (anchorGravity == 0) {
                anchorGravity = Gravity.START | Gravity.TOP;
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            Gravity.apply(anchorGravity, width, height, tmpChildRect, tmpOutRect, layoutDirection);
            int overlap = 0;
            // The overlap is overlayTop scaled by getOverlapRatio and clamped to [0, overlayTop];
            // overlayTop 40 with ratio 0.5 lifts the child by 20 px.
            if (this.overlayTop != 0) {
                float ratio = getOverlapRatio(appBarLayout);
                overlap = MathUtils.clamp((int) (ratio * this.overlayTop), 0, this.overlayTop);
            }
            child.layout(this.tmpOutRect.left, this.tmpOutRect.top - overlap, this.tmpOutRect.right, this.tmpOutRect.bottom - overlap);
            // Measured from the unlifted top, so the overlap is not part of this value.
            this.offsetAmount = tmpOutRect.top - appBarLayout.getBottom();
            return;
        }
        parent.onLayoutChild(child, layoutDirection);
        this.offsetAmount = 0;
    }

    /**
     * True only for the search bar's scrolling view behavior (SearchBar.ScrollingViewBehavior),
     * which this class is not.
     */
    public boolean shouldHeaderOverlapScrollingChild() {
        return false;
    }

    /**
     * Fraction of overlayTop applied in layoutChild; the default applies all of it.
     */
    public float getOverlapRatio(View view) {
        return 1.0f;
    }

    /**
     * Height added to the child's height in onMeasureChild; the default is the bar's own measured
     * height.
     */
    public int getOverlapHeight(View view) {
        return view.getMeasuredHeight();
    }
}
