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

public final class PlayerPanelBinding extends PlayerBindingBase {

    /**
     * Slot numbers are local to this class. Several ids here appear in PlayerCompactBinding under
     * different slots, so the two tables cannot be shared or copied between classes.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131361919, 1);
        sViewsWithIds.put(2131362154, 2);
        sViewsWithIds.put(2131362107, 3);
        sViewsWithIds.put(2131362464, 4);
        sViewsWithIds.put(2131362336, 5);
        sViewsWithIds.put(2131362317, 6);
        sViewsWithIds.put(2131361920, 7);
        sViewsWithIds.put(2131362306, 8);
        sViewsWithIds.put(2131362305, 9);
        sViewsWithIds.put(2131361907, 10);
        sViewsWithIds.put(2131361908, 11);
        sViewsWithIds.put(2131362109, 12);
        sViewsWithIds.put(2131362367, 13);
        sViewsWithIds.put(2131362368, 14);
        sViewsWithIds.put(2131362106, 15);
        sViewsWithIds.put(2131362150, 16);
        sViewsWithIds.put(2131361944, 17);
        sViewsWithIds.put(2131362130, 18);
        sViewsWithIds.put(2131362132, 19);
        sViewsWithIds.put(2131362131, 20);
        sViewsWithIds.put(2131361945, 21);
        sViewsWithIds.put(2131361936, 22);
        sViewsWithIds.put(2131362014, 23);
        sViewsWithIds.put(2131362307, 24);
        sViewsWithIds.put(2131361887, 25);
        sViewsWithIds.put(2131362480, 26);
        sViewsWithIds.put(2131362482, 27);
        sViewsWithIds.put(2131362324, 28);
        sViewsWithIds.put(2131362091, 29);
    }

    public PlayerPanelBinding(DataBindingComponent bindingComponent, View root)
    {
        // 30 is one past the highest slot, 29. Slot 0 is the root layout and has no id entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    private PlayerPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // contentLayout is passed as null because this layout maps no view for it. The other
        // arguments follow PlayerBindingBase's parameter order.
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
        Guideline guideline = (Guideline) bindings[12];
        TextView noteText = (TextView) bindings[28];
        LinearLayout noteLayout = (LinearLayout) bindings[26];
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Only bit 0x1 is used, because no field of this class takes a bound value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound from variables, so a pass only clears the flag. After this runs,
        // hasPendingBindings stays false, since nothing in this class sets a flag again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending.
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
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
