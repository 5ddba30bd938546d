/*
 * Builds the search results binding by finding six views under the root and casting each slot to
 * its field type. It then keeps recyclerView's adapter equal to the adapter variable through one
 * dirty-flag cycle. Bit 0x1 records a changed adapter, and bit 0x2 records the initial or a forced
 * full binding. Setters and invalidateAll set bits and request a rebind, and executeBindings swaps
 * the flags for zero under the lock before acting on them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.drarito.tv.BR;
import app.player2.SourcesAdapter;
import com.drarito.tv.R;

public final class SearchResultsBindingImpl extends SearchResultsBinding {

    // 0x1: adapter, 0x2: initial binding
    public long mDirtyFlags = -1L;

    // View id -> index of the view in the binding
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot 1, the RecyclerView, is missing from the map and is found by its binding tag; slot
        // 0 holds the root LinearLayoutCompat.
        viewIdMap.put(R.id.layout_input, 2);
        viewIdMap.put(R.id.btn_add_code, 3);
        viewIdMap.put(R.id.hideCodeSwitch, 4);
        viewIdMap.put(R.id.input_code, 5);
    }

    public SearchResultsBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    // Receives the views found under the root view.
    private SearchResultsBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        super(bindingComponent, view,
                (ImageButton) mapBindings[3],
                (SwitchCompat) mapBindings[4],
                (AppCompatEditText) mapBindings[5],
                (RecyclerView) mapBindings[1]);

        // The layout is only type-checked, not kept
        final RelativeLayout relativeLayout = (RelativeLayout) mapBindings[2];
        final LinearLayoutCompat linearLayout = (LinearLayoutCompat) mapBindings[0];
        // Clears the binding tags on the root layout and the list now that the views are mapped,
        // then registers this binding on the root view.
        linearLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(view);
        synchronized (this) {
            // Marks the initial binding, so hasPendingBindings is true until the first pass sets
            // the adapter, which may still be null then.
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final void setAdapter(final SourcesAdapter adapter) {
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
        final SourcesAdapter adapter = this.adapter;
        // A newly set adapter gives flags 0x1, and 0x1 & 0x3 is nonzero, so the list's setAdapter
        // runs; a pass with flags 0 leaves the list alone.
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
        // Returns true only for the adapter id; the value must be a SourcesAdapter or null, or the
        // cast throws ClassCastException.
        if (BR.adapter == variableId) {
            setAdapter((SourcesAdapter) variable);
            return true;
        }
        return false;
    }

}
