/*
 * Binds one channel row: setItem and setPosition store their value, set a dirty bit and request a
 * rebind. executeBindings later takes and clears the bits under the object lock, then writes the
 * channel name into nameText when the item bit or the first-bind bit is set. The position is only
 * stored; nothing here reads it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drarito.tv.BR;
import com.drarito.tv.R;
import model.Channel;
import com.google.android.material.imageview.ShapeableImageView;

import app.binding.ChannelItemBinding;

/**
 * Dirty bits are 0x1 for item, 0x2 for position and 0x4 for the first bind.
 */
public class ItemChannelListBindingImpl extends ChannelItemBinding {

  public ItemChannelListBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // mapBindings fills four slots: 0 is the root layout and 1 the name text, while 2 and 3 come
    // from the id table below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemChannelListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (CardView) bindings[2], (ShapeableImageView) bindings[3],
        (TextView) bindings[1]);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // Sets the first-bind bit so the name is written on the first pass even before an item
    // arrives; a null item then gives null text.
    invalidateAll();
  }

  @Override
  public void setItem(@Nullable Channel item) {
    this.item = item;
    synchronized (this) {
      mFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setPosition(int position) {
    this.index = position;
    synchronized (this) {
      mFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.item == variableId) {
      setItem((Channel) variable);
    } else if (BR.position == variableId) {
      // A null value here throws NullPointerException when it is unboxed to int.
      setPosition((Integer) variable);
    } else {
      // Returning false tells the caller this binding has no such variable.
      return false;
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This replaces the pending bits rather than adding to them; the 0x5 mask in executeBindings
      // still covers 0x4.
      mFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing under the lock means a setter that runs during the bind marks a fresh
      // bit for the next pass.
      dirtyFlags = mFlags;
      mFlags = 0;
    }
    Channel item = this.item;
    // 0x5 is item (0x1) plus first bind (0x4), so a position-only change (0x2) skips the text
    // write.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, item != null ? item.getName() : null);
    }
  }

  /**
   * Starts with all bits set until the constructor's invalidateAll replaces them with 0x4.
   */
  private long mFlags = -1L;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cardView, 2);
    sViewsWithIds.put(R.id.image_logo, 3);
  }
}
