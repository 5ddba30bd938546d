/*
 * Shows a ChannelGroup's name as the row title and reports container clicks to a
 * CategorySelectListener along with the group and count. Setters OR a bit into mFlags (0x1
 * listener, 0x2 item, 0x4 count, 0x8 full refresh) and request a rebind. executeBindings clears
 * the flags under the lock and updates only what the bits ask for. The click handler reads
 * listener, item and count at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.drarito.tv.BR;
import model.ChannelGroup;
import app.player2.CategorySelectListener;
import callback.OnClickListener;
import com.drarito.tv.R;

public final class ClickableRowBindingImpl extends ClickableRowBinding implements OnClickListener.Listener {

  public ClickableRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is the outer FrameLayout, 1 and 2 are the container and title, and 3 is the
    // text_count view found by id, which becomes subtitleText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ClickableRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayoutCompat) bindings[1], (AppCompatTextView) bindings[2],
        (AppCompatTextView) bindings[3]);
    this.containerLayout.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Source id 1 is the only click source, so the handler does not switch on it.
    mCallback3 = new OnClickListener(this, 1);
    synchronized (this) {
      // 0x8 makes the first bind attach the click listener and set the title.
      mFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setItem(@Nullable ChannelGroup variable)  {
    this.item = variable;
    synchronized (this) {
      mFlags |= 0x2L;
    }
    notifyChange();
    super.requestRebind();
    return true;
  }

  @Override
  public void setListener(@Nullable CategorySelectListener listener) {
    this.listener = listener;
    synchronized (this) {
      mFlags |= 0x1L;
    }
    notifyChange();
    super.requestRebind();
  }

  @Override
  public void setCount(int count) {
    this.count = count;
    synchronized (this) {
      // No check in executeBindings tests bit 0x4; count reaches only onCategoryClick.
      mFlags |= 0x4L;
    }
    notifyChange();
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // listener
    CategorySelectListener listener = this.listener;
    // item
    ChannelGroup item = this.item;
    // count
    int count = this.count;
    // listener != null
    boolean listenerJavaLangObjectNull = false;



    // With no listener the click is dropped; with one, a null item is still passed on.
    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {



      listener.onCategoryClick(item, count);
    }
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mFlags;
      mFlags = 0;
    }
    // localize variables for thread safety
    // item
    ChannelGroup item = this.item;
    // item != null
    boolean itemJavaLangObjectNull = false;
    // item.name
    java.lang.String itemName = null;

    // 0xa covers item or full refresh. Example: after setItem(null), dirtyFlags is 0x2, 0x2 & 0xa
    // is nonzero, itemName stays null, and the title gets null text.
    if ((dirtyFlags & 0xaL) != 0) {
      itemJavaLangObjectNull = (item) != (null);
      if (itemJavaLangObjectNull) {


        itemName = item.getName();
      }
    }
    // The listener object is final, so it is attached only on full refresh.
    if ((dirtyFlags & 0x8L) != 0) {
      this.containerLayout.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.titleText, itemName);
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

  public long mFlags = -1L;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.text_count, 3);
  }
  // listeners
  public final OnClickListener mCallback3;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The full-refresh bit alone passes both the 0x8 and 0xa checks.
      mFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Unknown ids return false; count needs a non-null Integer to unbox.
    if (BR.item == variableId) {
      return setItem((ChannelGroup) variable);
    } else if (BR.listener == variableId) {
      setListener((CategorySelectListener) variable);
    } else if (BR.count == variableId) {
      setCount((Integer) variable);
    } else {
      return false;
    }
    return true;
  }

}
