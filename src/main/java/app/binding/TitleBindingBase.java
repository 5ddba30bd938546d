/*
 * Holds the single status TextView of the title layout and offers a static inflate helper.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarito.tv.R;

public abstract class TitleBindingBase extends ViewDataBinding {
    public static final int RESERVED;

    public final TextView titleText;

    static {
        RESERVED = 0;
    }

    public TitleBindingBase(DataBindingComponent bindingComponent, View root
        , TextView titleText
    ) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
    }

    public static TitleBindingBase inflate(LayoutInflater inflater) {
        // Inflates activity_splash with no parent, no attachment and no binding component. The
        // binding the library creates for that layout comes back as TitleBindingBase, so it must
        // be one or the cast fails at runtime.
        return inflateInternal(inflater, R.layout.activity_splash, null, false, null);
    }
}
