/*
 * Binds a Channel to a card whose button and container both show the channel name, report clicks
 * and long clicks to a ChannelCallback, and forward focus changes. Each setter stores its
 * variable, ORs one bit into mFlags and requests a rebind; executeBindings takes and clears mFlags
 * under the lock and updates only the views those bits concern. The bits are 0x1 callback, 0x2
 * anchorView, 0x4 position, 0x8 index, 0x10 item and 0x20 full refresh. The click handlers read
 * the current variables when an event fires, so position, index and anchorView need no view
 * updates of their own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.drarito.tv.BR;
import model.Channel;
import app.player2.ChannelCallback;
import callback.OnClickListener;
import callback.OnLongClickListener;
import com.drarito.tv.R;

public final class CardItemBindingImpl extends CardItemBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

  public CardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills five slots: slot 4 (image_logo) is found by id through sViewsWithIds, and
    // slots 0 to 3 are the views whose tags the private constructor then clears.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[1], (LinearLayoutCompat) bindings[2],
        (CardView) bindings[0], (ShapeableImageView) bindings[4], (AppCompatTextView) bindings[3]);
    // These tags served only to locate the views; imageView was found by id and keeps its tag.
    this.actionButton.setTag(null);
    this.containerLayout.setTag(null);
    this.cardView.setTag(null);
    this.labelText.setTag(null);
    setRootTag(root);
    // The source ids route events back to this object: 1 and 2 are the button's click and long
    // click, and 3 and 4 are the container's. The two handler switches test these exact numbers,
    // so the two sets must stay in step.
    mCallback2 = new OnClickListener(this, 3);
    mCallback3 = new OnLongClickListener(this, 4);
    mCallback4 = new OnClickListener(this, 1);
    mCallback5 = new OnLongClickListener(this, 2);
    // 0x20 makes the first executeBindings attach all click, long-click and focus listeners and
    // set both texts, whatever else is set.
    synchronized (this) {
      mFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean setChannel(@Nullable Channel variable)  {
    this.item = variable;
    synchronized (this) {
      // Bit 0x10 alone makes the next bind rewrite the button and label text and nothing else; the
      // true result is passed on by setVariable.
      mFlags |= 0x10L;
    }
    notifyChange();
    super.requestRebind();
    return true;
  }

  @Override
  public void setPosition(int position) {
    this.position = position;
    synchronized (this) {
      // No check in executeBindings tests bit 0x4, so the new position reaches the callback only
      // when onItemAction reads it during a click.
      mFlags |= 0x4L;
    }
    notifyChange();
    super.requestRebind();
  }

  @Override
  public void setIndex(int index) {
    this.index = index;
    synchronized (this) {
      // index is read by both click paths and both long-click paths.
      mFlags |= 0x8L;
    }
    notifyChange();
    super.requestRebind();
  }

  @Override
  public void setCallback(@Nullable ChannelCallback callback) {
    this.callback = callback;
    synchronized (this) {
      // Bit 0x1 makes the next bind install or remove the shared focus listener on both views.
      mFlags |= 0x1L;
    }
    notifyChange();
    super.requestRebind();
  }

  @Override
  public void setAnchorView(@Nullable View anchorView) {
    this.anchorView = anchorView;
    synchronized (this) {
      // anchorView is passed only to onItemLongClick and changes no view.
      mFlags |= 0x2L;
    }
    notifyChange();
    super.requestRebind();
  }

  @Override
  public final boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0) {
    // Both long-click sources call onItemLongClick with the same arguments, so the button and the
    // container behave alike.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // callback
        ChannelCallback callback = this.callback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // anchorView
        View anchorView = this.anchorView;
        // index
        int index = this.index;
        // item
        Channel item = this.item;



        // The check doubles as the return value: the long click is consumed only when a callback
        // received it, and with no callback the event is left unhandled.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




          callback.onItemLongClick(anchorView, item, index);
        }



        return callbackJavaLangObjectNull;
      }
      case 4: {
        // localize variables for thread safety
        // callback
        ChannelCallback callback = this.callback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // anchorView
        View anchorView = this.anchorView;
        // index
        int index = this.index;
        // item
        Channel item = this.item;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




          callback.onItemLongClick(anchorView, item, index);
        }



        return callbackJavaLangObjectNull;
      }
    }
    // Ids other than 2 and 4 are not long-click sources and are reported as not handled.
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // callback
    ChannelCallback callback = this.callback;
    // position
    int position = this.position;
    // index
    int index = this.index;
    // item
    Channel item = this.item;
    // callback != null
    boolean callbackJavaLangObjectNull = false;
    // callback != null
    boolean callbackJavaLangObjectNull1 = false;



    // Clicks from the button (1) and the container (3) both call onItemAction with position and
    // index; with a null callback the click does nothing.
    switch(sourceId) {
      case 1: {
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {





          callback.onItemAction(item, position, index);
        }
        break;
      }
      case 3: {
        callbackJavaLangObjectNull1 = (callback) != (null);
        if (callbackJavaLangObjectNull1) {





          callback.onItemAction(item, position, index);
        }
        break;
      }
    }
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags in one locked step means a setter called during this bind
      // sets bits for the next pass instead of losing them.
      dirtyFlags = mFlags;
      mFlags = 0;
    }
    // localize variables for thread safety
    // callback
    ChannelCallback callback = this.callback;
    // item
    Channel item = this.item;
    // item != null ? item.name : null
    java.lang.String itemNameItemNull = null;
    // callback != null ? reused AccessFocusListener : null
    AccessFocusListener callbackAccessFocusListenerCallbackNull;

    // When the callback or full-refresh bit is set and a callback exists, the single
    // AccessFocusListener is reused and only its callback is swapped, so both views share one
    // object. Otherwise the local is null: it clears the focus listeners when 0x21 is set and is
    // unused when it is not.
    if (((dirtyFlags & 0x21L) != 0) && ((callback) != (null))) {
      callbackAccessFocusListenerCallbackNull = mOldCallbackAccessFocusListener;
      if (callbackAccessFocusListenerCallbackNull == null) {
        callbackAccessFocusListenerCallbackNull = new AccessFocusListener();
        mOldCallbackAccessFocusListener = callbackAccessFocusListenerCallbackNull;
      }
      callbackAccessFocusListenerCallbackNull.callback = callback;
    }
    else {
      callbackAccessFocusListenerCallbackNull = null;
    }

    // Example: after setChannel alone, dirtyFlags is 0x10, 0x10 & 0x30 is nonzero, and the name is
    // read; with a null item both views get null text.
    if (((dirtyFlags & 0x30L) != 0) && ((item) != (null))) {
      //read item.name
      itemNameItemNull = item.getName();
    }

    if ((dirtyFlags & 0x30L) != 0) {
      TextViewBindingAdapter.setText(this.actionButton, itemNameItemNull);
      TextViewBindingAdapter.setText(this.labelText, itemNameItemNull);
    }
    // The four listener objects are final, so only the full-refresh bit attaches them.
    if ((dirtyFlags & 0x20L) != 0) {
      this.actionButton.setOnClickListener(mCallback4);
      this.actionButton.setOnLongClickListener(mCallback5);
      this.containerLayout.setOnClickListener(mCallback2);
      this.containerLayout.setOnLongClickListener(mCallback3);
    }
    if ((dirtyFlags & 0x21L) != 0) {
      this.actionButton.setOnFocusChangeListener(callbackAccessFocusListenerCallbackNull);
      this.containerLayout.setOnFocusChangeListener(callbackAccessFocusListenerCallbackNull);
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
   * Starts at -1, but the constructor replaces it with 0x20 before any bind can run.
   */
  public long mFlags = -1L;

  /**
   * Maps a view id to its binding slot for views located by id instead of by tag.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image_logo, 4);
  }
  /**
   * executeBindings installs it only while callback is non-null; each focus change forwards the
   * view and its new focus state to onViewFocus.
   */
  public static final class AccessFocusListener implements android.view.View.OnFocusChangeListener {
    public ChannelCallback callback;

    @Override
    public final void onFocusChange(android.view.View arg0, boolean arg1) {
        this.callback.onViewFocus(arg0, arg1);
    }
  }
  // listeners
  public AccessFocusListener mOldCallbackAccessFocusListener;
  public final OnClickListener mCallback4;
  public final OnLongClickListener mCallback5;
  public final OnClickListener mCallback2;
  public final OnLongClickListener mCallback3;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The full-refresh bit alone passes the 0x20, 0x21 and 0x30 checks, so every view is brought
      // up to date.
      mFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no field change asks for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Dispatches on the variable id; position and index need a non-null Integer to unbox. An
    // unknown id returns false and changes nothing.
    if (BR.item == variableId) {
      return setChannel((Channel) variable);
    } else if (BR.position == variableId) {
      setPosition((Integer) variable);
    } else if (BR.index == variableId) {
      setIndex((Integer) variable);
    } else if (BR.callback == variableId) {
      setCallback((ChannelCallback) variable);
    } else if (BR.anchorView == variableId) {
      setAnchorView((View) variable);
    } else {
      return false;
    }
    return true;
  }

}
