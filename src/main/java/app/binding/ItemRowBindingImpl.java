/*
 * Shows a ChannelGroup's name as the row title and passes the group and count to a
 * CategoryLaunchListener when the container is clicked. Setters OR a bit into mFlags (0x1
 * listener, 0x2 item, 0x4 count, 0x8 full refresh) and request a rebind. executeBindings clears
 * the flags under the lock and applies only what they mark. The click handler reads the variables
 * at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.drarito.tv.BR;
import model.ChannelGroup;
import app.player2.CategoryLaunchListener;
import callback.OnClickListener;
import com.drarito.tv.R;

public final class ItemRowBindingImpl extends ItemRowBinding implements OnClickListener.Listener {

  public ItemRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the container is slot 0 and also the root, the title is slot 1, and slot 2 is
    // the text_count view found by id, which becomes subtitleText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayoutCompat) bindings[0], (AppCompatTextView) bindings[1],
        (AppCompatTextView) bindings[2]);
    this.containerLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Source id 1 is the only click source, so the handler ignores sourceId.
    mCallback2 = new OnClickListener(this, 1);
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
  public void setListener(@Nullable CategoryLaunchListener listener) {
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
      // No check in executeBindings tests bit 0x4; count is read only by the click handler.
      mFlags |= 0x4L;
    }
    notifyChange();
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // listener
    CategoryLaunchListener listener = this.listener;
    // item
    ChannelGroup item = this.item;
    // count
    int count = this.count;
    // listener != null
    boolean listenerJavaLangObjectNull = false;



    // With no listener the click is dropped; a null item is still passed when a listener exists.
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

    // 0xa covers item or full refresh. Example: after setListener alone, dirtyFlags is 0x1, 0x1 &
    // 0xa is 0, and the title is left as it was.
    if ((dirtyFlags & 0xaL) != 0) {
      itemJavaLangObjectNull = (item) != (null);
      if (itemJavaLangObjectNull) {


        itemName = item.getName();
      }
    }
    // mCallback2 is final, so only the full-refresh bit attaches it.
    if ((dirtyFlags & 0x8L) != 0) {
      this.containerLayout.setOnClickListener(mCallback2);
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
    sViewsWithIds.put(R.id.text_count, 2);
  }
  // listeners
  public final OnClickListener mCallback2;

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
      setListener((CategoryLaunchListener) variable);
    } else if (BR.count == variableId) {
      setCount((Integer) variable);
    } else {
      return false;
    }
    return true;
  }

}
