/*
 * Wires the panel layout: the constructor maps 29 view slots to the fields, and executeBindings
 * sets the two adapters on groupsList and channelsList. The mFlags bits are 0x1 itemAdapter, 0x2
 * secondAdapter and 0x4 full refresh; each setter ORs its bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock. No text or click bindings exist here,
 * so other views are left to callers.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import com.drarito.tv.BR;
import app.player2.FavoriteCategoryAdapter;
import app.player2.SimpleChannelAdapter;

import com.github.ybq.android.spinkit.SpinKitView;
import com.drarito.tv.R;

public final class ListPanelBindingImpl extends ListPanelBinding {

  public ListPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots 0 to 2 are the ConstraintLayout root and the two bound lists; slots 3 to 28 come from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
  }

  private ListPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers differ from RecyclerPanelBindingImpl: groupsList is slot 1 here and slot 2
    // there. Each Impl must stay in step with its own sViewsWithIds.
    super(bindingComponent, root, (ImageButton) bindings[13], (ImageButton) bindings[22],
        (ImageButton) bindings[11], (ImageButton) bindings[10], (ImageButton) bindings[12],
        (LinearLayoutCompat) bindings[20], (View) bindings[18], (FrameLayout) bindings[25],
        (TextView) bindings[27], (TextView) bindings[28], (AppCompatTextView) bindings[24],
        (RecyclerView) bindings[1], (RecyclerView) bindings[2], (RecyclerView) bindings[21],
        (RecyclerView) bindings[23], (FrameLayout) bindings[14], (Spinner) bindings[15],
        (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (TextView) bindings[17]);
    // views bound by id that have no field are only type-checked
    ImageView iconView = (ImageView) bindings[3];
    ImageButton extraButton = (ImageButton) bindings[8];
    TextView extraText = (TextView) bindings[9];
    FrameLayout extraFrame = (FrameLayout) bindings[7];
    SpinKitView loadingView = (SpinKitView) bindings[26];
    Space spacer = (Space) bindings[19];
    ImageView emptyImage = (ImageView) bindings[16];
    LinearLayoutCompat extraLayout = (LinearLayoutCompat) bindings[4];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Only the views located by tag have their tags cleared; the id-mapped views keep theirs.
    this.groupsList.setTag(null);
    this.channelsList.setTag(null);
    setRootTag(root);
    synchronized (this) {
      // The first bind then assigns both adapters, which are null if no setter has run yet.
      mFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setItemAdapter(@Nullable FavoriteCategoryAdapter ItemAdapter) {
    this.itemAdapter = ItemAdapter;
    synchronized (this) {
      // No equality check is made, so setting the same adapter again still marks groupsList for
      // another setAdapter call.
      mFlags |= 0x1L;
    }
    notifyChange();
    super.requestRebind();
  }

  @Override
  public void setSecondAdapter(@Nullable SimpleChannelAdapter SecondAdapter) {
    this.secondAdapter = SecondAdapter;
    synchronized (this) {
      mFlags |= 0x2L;
    }
    notifyChange();
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing inside the lock keeps bits from a concurrent setter for the following pass.
      dirtyFlags = mFlags;
      mFlags = 0;
    }
    // localize variables for thread safety
    FavoriteCategoryAdapter itemAdapter = this.itemAdapter;
    SimpleChannelAdapter secondAdapter = this.secondAdapter;

    // 0x5 covers itemAdapter or full refresh. Example: after setSecondAdapter alone, dirtyFlags is
    // 0x2; 0x2 & 0x5 is 0, so groupsList keeps its adapter, while 0x2 & 0x6 is 2, so channelsList
    // gets the new one.
    if ((dirtyFlags & 0x5L) != 0) {
      this.groupsList.setAdapter(itemAdapter);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.channelsList.setAdapter(secondAdapter);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Starts at -1, but the constructor sets 0x4 before any bind can run.
   */
  public long mFlags = -1L;

  /**
   * Each slot number must match the index the constructor casts; a view of another type in that
   * slot makes the cast throw ClassCastException.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.toggleThemeButton, 3);
      sViewsWithIds.put(R.id.toolbar_extra, 4);
      sViewsWithIds.put(R.id.text_version, 5);
      sViewsWithIds.put(R.id.text_title, 6);
      sViewsWithIds.put(R.id.find_frame, 7);
      sViewsWithIds.put(R.id.btn_search, 8);
      sViewsWithIds.put(R.id.find_text, 9);
      sViewsWithIds.put(R.id.btn_play, 10);
      sViewsWithIds.put(R.id.btn_close, 11);
      sViewsWithIds.put(R.id.btn_more, 12);
      sViewsWithIds.put(R.id.btn_back, 13);
      sViewsWithIds.put(R.id.spinner_frame, 14);
      sViewsWithIds.put(R.id.spinner_category, 15);
      sViewsWithIds.put(R.id.spinner_icon, 16);
      sViewsWithIds.put(R.id.txt_empty, 17);
      sViewsWithIds.put(R.id.list_divider, 18);
      sViewsWithIds.put(R.id.spacer_space, 19);
      sViewsWithIds.put(R.id.layout_multi, 20);
      sViewsWithIds.put(R.id.rv_multi, 21);
      sViewsWithIds.put(R.id.btn_action, 22);
      sViewsWithIds.put(R.id.rv_series, 23);
      sViewsWithIds.put(R.id.notice_text, 24);
      sViewsWithIds.put(R.id.loading_frame, 25);
      sViewsWithIds.put(R.id.loading_spinner, 26);
      sViewsWithIds.put(R.id.loading_percent, 27);
      sViewsWithIds.put(R.id.loading_status, 28);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The full-refresh bit passes both the 0x5 and 0x6 checks, so both lists receive the stored
      // adapters again.
      mFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so only the setters trigger a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids this layout does not use return false; the casts assume the matching adapter type.
    if (BR.itemAdapter == variableId) {
      setItemAdapter((FavoriteCategoryAdapter) variable);
    } else if (BR.secondAdapter == variableId) {
      setSecondAdapter((SimpleChannelAdapter) variable);
    } else {
      return false;
    }
    return true;
  }

}
