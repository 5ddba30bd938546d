/*
 * Binds a small layout with a label, a status row and a status text, and exposes only the status
 * text (slot 3, text_status) as titleText. The constructor maps four slots, type-checks slots 1
 * and 2, clears the ConstraintLayout root's tag and attaches the binding to root. It then
 * schedules one pass that only clears mDirtyFlags, since there are no variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.drarito.tv.R;

public final class TitleBinding extends TitleBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.text_label, 1);
        sViewsWithIds.put(R.id.layout_status, 2);
        sViewsWithIds.put(R.id.text_status, 3);
    }

    public TitleBinding(DataBindingComponent bindingComponent, View root)
    {
        // 4 slots, one more than the highest index, 3 (text_status).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[3]
            );
        // type checks on mapped views that the base class does not keep
        LinearLayout textLayout = (LinearLayout) bindings[2];
        // A null slot passes the cast, so only a wrong view type is detected.
        TextView labelText = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Under the lock, marks the single pending pass. executeBindings clears the flag and
            // hasPendingBindings reads it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Same bit as the constructor, so the pass after invalidation matches the first.
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables, so every id is rejected.
        return false;
    }
}
