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

public final class PlayerCompactBinding extends PlayerBindingBase {

    /**
     * This table uses the same ids as PlayerPanelBinding plus a few more, but in other slots. Each
     * index below must match the casts in this constructor, not the other class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362157, 1);
        sViewsWithIds.put(2131362480, 2);
        sViewsWithIds.put(2131362482, 3);
        sViewsWithIds.put(2131362158, 4);
        sViewsWithIds.put(2131362324, 5);
        sViewsWithIds.put(2131362091, 6);
        sViewsWithIds.put(2131362306, 7);
        sViewsWithIds.put(2131362305, 8);
        sViewsWithIds.put(2131361907, 9);
        sViewsWithIds.put(2131361908, 10);
        sViewsWithIds.put(2131362109, 11);
        sViewsWithIds.put(2131362367, 12);
        sViewsWithIds.put(2131362368, 13);
        sViewsWithIds.put(2131362149, 14);
        sViewsWithIds.put(2131362154, 15);
        sViewsWithIds.put(2131362106, 16);
        sViewsWithIds.put(2131362107, 17);
        sViewsWithIds.put(2131361919, 18);
        sViewsWithIds.put(2131362464, 19);
        sViewsWithIds.put(2131361920, 20);
        sViewsWithIds.put(2131362336, 21);
        sViewsWithIds.put(2131362317, 22);
        sViewsWithIds.put(2131362308, 23);
        sViewsWithIds.put(2131362150, 24);
        sViewsWithIds.put(2131361944, 25);
        sViewsWithIds.put(2131362130, 26);
        sViewsWithIds.put(2131362132, 27);
        sViewsWithIds.put(2131362131, 28);
        sViewsWithIds.put(2131361945, 29);
        sViewsWithIds.put(2131361936, 30);
        sViewsWithIds.put(2131362014, 31);
        sViewsWithIds.put(2131362307, 32);
        sViewsWithIds.put(2131361887, 33);
    }

    public PlayerCompactBinding(DataBindingComponent bindingComponent, View root)
    {
        // 34 is one past the highest slot, 33. The root in slot 0 has no id entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, null, sViewsWithIds));
    }
    private PlayerCompactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike PlayerPanelBinding, this layout supplies slot 14 as a ConstraintLayout for
        // contentLayout instead of null. The argument order still follows PlayerBindingBase
        // exactly.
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
        Guideline guideline = (Guideline) bindings[11];
        ConstraintLayout headerLayout = (ConstraintLayout) bindings[1];
        LinearLayout headerRow = (LinearLayout) bindings[4];
        ConstraintLayout playerLayout = (ConstraintLayout) bindings[23];
        TextView noteText = (TextView) bindings[5];
        LinearLayout noteLayout = (LinearLayout) bindings[2];
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Bit 0x1 is the only flag. It starts the single pass that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // No values are bound, so clearing the flag is all a pass does. Afterwards nothing here
        // sets a flag again, so hasPendingBindings stays false.
        synchronized(this) {
            mDirtyFlags = 0;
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
