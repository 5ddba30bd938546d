package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public final class TitleRowBindingImpl extends TitleRowBinding {

    public long mDirtyFlags = -1L;

    // View id -> index of the view in the binding
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(2131362147, 1);
        viewIdMap.put(2131362462, 2);
        viewIdMap.put(2131362461, 3);
    }

    public TitleRowBindingImpl(final Y.b_2 bindingComponent, final View view) {
        // The count 4 covers indexes 0 to 3; index 0, the scroll view, has no map entry.
        this(bindingComponent, view, Y.d_2.B(view, 4, viewIdMap));
    }

    // Receives the views found under the root view.
    private TitleRowBindingImpl(final Y.b_2 bindingComponent, final View view, final Object[] mapBindings) {
        // Index 3 becomes titleView and index 2 subtitleView, the reverse of their index order.
        super(bindingComponent, view,
                (TextView) mapBindings[3],
                (TextView) mapBindings[2]);
        // The container is only type-checked, not kept
        final LinearLayout container = (LinearLayout) mapBindings[1];
        final NestedScrollView scrollView = (NestedScrollView) mapBindings[0];
        ((NestedScrollView) scrollView).setTag((Object) null);
        this.D(view);

        synchronized (this) {
            // Any nonzero value makes y report pending work; the pass in w only clears it.
            mDirtyFlags = 0x1L;
        }
        C();
    }

    @Override
    public final void w() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean y() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

}
