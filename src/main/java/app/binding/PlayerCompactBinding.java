/*
 * Binds the compact player layout, with 34 slots, to the view fields of PlayerBindingBase. The
 * public constructor runs mapBindings with sViewsWithIds, and the private one passes 26 slots into
 * the base constructor in its parameter order. It casts seven more slots only to check their
 * types. It then clears the root's tag, attaches the binding to root and marks a first pass. With
 * no variables, executeBindings only clears mDirtyFlags, and hasPendingBindings reports whether
 * that bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.databinding.DataBindingComponent;
import com.drarito.tv.R;

public final class PlayerCompactBinding extends PlayerBindingBase {

    /**
     * Indexes 1 to 33 each appear once, and slot 0 is the root, so all 34 slots are filled from
     * this map and the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Only bit 0x1 is used: a full pass is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_player_header, 1);
        sViewsWithIds.put(R.id.text_note_layout, 2);
        sViewsWithIds.put(R.id.text_hint, 3);
        sViewsWithIds.put(R.id.layout_header_row, 4);
        sViewsWithIds.put(R.id.queue_note, 5);
        sViewsWithIds.put(R.id.header_time, 6);
        sViewsWithIds.put(R.id.player_view, 7);
        sViewsWithIds.put(R.id.player_overlay, 8);
        sViewsWithIds.put(R.id.controls_layout, 9);
        sViewsWithIds.put(R.id.loading_text, 10);
        sViewsWithIds.put(R.id.guideline_center, 11);
        sViewsWithIds.put(R.id.seek_back_text, 12);
        sViewsWithIds.put(R.id.seek_forward_text, 13);
        sViewsWithIds.put(R.id.layout_content, 14);
        sViewsWithIds.put(R.id.layout_toolbar, 15);
        sViewsWithIds.put(R.id.group_primary, 16);
        sViewsWithIds.put(R.id.group_secondary, 17);
        sViewsWithIds.put(R.id.btn_player_prev, 18);
        sViewsWithIds.put(R.id.text_overview, 19);
        sViewsWithIds.put(R.id.btn_player_next, 20);
        sViewsWithIds.put(R.id.rv_queue, 21);
        sViewsWithIds.put(R.id.progress_loading, 22);
        sViewsWithIds.put(R.id.player_layout, 23);
        sViewsWithIds.put(R.id.layout_divider, 24);
        sViewsWithIds.put(R.id.channel_logo, 25);
        sViewsWithIds.put(R.id.info_panel, 26);
        sViewsWithIds.put(R.id.info_rating, 27);
        sViewsWithIds.put(R.id.info_genre, 28);
        sViewsWithIds.put(R.id.channel_name, 29);
        sViewsWithIds.put(R.id.channel_episode, 30);
        sViewsWithIds.put(R.id.fps_text, 31);
        sViewsWithIds.put(R.id.player_group, 32);
        sViewsWithIds.put(R.id.info_text, 33);
    }

    public PlayerCompactBinding(DataBindingComponent bindingComponent, View root)
    {
        // 34 must stay one more than the highest index in sViewsWithIds (33, info_text).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, null, sViewsWithIds));
    }
    private PlayerCompactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by position. Slot 9 (controls_layout) goes to controlsLayout, slot 28
        // (info_genre) to genreText, slot 27 (info_rating) to ratingText, and slot 14
        // (layout_content) to contentLayout.
        super(bindingComponent, root
                , (LinearLayout) bindings[9]
                , (TextView) bindings[10]
                , (AppCompatImageButton) bindings[18]
                , (AppCompatImageButton) bindings[20]
                , (TextView) bindings[30]
                , (ImageView) bindings[25]
                , (TextView) bindings[29]
                , (TextView) bindings[31]
                , (TextView) bindings[6]
                , (Group) bindings[16]
                , (Group) bindings[17]
                , (LinearLayout) bindings[26]
                , (TextView) bindings[28]
                , (TextView) bindings[27]
                , (ConstraintLayout) bindings[14]
                , (View) bindings[24]
                , (LinearLayoutCompat) bindings[15]
                , (View) bindings[8]
                , (PlayerView) bindings[7]
                , (TextView) bindings[32]
                , (SpinKitView) bindings[22]
                , (RecyclerView) bindings[21]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[3]
            );
        // type checks on mapped views that the base class does not keep
        TextView infoText = (TextView) bindings[33];
        // A null slot passes the cast, so these lines catch a wrong view type but not a missing
        // one.
        Guideline guideline = (Guideline) bindings[11];
        ConstraintLayout headerLayout = (ConstraintLayout) bindings[1];
        LinearLayout headerRow = (LinearLayout) bindings[4];
        // player_layout (slot 23) is a ConstraintLayout that is not given to the base class.
        // contentLayout comes from slot 14 instead.
        ConstraintLayout playerLayout = (ConstraintLayout) bindings[23];
        TextView noteText = (TextView) bindings[5];
        LinearLayout noteLayout = (LinearLayout) bindings[2];
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // The root's layout tag was cleared on the line above. This call then stores the binding
        // on root, so the binding can be looked up from the view.
        setRootTag(root);
        synchronized(this) {
            // Set under the lock shared with executeBindings and hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        // The scheduled pass only resets the flag, since the layout has no expressions.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so the pass just marks itself done.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Same bit as the constructor, so a pass after invalidation matches the first one.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is handled.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables, so every id is rejected.
        return false;
    }
}
