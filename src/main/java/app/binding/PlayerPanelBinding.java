/*
 * Binds the panel player layout, with 30 slots, to PlayerBindingBase. It differs from the compact
 * binding in slot numbering and in having no view for contentLayout, which it passes as null. It
 * casts four extra slots (info_text, guideline_center, queue_note, text_note_layout) only as type
 * checks. The root in slot 0 is a LinearLayoutCompat whose tag is cleared before setRootTag
 * attaches this binding. mDirtyFlags holds one bit, set by the constructor and invalidateAll and
 * cleared by executeBindings, and no variables or observable fields are supported.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.databinding.DataBindingComponent;
import com.drarito.tv.R;

public final class PlayerPanelBinding extends PlayerBindingBase {

    /**
     * Indexes run 1 to 29 with no gaps. The numbering differs from PlayerCompactBinding, so the
     * same id sits in another slot: btn_player_prev is 1 here and 18 there.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Only bit 0x1 is used: a full pass is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.btn_player_prev, 1);
        sViewsWithIds.put(R.id.layout_toolbar, 2);
        sViewsWithIds.put(R.id.group_secondary, 3);
        sViewsWithIds.put(R.id.text_overview, 4);
        sViewsWithIds.put(R.id.rv_queue, 5);
        sViewsWithIds.put(R.id.progress_loading, 6);
        sViewsWithIds.put(R.id.btn_player_next, 7);
        sViewsWithIds.put(R.id.player_view, 8);
        sViewsWithIds.put(R.id.player_overlay, 9);
        sViewsWithIds.put(R.id.controls_layout, 10);
        sViewsWithIds.put(R.id.loading_text, 11);
        sViewsWithIds.put(R.id.guideline_center, 12);
        sViewsWithIds.put(R.id.seek_back_text, 13);
        sViewsWithIds.put(R.id.seek_forward_text, 14);
        sViewsWithIds.put(R.id.group_primary, 15);
        sViewsWithIds.put(R.id.layout_divider, 16);
        sViewsWithIds.put(R.id.channel_logo, 17);
        sViewsWithIds.put(R.id.info_panel, 18);
        sViewsWithIds.put(R.id.info_rating, 19);
        sViewsWithIds.put(R.id.info_genre, 20);
        sViewsWithIds.put(R.id.channel_name, 21);
        sViewsWithIds.put(R.id.channel_episode, 22);
        sViewsWithIds.put(R.id.fps_text, 23);
        sViewsWithIds.put(R.id.player_group, 24);
        sViewsWithIds.put(R.id.info_text, 25);
        sViewsWithIds.put(R.id.text_note_layout, 26);
        sViewsWithIds.put(R.id.text_hint, 27);
        sViewsWithIds.put(R.id.queue_note, 28);
        sViewsWithIds.put(R.id.header_time, 29);
    }

    public PlayerPanelBinding(DataBindingComponent bindingComponent, View root)
    {
        // 30 slots, one more than the highest index, 29 (header_time).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    private PlayerPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The fifteenth argument is null because this layout has no view for contentLayout. Any
        // use of contentLayout on this binding meets null.
        super(bindingComponent, root
                , (LinearLayout) bindings[10]
                , (TextView) bindings[11]
                , (AppCompatImageButton) bindings[1]
                , (AppCompatImageButton) bindings[7]
                , (TextView) bindings[22]
                , (ImageView) bindings[17]
                , (TextView) bindings[21]
                , (TextView) bindings[23]
                , (TextView) bindings[29]
                , (Group) bindings[15]
                , (Group) bindings[3]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[20]
                , (TextView) bindings[19]
                , null
                , (View) bindings[16]
                , (LinearLayoutCompat) bindings[2]
                , (View) bindings[9]
                , (PlayerView) bindings[8]
                , (TextView) bindings[24]
                , (SpinKitView) bindings[6]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[27]
            );
        // type checks on mapped views that the base class does not keep
        TextView infoText = (TextView) bindings[25];
        // A null slot passes the cast, so only a wrong view type is detected, not a missing one.
        Guideline guideline = (Guideline) bindings[12];
        TextView noteText = (TextView) bindings[28];
        LinearLayout noteLayout = (LinearLayout) bindings[26];
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // The root tag is cleared first, then this binding is stored on root for later lookup from
        // the view.
        setRootTag(root);
        synchronized(this) {
            // Set under the lock that executeBindings and hasPendingBindings share.
            mDirtyFlags = 0x1L;
        }
        // The scheduled pass only resets the flag.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so the pass only marks itself done.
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
            // Same bit as the constructor, so the pass after invalidation matches the first one.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so nothing is handled.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables, so every id is rejected.
        return false;
    }
}
