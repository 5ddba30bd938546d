/*
 * Declares two text views, a title and a subtitle, with no binding variables; both are set once by
 * the concrete subclass's constructor and then read by callers.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleRowBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    public final TextView titleView;
    public final TextView subtitleView;

    public TitleRowBinding(final DataBindingComponent bindingComponent, final View root, final TextView titleView, final TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    static {
        DEFAULT_ID = 0;
    }

}
