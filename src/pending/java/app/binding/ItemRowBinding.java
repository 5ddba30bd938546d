package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import databinding.BindingComponent;
import databinding.DataBindingUtil;
import model.ChannelGroup;
import app.player2.CategoryLaunchListener;

public abstract class ItemRowBinding extends DataBindingUtil {
  public ItemRowBinding(BindingComponent bindingComponent, View view, LinearLayoutCompat linearLayoutCompat,
      AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
    super(bindingComponent, view, 0);
    this.containerLayout = linearLayoutCompat;
    this.titleText = appCompatTextView;
    this.subtitleText = appCompatTextView2;
  }



  public final LinearLayoutCompat containerLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * There is no typed setter for this field. ItemRowBindingImpl sets it through setVariable, which
   * marks the title for rebinding.
   */
  public ChannelGroup item;

  public CategoryLaunchListener listener;

  /**
   * Handed to the listener along with item on each click.
   */
  public int count;

  public abstract void setListener(@Nullable CategoryLaunchListener listener);

  public abstract void setCount(int count);

}
