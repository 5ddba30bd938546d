/*
 * Declares a category row: a clickable container with title and subtitle text, plus the
 * ChannelGroup, CategorySelectListener and count that the implementation binds. The abstract
 * setters store a variable and schedule a rebind; writing the fields directly triggers nothing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import model.ChannelGroup;
import app.player2.CategorySelectListener;

public abstract class ClickableRowBinding extends ViewDataBinding {
  public ClickableRowBinding(DataBindingComponent bindingComponent, View view, LinearLayoutCompat linearLayoutCompat,
      AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
    // Zero observed fields means only the setters drive view updates.
    super(bindingComponent, view, 0);
    this.containerLayout = linearLayoutCompat;
    this.titleText = appCompatTextView;
    this.subtitleText = appCompatTextView2;
  }



  public final LinearLayoutCompat containerLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public ChannelGroup item;

  public CategorySelectListener listener;

  public int count;

  public abstract boolean setItem(@Nullable ChannelGroup item);

  public abstract void setListener(@Nullable CategorySelectListener listener);

  public abstract void setCount(int count);

}
