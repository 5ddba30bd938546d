/*
 * Declares the views and variables of a channel card. Five view references are fixed at
 * construction. Five public variables are stored by the abstract setters, which the implementation
 * also marks for rebinding. The card shows item's name and passes the other variables to its click
 * handlers.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import model.Channel;
import app.player2.ChannelCallback;

public abstract class CardItemBinding extends ViewDataBinding {
  public CardItemBinding(DataBindingComponent bindingComponent, View view, Button button,
      LinearLayoutCompat linearLayoutCompat, CardView cardView, ShapeableImageView shapeableImageView,
      AppCompatTextView appCompatTextView) {
    // Zero is the superclass's count of observed fields; none are observed, so only the setters
    // push changes to the views.
    super(bindingComponent, view, 0);
    this.actionButton = button;
    this.containerLayout = linearLayoutCompat;
    this.cardView = cardView;
    this.imageView = shapeableImageView;
    this.labelText = appCompatTextView;
  }



  public final Button actionButton;

  public final LinearLayoutCompat containerLayout;

  public final CardView cardView;

  public final ShapeableImageView imageView;

  public final AppCompatTextView labelText;

  public ChannelCallback callback;

  public View anchorView;

  public int index;

  public Channel item;

  public int position;

  public abstract boolean setChannel(@Nullable Channel channel);

  /**
   * Returns the stored field with no bind step, so it can hold a value the views do not show yet.
   */
  public Channel getChannel() {
    return item;
  }

  public abstract void setPosition(int position);

  public abstract void setIndex(int index);

  public abstract void setCallback(@Nullable ChannelCallback callback);

  public abstract void setAnchorView(@Nullable View anchorView);

}
