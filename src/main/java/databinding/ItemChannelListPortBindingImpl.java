package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The layout-port variant of item_channel_list holds the same views in the same slots.
 */
public final class ItemChannelListPortBindingImpl extends ItemChannelListBindingImpl {

  public ItemChannelListPortBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
