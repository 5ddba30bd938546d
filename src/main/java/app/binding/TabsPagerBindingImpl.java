/*
 * Tabbed settings binding that only finds views. mapBindings resolves the five ids in viewIdMap
 * under the root LinearLayout, and the private constructor passes them to the base class by field.
 * There are no variables, so a rebind does no view work. The constructor and invalidateAll set
 * mDirtyFlags to 0x1, and executeBindings sets it back to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.drarito.tv.R;

public final class TabsPagerBindingImpl extends TabsPagerBinding {

    public long mDirtyFlags = -1L;
    // View id -> index of the view in the binding
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Indexes 1 to 5; slot 0 is the root layout.
        viewIdMap.put(R.id.settings_pager, 1);
        viewIdMap.put(R.id.settings_tabs, 2);
        viewIdMap.put(R.id.infoacc, 3);
        viewIdMap.put(R.id.settings_cancel, 4);
        viewIdMap.put(R.id.settings_save, 5);
    }

    public TabsPagerBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    // Receives the views found under the root view.
    private TabsPagerBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        // Arguments follow base field order: titleView from slot 3, leftButton from 4, rightButton
        // from 5, tabLayout from 2 and viewPager from 1.
        super(bindingComponent, view,
                (TextView) mapBindings[3],
                (Button) mapBindings[4],
                (Button) mapBindings[5],
                (TabLayout) mapBindings[2],
                (ViewPager) mapBindings[1]
        );

        final LinearLayout linearLayout = (LinearLayout) mapBindings[0];
        // Clears the root's binding tag, then registers this binding on the root view.
        linearLayout.setTag(null);
        this.setRootTag(view);
        synchronized (this) {
            // A nonzero marker only; executeBindings clears it without touching any view.
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

}
