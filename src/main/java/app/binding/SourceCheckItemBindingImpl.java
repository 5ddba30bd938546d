/*
 * Binds one row's checkbox to a Source and forwards its click and checked-change events to a
 * SourceListener with the row position. Setters store a variable, mark its bit, notify observers
 * and request a rebind. When the source bit or the initial bit is set, executeBindings copies the
 * source's name and active state into the checkbox. The two callback objects are created once in
 * the constructor and attached to the checkbox only on a pass that carries the initial bit.
 */
package app.binding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.OnCheckedChangeListener;
import callback.OnClickListener;
import com.drarito.tv.BR;
import com.drarito.tv.model.Source;
import app.player2.SourceListener;

public final class SourceCheckItemBindingImpl extends SourceCheckItemBinding implements OnClickListener.Listener, OnCheckedChangeListener.Listener {

    // 0x1: source, 0x2: position, 0x4: listener, 0x8: initial binding
    public long mDirtyFlags = -1L;
    public final OnClickListener mCallback2;
    public final OnCheckedChangeListener mCallback3;

    public SourceCheckItemBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Two slots and no id map, so the root at index 0 and the checkbox at index 1 are both
        // located by binding tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null));
    }

    // Receives the views found under the root view.
    private SourceCheckItemBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        super(bindingComponent, view, (AppCompatCheckBox) mapBindings[1]);
        final LinearLayoutCompat rootLayout = (LinearLayoutCompat) mapBindings[0];
        rootLayout.setTag(null);
        this.checkBox.setTag(null);
        this.setRootTag(view);
        // Both wrappers are built once with this binding as their target; 1 and 2 are the ids
        // given to the click and checked-change wrappers.
        this.mCallback2 = new OnClickListener(this, 1);
        this.mCallback3 = new OnCheckedChangeListener(this, 2);
        synchronized (this) {
            // Only the initial-binding bit is set, so the first pass in executeBindings applies name
            // null, active false, and then attaches the listeners.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setSource(final Source source) {
        this.source = source;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyChange();
        this.requestRebind();
        // Always returns true, which setVariable passes on for the source id.
        return true;
    }

    @Override
    public final void setListener(final SourceListener listener) {
        this.listener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setPosition(final int position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        // sourceId is ignored. Position and listener are read when the event fires, which is why
        // their setters need no view work in executeBindings.
        final int position = this.position;
        final SourceListener listener = this.listener;
        if (listener != null) {
            listener.onSourceClicked(position, view);
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final int position = this.position;
        final SourceListener listener = this.listener;
        if (listener != null) {
            listener.onSourceToggled(compoundButton, b, position);
        }
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Source source = this.source;
        // Mask 9 joins the source bit 0x1 and the initial bit 0x8. After setSource alone the flags
        // are 0x1 and the checkbox is updated. After setPosition alone they are 0x2, and 0x2 & 9
        // is 0, so the views are untouched.
        long n = dirtyFlags & 9L;
        boolean active = false;
        String name = null;
        // With a null source the defaults stay, so the checkbox gets null text and is unchecked.
        if (n != 0L && source != null) {
            name = source.getName();
            active = source.getActive();
        }
        if ((dirtyFlags & 9L) != 0x0L) {
            TextViewBindingAdapter.setText(this.checkBox, name);
            CompoundButton checkBox = this.checkBox;
            if (checkBox.isChecked() != active) {
                checkBox.setChecked(active);
            }
        }
        // Listeners are attached after the text and checked state, so on the initial pass the
        // first setChecked runs before the checked-change wrapper is on the checkbox.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.checkBox.setOnClickListener(this.mCallback2);
            this.checkBox.setOnCheckedChangeListener(this.mCallback3);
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
            // Setting 8 marks only the initial bit, but every check in executeBindings includes
            // it, so the pass reapplies text, checked state and both listeners.
            mDirtyFlags = 8L;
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
            return setSource((Source) variable);
        } else if (BR.position == variableId) {
            // The Integer is unboxed, so a null value for the position id throws
            // NullPointerException.
            setPosition((Integer) variable);
        } else if (BR.listener == variableId) {
            setListener((SourceListener) variable);
        } else {
            // Unknown ids return false; the three known ones return true.
            return false;
        }
        return true;
    }

}
