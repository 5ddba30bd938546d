/*
 * Concrete player control binding that only holds views: it declares no variables, watches no
 * fields, and its binding pass does nothing but clear the dirty flag. Unlike the other bindings in
 * this package, its public constructor receives the views ready-made. The viewIdMap table and the
 * static mapBindings helper let whoever builds it find those views under a root first. Within this
 * class, invalidateAll is the only method that sets mDirtyFlags, and executeBindings is the only
 * one that clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.drarito.tv.R;

public final class PlayerControlsBindingImpl extends PlayerControlsBinding {

    /**
     * Starts at 0, unlike the other bindings, so hasPendingBindings reports no pending changes until
     * a bit is set elsewhere.
     */
    public long mDirtyFlags = 0L;
    // View id -> index of the view in the binding
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Indexes start at 1 and run to 15; index 0 is left for the root, as in the other bindings
        // here whose mapBindings arrays hold the root at 0.
        viewIdMap.put(R.id.layout_divider, 1);
        viewIdMap.put(R.id.channel_name, 2);
        viewIdMap.put(R.id.multi_live, 3);
        viewIdMap.put(R.id.btn_back, 4);
        viewIdMap.put(R.id.layout_center, 5);
        viewIdMap.put(R.id.btn_rewind, 6);
        viewIdMap.put(R.id.exo_play, 7);
        viewIdMap.put(R.id.exo_pause, 8);
        viewIdMap.put(R.id.btn_forward, 9);
        viewIdMap.put(R.id.btn_tracks, 10);
        viewIdMap.put(R.id.btn_mode, 11);
        viewIdMap.put(R.id.layout_seek, 12);
        viewIdMap.put(R.id.exo_position, 13);
        viewIdMap.put(R.id.exo_progress_placeholder, 14);
        viewIdMap.put(R.id.exo_duration, 15);
    }

    public PlayerControlsBindingImpl(DataBindingComponent bindingComponent, View view, ImageButton gridButton, ImageButton forwardButton, ImageButton modeButton, ImageButton rewindButton, ImageButton tracksButton, TextView titleView, ConstraintLayout container, View progressPlaceholder, LinearLayout seekLayout) {
        super(bindingComponent, view,
                gridButton,
                forwardButton,
                modeButton,
                rewindButton,
                tracksButton,
                titleView,
                container,
                progressPlaceholder,
                seekLayout
        );
    }

    /**
     * DataBinderMapperImpl builds this binding itself; the protected mapBindings and requestRebind
     * of ViewDataBinding reach it through these two.
     */
    public static Object[] mapBindings(final DataBindingComponent bindingComponent, final View root, final int numBindings, final SparseIntArray viewsWithIds) {
        // Calls the inherited five-argument form with no include layouts. The result array has
        // numBindings slots, so with viewIdMap it needs at least 16 for index 15 to fit.
        return mapBindings(bindingComponent, root, numBindings, null, viewsWithIds);
    }

    @Override
    public final void requestRebind() {
        super.requestRebind();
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
            // Sets a nonzero marker, so hasPendingBindings stays true until the next
            // executeBindings pass clears it.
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
        // No variables exist, so every id is refused with false.
        return false;
    }

}
