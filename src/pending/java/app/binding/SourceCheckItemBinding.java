package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.drarito.tv.model.Source;

import app.player2.SourceListener;

/**
 * Subclasses decide which setter changes mark the views for an update; the fields themselves only
 * hold the last value given.
 */
public abstract class SourceCheckItemBinding extends Y.d_2 {

    /**
     * Set this through the subclass; a direct write sets no dirty bit, so the check box keeps its
     * old text and state.
     */
    public Source source;
    public int position;
    public SourceListener listener;

    public final AppCompatCheckBox checkBox;

    public SourceCheckItemBinding(final Y.b_2 bindingComponent, final View root, final AppCompatCheckBox checkBox) {
        super(bindingComponent, root, 0);
        this.checkBox = checkBox;
    }

    public abstract void setPosition(final int position);

    public abstract void setListener(final SourceListener listener);

}
