/*
 * Declares typed references to the views of a player control overlay, with no binding variables.
 * Every field is final and set once by the constructor, so the concrete subclass must hand over
 * all nine views already found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class PlayerControlsBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    public final ImageButton gridButton;
    public final ImageButton forwardButton;
    public final ImageButton modeButton;
    public final ImageButton rewindButton;
    public final ImageButton tracksButton;
    public final TextView titleView;
    public final ConstraintLayout container;
    /**
     * Typed as a plain View, so a view of any class can fill this slot.
     */
    public final View progressPlaceholder;
    public final LinearLayout seekLayout;

    public PlayerControlsBinding(final DataBindingComponent bindingComponent, final View root, final ImageButton gridButton, final ImageButton forwardButton, final ImageButton modeButton, final ImageButton rewindButton, final ImageButton tracksButton, final TextView titleView, final ConstraintLayout container, final View progressPlaceholder, final LinearLayout seekLayout) {
        // Zero local fields: no observable objects are watched, so nothing in this binding reacts
        // to data changes.
        super(bindingComponent, root, 0);
        this.gridButton = gridButton;
        this.forwardButton = forwardButton;
        this.modeButton = modeButton;
        this.rewindButton = rewindButton;
        this.tracksButton = tracksButton;
        this.titleView = titleView;
        this.container = container;
        this.progressPlaceholder = progressPlaceholder;
        this.seekLayout = seekLayout;
    }

    static {
        DEFAULT_ID = 0;
    }

}
