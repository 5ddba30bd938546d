package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import model.Channel;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A row of the player's channel list, layout item_channel_list (a layout-port variant holds the
 * same views). The row shows the name of item.
 */
public abstract class ChannelItemBinding extends ViewDataBinding {
  public final View root;

  public final CardView cardView;

  public final ShapeableImageView logo;

  public final TextView nameText;

  public Channel item;

  /**
   * The group the row's channel belongs to, as handed to setPosition.
   */
  public int index;

  public ChannelItemBinding(DataBindingComponent bindingComponent, View root, CardView cardView,
      ShapeableImageView logo, TextView nameText) {
    super(bindingComponent, root, 0);
    this.root = root;
    this.cardView = cardView;
    this.logo = logo;
    this.nameText = nameText;
  }

  public abstract void setItem(@Nullable Channel item);

  public abstract void setPosition(int position);
}
