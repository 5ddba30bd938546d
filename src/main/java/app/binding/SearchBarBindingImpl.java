/*
 * Builds the search bar binding from an inflated root in three steps. mapBindings walks the view
 * tree once, the private constructor casts each slot to its view type, and a dirty-bit pass keeps
 * the RecyclerView's adapter in step with the adapter variable. setAdapter and setVariable mark
 * bit 0x1 and request a rebind, while construction and invalidateAll mark bit 0x2. executeBindings
 * takes and clears the flags under the lock, then sets the adapter if either bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.drarito.tv.BR;
import com.google.android.material.textfield.TextInputEditText;

import app.player2.ChannelAdapter;
import com.drarito.tv.R;

public final class SearchBarBindingImpl extends SearchBarBinding {

    // 0x1: adapter, 0x2: initial binding
    public long mDirtyFlags = -1L;

    // View id -> index of the view in the binding
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Index 1 is absent from this map, so the RecyclerView at that slot is located by its
        // binding tag rather than by its id; index 0 is the root.
        viewIdMap.put(R.id.search_box, 2);
        viewIdMap.put(R.id.search_input, 3);
        viewIdMap.put(R.id.search_start, 4);
        viewIdMap.put(R.id.search_clear, 5);
        viewIdMap.put(R.id.search_dismiss, 6);
    }

    public SearchBarBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Seven slots cover indexes 0 to 6.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, viewIdMap));
    }

    // Receives the views found under the root view.
    private SearchBarBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        super(bindingComponent, view,
                (Button) mapBindings[6],
                (TextInputEditText) mapBindings[3],
                (RecyclerView) mapBindings[1],
                (ImageView) mapBindings[5],
                (ImageButton) mapBindings[4]);
        // The container is only type-checked, not kept
        final ConstraintLayout container = (ConstraintLayout) mapBindings[2];
        final RelativeLayout relativeLayout = (RelativeLayout) mapBindings[0];
        // Clears the binding tags left on these views once they are found.
        relativeLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Stores this binding on the root view so the library can return it for that view later.
        this.setRootTag(view);
        synchronized (this) {
            // The initial-binding bit replaces the -1 start value, so the first pass calls
            // setAdapter with whatever adapter is set by then, possibly null.
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final void setAdapter(final ChannelAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ChannelAdapter adapter = this.adapter;
        // The mask joins both bits. After setAdapter alone the flags are 0x1, and 0x1 & 0x3 is
        // 0x1, so the list gets the new adapter. After construction they are 0x2 and the same call
        // runs.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the initial bit; the 0x3 mask still covers it, so the
            // pass reapplies the current adapter.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.adapter == variableId) {
            setAdapter((ChannelAdapter) variable);
            return true;
        }
        return false;
    }

}
