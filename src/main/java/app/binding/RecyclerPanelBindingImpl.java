/*
 * Wires the second panel layout: the constructor maps 26 view slots to the fields, and
 * executeBindings sets the stored adapters on groupsList and channelsList. The mFlags bits are 0x1
 * itemAdapter, 0x2 secondAdapter and 0x4 full refresh. Each setter ORs its bit and requests a
 * rebind, and executeBindings takes and clears the bits under the lock before applying them. No
 * other view is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public final class RecyclerPanelBindingImpl extends RecyclerPanelBinding {

  public RecyclerPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is the ConstraintLayout root, slot 1 channelsList and slot 2 groupsList; slots 3 to
    // 25 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
  }

  private RecyclerPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageButton) bindings[14], (ImageButton) bindings[17],
        (ImageButton) bindings[12], (ImageButton) bindings[11], (ImageButton) bindings[13],
        (LinearLayoutCompat) bindings[15], (FrameLayout) bindings[22], (TextView) bindings[24],
        (TextView) bindings[25], (AppCompatTextView) bindings[4], (RecyclerView) bindings[2],
        (RecyclerView) bindings[1], (RecyclerView) bindings[16], (RecyclerView) bindings[18],
        (FrameLayout) bindings[19], (Spinner) bindings[20], (AppCompatTextView) bindings[6],
        (AppCompatTextView) bindings[7]);
    // views bound by id that have no field are only type-checked
    ImageView iconView = (ImageView) bindings[3];
    ImageButton extraButton = (ImageButton) bindings[9];
    TextView extraText = (TextView) bindings[10];
    FrameLayout extraFrame = (FrameLayout) bindings[8];
    SpinKitView loadingView = (SpinKitView) bindings[23];
    ImageView emptyImage = (ImageView) bindings[21];
    LinearLayoutCompat extraLayout = (LinearLayoutCompat) bindings[5];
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
      // Bit 0x1 marks only groupsList for rebinding.
      mFlags |= 0x1L;
    }
    notifyChange();
    super.requestRebind();
  }

  @Override
  public void setSecondAdapter(@Nullable SimpleChannelAdapter SecondAdapter) {
    this.secondAdapter = SecondAdapter;
    synchronized (this) {
      // Bit 0x2 marks only channelsList; there is no equality check, so the same adapter is set
      // again.
      mFlags |= 0x2L;
    }
    notifyChange();
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Clearing inside the lock keeps bits from a concurrent setter for the following pass.
    synchronized(this) {
      dirtyFlags = mFlags;
      mFlags = 0;
    }
    // localize variables for thread safety
    FavoriteCategoryAdapter itemAdapter = this.itemAdapter;
    SimpleChannelAdapter secondAdapter = this.secondAdapter;

    // 0x5 covers itemAdapter or full refresh. Example: after setItemAdapter alone, dirtyFlags is
    // 0x1; 0x1 & 0x5 is 1, so groupsList is updated, while 0x1 & 0x6 is 0, so channelsList keeps
    // its adapter.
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
      sViewsWithIds.put(R.id.notice_text, 4);
      sViewsWithIds.put(R.id.toolbar_extra, 5);
      sViewsWithIds.put(R.id.text_version, 6);
      sViewsWithIds.put(R.id.text_title, 7);
      sViewsWithIds.put(R.id.find_frame, 8);
      sViewsWithIds.put(R.id.btn_search, 9);
      sViewsWithIds.put(R.id.find_text, 10);
      sViewsWithIds.put(R.id.btn_play, 11);
      sViewsWithIds.put(R.id.btn_close, 12);
      sViewsWithIds.put(R.id.btn_more, 13);
      sViewsWithIds.put(R.id.btn_back, 14);
      sViewsWithIds.put(R.id.layout_multi, 15);
      sViewsWithIds.put(R.id.rv_multi, 16);
      sViewsWithIds.put(R.id.btn_action, 17);
      sViewsWithIds.put(R.id.rv_series, 18);
      sViewsWithIds.put(R.id.spinner_frame, 19);
      sViewsWithIds.put(R.id.spinner_category, 20);
      sViewsWithIds.put(R.id.spinner_icon, 21);
      sViewsWithIds.put(R.id.loading_frame, 22);
      sViewsWithIds.put(R.id.loading_spinner, 23);
      sViewsWithIds.put(R.id.loading_percent, 24);
      sViewsWithIds.put(R.id.loading_status, 25);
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
