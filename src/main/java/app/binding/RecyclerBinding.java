/*
 * Binds a list screen layout with toolbar buttons, a search area, a loading area and two lists,
 * and pushes one variable, a CategoryCountAdapter, into categoriesList. The public constructor
 * maps 19 slots. The private one passes thirteen slots into RecyclerBindingBase, type-checks five
 * more, clears the tags of the root frame and categoriesList, attaches the binding and marks a
 * first pass. setAdapter, or setVariable with BR.adapter, stores the adapter, sets bit 0x1 and
 * requests a rebind. executeBindings then reapplies the adapter when either flag bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import androidx.databinding.DataBindingComponent;
import com.drarito.tv.BR;

import app.player2.CategoryCountAdapter;
import com.drarito.tv.R;

public final class RecyclerBinding extends RecyclerBindingBase {

    /**
     * Slots 0 and 1 have no entry. Slot 0 is the root frame, and slot 1 is cast to categoriesList.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 means the adapter changed. Bit 0x2 means a full pass was requested by the
     * constructor or invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toggleThemeButton, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.btn_remove, 4);
        sViewsWithIds.put(R.id.text_title, 5);
        sViewsWithIds.put(R.id.find_frame, 6);
        sViewsWithIds.put(R.id.btn_search, 7);
        sViewsWithIds.put(R.id.find_text, 8);
        sViewsWithIds.put(R.id.btn_more, 9);
        sViewsWithIds.put(R.id.btn_back, 10);
        sViewsWithIds.put(R.id.layout_multi, 11);
        sViewsWithIds.put(R.id.rv_multi, 12);
        sViewsWithIds.put(R.id.btn_action, 13);
        sViewsWithIds.put(R.id.notice_text, 14);
        sViewsWithIds.put(R.id.loading_frame, 15);
        sViewsWithIds.put(R.id.loading_spinner, 16);
        sViewsWithIds.put(R.id.loading_percent, 17);
        sViewsWithIds.put(R.id.loading_status, 18);
    }

    public RecyclerBinding(DataBindingComponent bindingComponent, View root)
    {
        // 19 slots, one more than the highest index, 18 (loading_status).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by position. Slot 10 (btn_back) goes to backButton, 13 (btn_action) to
        // menuButton, 9 (btn_more) to addButton, 17 (loading_percent) to titleText, 18
        // (loading_status) to subtitleText and 5 (text_title) to footerText.
        super(bindingComponent, root
                , (AppCompatImageButton) bindings[10]
                , (ImageButton) bindings[13]
                , (AppCompatImageButton) bindings[3]
                , (AppCompatImageButton) bindings[9]
                , (AppCompatImageButton) bindings[4]
                , (LinearLayoutCompat) bindings[11]
                , (FrameLayout) bindings[15]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (AppCompatTextView) bindings[14]
                , (RecyclerView) bindings[1]
                , (RecyclerView) bindings[12]
                , (AppCompatTextView) bindings[5]
            );
        // type checks on mapped views that the base class does not keep
        ImageView headerImage = (ImageView) bindings[2];
        ImageButton searchButton = (ImageButton) bindings[7];
        TextView searchText = (TextView) bindings[8];
        FrameLayout searchFrame = (FrameLayout) bindings[6];
        // A null slot passes the cast, so these lines catch a wrong view type but not a missing
        // view.
        SpinKitView loadingView = (SpinKitView) bindings[16];
        ((FrameLayout) bindings[0]).setTag(null);
        // This must follow the super call, which assigns categoriesList.
        this.categoriesList.setTag(null);
        // Stores this binding on root, after the layout tags were cleared above.
        setRootTag(root);
        synchronized(this) {
            // Bit 0x2 marks the first pass, so categoriesList is bound once even before any
            // setAdapter call. With no adapter set yet, it gets null.
            mDirtyFlags = 0x2L;
        }
        // Schedules the first executeBindings, which reads the 0x2 bit.
        requestRebind();
    }

    @Override
    public final void setAdapter(CategoryCountAdapter Adapter) {
        // The adapter is stored before the flag is raised, so the pass triggered by the flag sees
        // the new value.
        this.adapter = Adapter;
        synchronized(this) {
            // OR keeps a pending 0x2. Calling setAdapter before the first pass gives 0x3, which
            // still yields a single setAdapter on categoriesList.
            mDirtyFlags |= 0x1L;
        }
        // notifyChange alerts observers of this binding, and requestRebind schedules the pass that
        // applies the adapter.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setAdapter during the pass raises a
            // new bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryCountAdapter adapter = this.adapter;
        // Either bit triggers the call, so a full pass reapplies the current adapter even when it
        // is unchanged or null.
        if ((0x3L & dirtyFlags) != 0) {
            this.categoriesList.setAdapter(adapter);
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
            // Replaces any pending 0x1 with 0x2. executeBindings treats both the same, so a
            // pending adapter update still lands.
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
        // Only BR.adapter is accepted. A value of another type throws ClassCastException on the
        // cast, while null is passed through.
        if (BR.adapter == variableId) {
            setAdapter((CategoryCountAdapter) variable);
            return true;
        }
        return false;
    }
}
