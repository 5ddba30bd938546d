/*
 * Binds a group row. The Sources active flag drives the checkbox, the SourceAdapter is placed on
 * the nested RecyclerView, and click, long-click and checked-change events on the checkbox reach a
 * SourcesListener with the row position. Each setter stores its variable, sets one dirty bit,
 * notifies observers and requests a rebind. executeBindings reads and clears the bits under the
 * lock. It then applies the adapter and the checked state, plus the three listener wrappers on the
 * initial pass only, each step guarded by its own mask.
 */
package app.binding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.drarito.tv.BR;
import callback.OnCheckedChangeListener;
import callback.OnClickListener;
import callback.OnLongClickListener;
import com.drarito.tv.model.Sources;
import app.player2.SourceAdapter;
import app.player2.SourcesListener;

public final class SourcesListBindingImpl extends SourcesListBinding implements OnLongClickListener.Listener, OnCheckedChangeListener.Listener, OnClickListener.Listener {

    // 0x1: sources, 0x2: position, 0x4: adapter, 0x8: listener, 0x10: initial binding
    public long mDirtyFlags = -1L;
    public final OnLongClickListener mCallback4;
    public final OnCheckedChangeListener mCallback6;
    public final OnClickListener mCallback5;

    public SourcesListBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Three slots and no id map: the root at 0, the checkbox at 1 and the RecyclerView at 2
        // are all found by binding tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, null));
    }

    // Receives the views found under the root view.
    private SourcesListBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        super(bindingComponent, view, (RecyclerView) mapBindings[2], (AppCompatCheckBox) mapBindings[1]);
        final LinearLayoutCompat rootLayout = (LinearLayoutCompat) mapBindings[0];
        rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        checkBox.setTag(null);
        setRootTag(view);
        // Each wrapper is created once with this binding as its target; 2, 3 and 1 are the ids
        // given to the long-click, checked-change and click wrappers.
        mCallback4 = new OnLongClickListener(this, 2);
        mCallback6 = new OnCheckedChangeListener(this, 3);
        mCallback5 = new OnClickListener(this, 1);
        synchronized (this) {
            // Sets only the initial bit 0x10, which every mask in executeBindings includes, so the
            // first pass sets the adapter, the checked state and the listeners.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean setSource(final Sources sources) {
        this.sources = sources;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    public final void setSourceListener(final SourcesListener sourceListener) {
        this.sourceListener = sourceListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setPosition(final int position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setAdapter(final SourceAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * Returning true consumes the long press. With no listener it returns false, and the view
     * handles the press as it would without this callback.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(final int sourceId, final View view) {
        final int position = this.position;
        final SourcesListener sourceListener = this.sourceListener;
        boolean b = false;
        if (sourceListener != null) {
            sourceListener.onGroupClicked(position, view);
            b = true;
        }
        return b;
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final int position = this.position;
        final SourcesListener sourceListener = this.sourceListener;
        if (sourceListener != null) {
            sourceListener.onSourceToggled(compoundButton, b, position);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        final int position = this.position;
        final SourcesListener sourceListener = this.sourceListener;
        if (sourceListener != null) {
            sourceListener.onSourceClicked(position, view);
        }
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Sources sources = this.sources;
        final SourceAdapter adapter = this.adapter;
        // Mask 0x11 is the sources bit 0x1 plus the initial bit 0x10; with a null sources the
        // checkbox ends up unchecked.
        long n = dirtyFlags & 0x11L;
        boolean active = false;
        if (n != 0x0L && sources != null) {
            active = sources.getActive();
        }
        // Mask 0x14 is the adapter bit 0x4 plus the initial bit. For example, setAdapter alone
        // leaves flags 0x4: 0x4 & 0x14 is nonzero, so the list gets the adapter, while 0x4 & 0x11
        // is 0, so the checkbox is left as it is. setPosition alone gives 0x2, which no mask
        // matches.
        if ((dirtyFlags & 0x14L) != 0x0L) {
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x11L) != 0x0L) {
            CompoundButton checkBox = this.checkBox;
            if (checkBox.isChecked() != active) {
                checkBox.setChecked(active);
            }
        }
        // Listeners go on last, so the checked state set on the initial pass is applied before the
        // checked-change wrapper is attached.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            checkBox.setOnClickListener(this.mCallback5);
            checkBox.setOnLongClickListener(this.mCallback4);
            checkBox.setOnCheckedChangeListener(this.mCallback6);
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
            // 16 is the initial bit alone, which every mask covers, so the next pass reapplies
            // everything.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.source == variableId) {
            return setSource((Sources) variable);
        } else if (BR.position == variableId) {
            // The position value is unboxed from Integer, so passing null for that id throws
            // NullPointerException.
            setPosition((Integer) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((SourceAdapter) variable);
        } else if (BR.sourceListener == variableId) {
            setSourceListener((SourcesListener) variable);
        } else {
            // Unknown ids give false; the four known ids give true, since setSource always returns
            // true.
            return false;
        }
        return true;
    }

}
