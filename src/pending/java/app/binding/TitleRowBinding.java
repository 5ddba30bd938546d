package app.binding;

import android.view.View;
import android.widget.TextView;

public abstract class TitleRowBinding extends Y.d_2 {

    public static final int DEFAULT_ID;

    /**
     * Both text views are fixed after construction; this binding has no bound variables.
     */
    public final TextView titleView;
    public final TextView subtitleView;

    public TitleRowBinding(final Y.b_2 bindingComponent, final View root, final TextView titleView, final TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    static {
        DEFAULT_ID = 0;
    }

}
