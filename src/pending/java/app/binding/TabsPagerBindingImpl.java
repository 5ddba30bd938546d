package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabsPagerBindingImpl extends TabsPagerBinding {

    public long mDirtyFlags = -1L;
    // View id -> index of the view in the binding
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Indexes 1 to 5 each appear once; index 0, the root layout, has no entry.
        viewIdMap.put(2131362379, 1);
        viewIdMap.put(2131362378, 2);
        viewIdMap.put(2131362135, 3);
        viewIdMap.put(2131362376, 4);
        viewIdMap.put(2131362377, 5);
    }

    public TabsPagerBindingImpl(final Y.b_2 bindingComponent, final View view) {
        // The count 6 is one more than the highest index read below (5).
        this(bindingComponent, view, Y.d_2.B(view, 6, viewIdMap));
    }

    // Receives the views found under the root view.
    private TabsPagerBindingImpl(final Y.b_2 bindingComponent, final View view, final Object[] mapBindings) {
        // Index 3 gives titleView, 4 and 5 the left and right buttons, 2 the tab layout and 1 the
        // pager.
        super(bindingComponent, view,
                (TextView) mapBindings[3],
                (Button) mapBindings[4],
                (Button) mapBindings[5],
                (TabLayout) mapBindings[2],
                (ViewPager) mapBindings[1]
        );

        final LinearLayout linearLayout = (LinearLayout) mapBindings[0];
        ((LinearLayout) linearLayout).setTag((Object) null);
        this.D(view);
        synchronized (this) {
            // A nonzero marker only; w clears it without touching any view.
            this.mDirtyFlags = 0x1L;
        }
        this.C();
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
