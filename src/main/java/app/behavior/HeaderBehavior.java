/*
 * Lets a header inside a CoordinatorLayout be dragged and flung vertically by changing its top and
 * bottom offset. onInterceptTouchEvent decides on ACTION_DOWN whether a drag starts and claims the
 * gesture once movement passes the touch slop; onTouchEvent then moves the header on each move and
 * starts an OverScroller fling on release. FlingRunnable reposts itself each animation frame until
 * the scroller stops, then calls onFlingFinished. Every offset change goes through
 * setHeaderTopBottomOffset, which clamps it and applies it through the inherited ViewOffsetHelper
 * or stores it as pending. By default canDragView is false, so no drag starts unless a subclass
 * allows it.
 */
package app.behavior;

import androidx.core.math.MathUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class HeaderBehavior<V extends View> extends ViewOffsetBehavior<V> {
    /**
     * Pointer that owns the drag, or -1 when none does.
     */
    public int activePointerId;
    public VelocityTracker velocityTracker;
    public FlingRunnable flingRunnable;
    public OverScroller scroller;
    public boolean isBeingDragged;
    public int lastTouchY;
    /**
     * -1 until the first intercepted event reads the scaled slop from ViewConfiguration.
     */
    public int touchSlop;


    public HeaderBehavior() {
        this.activePointerId = -1;
        this.touchSlop = -1;
    }

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activePointerId = -1;
        this.touchSlop = -1;
    }

    /**
     * Passes the widest possible range, so only the current-offset checks in
     * setHeaderTopBottomOffset can block the move; the fling animation moves the header through
     * here.
     */
    public final void setHeaderOffset(CoordinatorLayout parent, View header, int offset) {
        setHeaderTopBottomOffset(parent, (V) header, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (this.touchSlop < 0) {
            ViewConfiguration configuration = ViewConfiguration.get(parent.getContext());
            this.touchSlop = configuration.getScaledTouchSlop();
        }

        // Once a drag has begun, a move farther than the slop from the last recorded Y claims the
        // event stream and resets the reference point.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && this.isBeingDragged) {
            if (this.activePointerId == -1) {
                return false;
            }
            int pointerIndex = event.findPointerIndex(this.activePointerId);
            if (pointerIndex == -1) {
                return false;
            }
            int y = (int) event.getY(pointerIndex);
            int yDiff = Math.abs(y - this.lastTouchY);
            if (yDiff > this.touchSlop) {
                this.lastTouchY = y;
                return true;
            }
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                this.activePointerId = -1;
                int touchX = (int) event.getX();
                int touchY = (int) event.getY();
                // A drag begins only if the subclass allows it and the touch lands inside the
                // header.
                this.isBeingDragged = canDragView(child) && parent.isPointInChildBounds(child, touchX, touchY);
                if (this.isBeingDragged) {
                    this.lastTouchY = touchY;
                    this.activePointerId = event.getPointerId(0);
                    if (this.velocityTracker == null) {
                        this.velocityTracker = VelocityTracker.obtain();
                    }

                    // Touching down during a running fling stops it and takes the gesture at once.
                    if (this.scroller != null && !this.scroller.isFinished()) {
                        this.scroller.abortAnimation();
                        return true;
                    }
                }
                break;
            }
        }

        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(event);
        }

        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        int i3 = 0;
        boolean z = true;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int activePointerIndex = ev.findPointerIndex(this.activePointerId);
                if (activePointerIndex == -1) {
                    return false;
                }
                int y = (int) ev.getY(activePointerIndex);
                // A finger moving up gives a positive delta, which lowers the offset; the target
                // is clamped to [getMaxDragOffset, 0], e.g. [-200, 0] for a 200 px header.
                int i6 = this.lastTouchY - y;
                this.lastTouchY = y;
                int maxDragOffset = getMaxDragOffset(child);
                setHeaderTopBottomOffset(parent, child, getTopBottomOffsetForScrollingSibling() - i6, maxDragOffset, 0);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Hand the drag over to the remaining pointer
                int newPointerIndex = ev.getActionIndex() == 0 ? 1 : 0;
                this.activePointerId = ev.getPointerId(newPointerIndex);
                // Adding 0.5 rounds the new pointer's Y to the nearest pixel, and the next move
                // measures its delta from there.
                this.lastTouchY = (int) (ev.getY(newPointerIndex) + 0.5f);
                break;
            }
            case MotionEvent.ACTION_UP: {
                boolean z2;
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(ev);
                    // Velocity is measured in pixels per second.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float yvel = this.velocityTracker.getYVelocity(this.activePointerId);
                    // The fling starts at the current offset and may travel from minus the scroll
                    // range up to 0.
                    int scrollRange = -getScrollRangeForDragFling(child);
                    z2 = true;
                    // Any fling still posted is cancelled so only one runnable drives the
                    // scroller.
                    if (this.flingRunnable != null) {
                        child.removeCallbacks(this.flingRunnable);
                        this.flingRunnable = null;
                    }
                    if (this.scroller == null) {
                        this.scroller = new OverScroller(child.getContext());
                    }
                    this.scroller.fling(0, getTopAndBottomOffset(), 0, Math.round(yvel), 0, 0, scrollRange, 0);
                    // If the scroller has no frames to run, the fling is treated as finished at
                    // once.
                    if (this.scroller.computeScrollOffset()) {
                        this.flingRunnable = new FlingRunnable(parent, child);
                        child.postOnAnimation(this.flingRunnable);
                    } else {
                        onFlingFinished(parent, child);
                    }
                } else {
                    z2 = false;
                }
                this.isBeingDragged = false;
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                // A release counts as handled only when a velocity tracker was active.
                i3 = z2 ? 1 : 0;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                i3 = 0;
                this.isBeingDragged = false;
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            default:
                i3 = 0;
                break;
        }

        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(ev);
        }

        // The event is reported as consumed while a drag is in progress or when a release started
        // a fling.
        if (!this.isBeingDragged && i3 == 0) {
            z = false;
        }
        return z;
    }

    /**
     * Subclasses return true to let touches drag the header.
     */
    public boolean canDragView(V view) {
        return false;
    }

    /**
     * Lowest offset a drag can reach; the default is minus the header's height.
     */
    public int getMaxDragOffset(V view) {
        return -view.getHeight();
    }

    public int getScrollRangeForDragFling(V view) {
        return view.getHeight();
    }

    public void onFlingFinished(CoordinatorLayout parent, V layout) {
    }

    public int setHeaderTopBottomOffset(CoordinatorLayout parent, V header, int newOffset, int minOffset, int maxOffset) {
        int curOffset = getTopAndBottomOffset();
        // Nothing moves when minOffset is 0, as with a zero-height header while dragging, or when
        // the current offset already lies outside the range.
        if (minOffset == 0 || curOffset < minOffset || curOffset > maxOffset) {
            return 0;
        }
        // The result is how far the offset moved: going from -50 toward -120 with a minimum of
        // -100 clamps to -100 and returns 50.
        int clampedOffset = MathUtils.clamp(newOffset, minOffset, maxOffset);
        if (curOffset == clampedOffset) {
            return 0;
        }
        if (viewOffsetHelper != null) {
            if (viewOffsetHelper.offset != clampedOffset) {
                viewOffsetHelper.offset = clampedOffset;
                viewOffsetHelper.applyOffsets();
            }
        } else {
            // Before the first layout there is no helper, so the offset waits in pendingOffset
            // until ViewOffsetBehavior.onLayoutChild applies it.
            this.pendingOffset = clampedOffset;
        }
        return curOffset - clampedOffset;
    }

    public final class FlingRunnable implements Runnable {
        public final CoordinatorLayout parent;
        public final V child;

        public FlingRunnable(CoordinatorLayout parent, V child) {

            this.parent = parent;
            this.child = child;
        }

        @Override
        public final void run() {
            // Each frame moves the header to the scroller's current Y and reposts; when the
            // scroller stops, onFlingFinished runs once and the chain ends.
            if (this.child != null && HeaderBehavior.this.scroller != null) {
                if (HeaderBehavior.this.scroller.computeScrollOffset()) {
                    setHeaderOffset(this.parent, this.child, HeaderBehavior.this.scroller.getCurrY());
                    this.child.postOnAnimation(this);
                } else {
                    onFlingFinished(this.parent, this.child);
                }
            }
        }
    }
}
