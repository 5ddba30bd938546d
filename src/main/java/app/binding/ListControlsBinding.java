/*
 * Binds a header-and-list layout and pushes one variable, a SimpleChannelAdapter named handler,
 * into channelsList. The public constructor maps 13 slots and passes eleven of them positionally
 * to DetailHeaderBinding, then requests a first pass with bit 0x2. setHandler, or setVariable with
 * BR.handler, stores the adapter in mHandler, sets bit 0x1 and requests a rebind. executeBindings
 * takes and clears the flags under the lock, and calls channelsList.setAdapter when either bit was
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import com.drarito.tv.BR;

import app.player2.SimpleChannelAdapter;
import com.drarito.tv.R;

public final class ListControlsBinding extends DetailHeaderBinding {

    /**
     * Slots 0 and 1 have no id entry here, so mapBindings can fill them only from the layout's
     * binding tags, not from ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 means the handler changed. Bit 0x2 means a full pass was requested, by the
     * constructor or by invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toggleThemeButton, 2);
        sViewsWithIds.put(R.id.btn_icon, 3);
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.btn_play, 5);
        sViewsWithIds.put(R.id.btn_logo, 6);
        sViewsWithIds.put(R.id.btn_more, 7);
        sViewsWithIds.put(R.id.btn_back, 8);
        sViewsWithIds.put(R.id.layout_multi, 9);
        sViewsWithIds.put(R.id.rv_multi, 10);
        sViewsWithIds.put(R.id.btn_action, 11);
        sViewsWithIds.put(R.id.rv_series, 12);
    }

    public ListControlsBinding(DataBindingComponent bindingComponent, View root)
    {
        // 13 slots, indexes 0 to 12. The highest id index, 12 (rv_series), must stay below this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ListControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageButton) bindings[8]
                , (AppCompatImageView) bindings[3]
                , (ImageButton) bindings[11]
                , (AppCompatImageButton) bindings[5]
                , (AppCompatImageButton) bindings[7]
                , (AppCompatImageButton) bindings[6]
                , (LinearLayoutCompat) bindings[9]
                , (RecyclerView) bindings[1]
                , (RecyclerView) bindings[10]
                , (RecyclerView) bindings[12]
                , (AppCompatTextView) bindings[4]
            );
        // type check on a mapped view that the base class does not keep
        ImageView headerImage = (ImageView) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        // This must follow the super call, because channelsList is a base-class field assigned
        // there.
        this.channelsList.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Only 0x2 is set, because no handler has been set yet. executeBindings still tests
            // both bits, so channelsList receives whatever mHandler holds at that moment.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setHandler(SimpleChannelAdapter Handler) {
        // The handler is stored before the flag is raised, so any pass triggered by the flag
        // already sees the new value.
        this.mHandler = Handler;
        synchronized(this) {
            // OR keeps a pending 0x2. For example, calling setHandler before the first pass runs
            // gives 0x3, which still leads to a single setAdapter call.
            mDirtyFlags |= 0x1L;
        }
        // notifyChange tells observers of this binding that its properties changed. requestRebind
        // then schedules executeBindings.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setHandler during the pass
            // therefore sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimpleChannelAdapter handler = mHandler;
        // The 0x3 mask covers both bits. A new handler and a full pass both reapply the adapter,
        // even when it is the same object or null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.channelsList.setAdapter(handler);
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
            // Overwrites any pending 0x1 with 0x2, which executeBindings handles the same way, so
            // no handler update is dropped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only BR.handler is accepted. The value is cast, so an object of another type throws
        // ClassCastException, while null is passed through.
        if (BR.handler == variableId) {
            setHandler((SimpleChannelAdapter) variable);
            return true;
        }
        return false;
    }
}
