/*
 * Declares a category row whose clickable container holds title and subtitle text, with the
 * ChannelGroup, CategoryLaunchListener and count that the implementation binds. The abstract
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
import app.player2.CategoryLaunchListener;

public abstract class ItemRowBinding extends ViewDataBinding {
  public ItemRowBinding(DataBindingComponent bindingComponent, View view, LinearLayoutCompat linearLayoutCompat,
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

  public CategoryLaunchListener listener;

  public int count;

  public abstract boolean setItem(@Nullable ChannelGroup item);

  public abstract void setListener(@Nullable CategoryLaunchListener listener);

  public abstract void setCount(int count);

}
