/*
 * Binding that only finds views: mapBindings resolves three ids under the root NestedScrollView,
 * and the private constructor hands the two text views to the base class. With no variables, the
 * binding pass only resets mDirtyFlags. The constructor and invalidateAll set that flag to 0x1
 * before requesting a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import com.drarito.tv.R;

public final class TitleRowBindingImpl extends TitleRowBinding {

    public long mDirtyFlags = -1L;

    // View id -> index of the view in the binding
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.layout_about, 1);
        viewIdMap.put(R.id.text_about_version, 2);
        viewIdMap.put(R.id.text_about_title, 3);
    }

    public TitleRowBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Four slots: the root at 0 and the mapped ids at 1 to 3.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    // Receives the views found under the root view.
    private TitleRowBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        // titleView takes slot 3, the text_about_title view, and subtitleView takes slot 2,
        // text_about_version.
        super(bindingComponent, view,
                (TextView) mapBindings[3],
                (TextView) mapBindings[2]);
        // The container is only type-checked, not kept
        final LinearLayout container = (LinearLayout) mapBindings[1];
        final NestedScrollView scrollView = (NestedScrollView) mapBindings[0];
        // Clears the root's binding tag and registers this binding on the root view.
        scrollView.setTag(null);
        this.setRootTag(view);

        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report pending work; the pass in
            // executeBindings only clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        // No variables, so each id gets false.
        return false;
    }

}
