package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds fixed references to the player control views; none carries a bound variable, so nothing
 * here changes after construction.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {

    /**
     * Assigned 0 in the static block below and never changed in this class.
     */
    public static final int DEFAULT_ID;

    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final ImageButton thirdButton;
    public final ImageButton fourthButton;
    public final ImageButton fifthButton;
    public final TextView titleView;
    public final ConstraintLayout container;
    public final View divider;
    public final LinearLayout linearContainer;

    /**
     * Five arguments share the type ImageButton, so a swapped order compiles but binds the wrong
     * views.
     */
    public PlayerControlsBinding(final DataBindingComponent bindingComponent, final View root, final ImageButton firstButton, final ImageButton secondButton, final ImageButton thirdButton, final ImageButton fourthButton, final ImageButton fifthButton, final TextView titleView, final ConstraintLayout container, final View divider, final LinearLayout linearContainer) {
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.titleView = titleView;
        this.container = container;
        this.divider = divider;
        this.linearContainer = linearContainer;
    }

    static {
        DEFAULT_ID = 0;
    }

}
