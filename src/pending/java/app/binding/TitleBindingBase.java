package app.binding;

import android.view.View;
import android.widget.TextView;

import databinding.BindingBase;
import databinding.ChannelCallback;

/**
 * Exposes only titleText. The other views of the layout are checked in TitleBinding but not kept.
 */
public abstract class TitleBindingBase extends BindingBase {
    public static final int RESERVED;

    public final TextView titleText;

    static {
        RESERVED = 0;
    }

    public TitleBindingBase(ChannelCallback bindingComponent, View root
        , TextView titleText
    ) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
    }
}
