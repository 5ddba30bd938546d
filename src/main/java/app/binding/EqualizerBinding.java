/*
 * Binds an inflated layout to typed view references; the layout has no data variables. The public
 * constructor runs mapBindings over the root with 24 slots, and sViewsWithIds decides the slot for
 * each view id. The private constructor then casts twenty of those slots into
 * EqualizerBindingBase, in that class's parameter order. mDirtyFlags records whether a binding
 * pass is pending: the constructor and invalidateAll set it to 0x1 and request a rebind,
 * executeBindings clears it, and hasPendingBindings reports it. setVariable and onFieldChange
 * always return false, because no variable or observable field exists.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;

import androidx.databinding.DataBindingComponent;
import com.drarito.tv.R;

public final class EqualizerBinding extends EqualizerBindingBase {

    /**
     * Maps each layout view id to its index in the array that mapBindings returns. Slot 0 has no
     * entry and holds the root view. Every index here must stay below the 24 passed to
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Only bit 0x1 is used, meaning a full binding pass is pending. The constructor replaces the
     * -1 start value with 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_buttons, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.btn_prev, 3);
        sViewsWithIds.put(R.id.btn_shuffle, 4);
        sViewsWithIds.put(R.id.btn_volume, 5);
        sViewsWithIds.put(R.id.layout_center, 6);
        sViewsWithIds.put(R.id.btn_next_small, 7);
        sViewsWithIds.put(R.id.btn_rewind, 8);
        sViewsWithIds.put(R.id.exo_play, 9);
        sViewsWithIds.put(R.id.exo_pause, 10);
        sViewsWithIds.put(R.id.btn_forward, 11);
        sViewsWithIds.put(R.id.btn_play_small, 12);
        sViewsWithIds.put(R.id.layout_slider_row, 13);
        sViewsWithIds.put(R.id.toolbar_preset, 14);
        sViewsWithIds.put(R.id.seek_reset, 15);
        sViewsWithIds.put(R.id.btn_stop, 16);
        sViewsWithIds.put(R.id.layout_seek, 17);
        sViewsWithIds.put(R.id.exo_position, 18);
        sViewsWithIds.put(R.id.exo_progress_placeholder, 19);
        sViewsWithIds.put(R.id.exo_duration, 20);
        sViewsWithIds.put(R.id.volume_layout, 21);
        sViewsWithIds.put(R.id.volume_seekbar, 22);
        sViewsWithIds.put(R.id.spacer_view, 23);
    }

    public EqualizerBinding(DataBindingComponent bindingComponent, View root)
    {
        // 24 is the slot count, one more than the highest index in sViewsWithIds. Adding an id
        // with index 24 or above needs this raised, or that view's index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private EqualizerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by position, so this order must follow the base constructor's
        // parameters. For example, slot 2 (btn_back) goes to backButton, slot 11 (btn_forward) to
        // forwardButton, slot 16 (btn_stop) to volumeSliderButton, and slot 0, the root, to
        // sliderLayout.
        super(bindingComponent, root
                , (ImageButton) bindings[2]
                , (ImageButton) bindings[11]
                , (ImageButton) bindings[16]
                , (ImageButton) bindings[12]
                , (ImageButton) bindings[3]
                , (ImageButton) bindings[7]
                , (ImageButton) bindings[8]
                , (ImageButton) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (ImageButton) bindings[10]
                , (ImageButton) bindings[9]
                , (View) bindings[19]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[17]
                , (ImageButton) bindings[15]
                , (View) bindings[23]
                , (ImageButton) bindings[14]
                , (VerticalSeekBarWrapper) bindings[21]
                , (VerticalSeekBar) bindings[22]
                , (ImageButton) bindings[5]
            );
        // type checks on mapped views that the base class does not keep
        ImageButton extraButton = (ImageButton) bindings[5];
        // A null slot passes any cast, so these lines catch a wrong view type but not a missing
        // view.
        TextView labelText = (TextView) bindings[20];
        TextView valueText = (TextView) bindings[18];
        LinearLayout buttonRow = (LinearLayout) bindings[1];
        LinearLayout sliderRow = (LinearLayout) bindings[13];
        // sliderLayout is the slot-0 root, and clearing its tag removes the layout tag that
        // mapBindings read. setRootTag then stores this binding on root, so the binding can be
        // looked up from the view.
        this.sliderLayout.setTag(null);
        setRootTag(root);
        // The flag is written under the same lock that executeBindings and hasPendingBindings use,
        // so a pass running on another thread sees a consistent value.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings. With no expressions to evaluate, that pass only resets the
        // flag.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // No view expressions exist here, so a binding pass only marks itself done.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets the same 0x1 bit as the constructor, so a pass after invalidation does the same
            // work as the first one.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is rejected.
        return false;
    }
}
