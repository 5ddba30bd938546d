/*
 * Declares one checkbox view and three variables for a source list row: a Source, its position and
 * a SourceListener. The concrete subclass stores each variable in its public field and rebinds.
 * Position and listener are read when the checkbox reports an event.
 */
package app.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.drarito.tv.model.Source;

import app.player2.SourceListener;

public abstract class SourceCheckItemBinding extends ViewDataBinding {

    public Source source;
    public int position;
    public SourceListener listener;

    public final AppCompatCheckBox checkBox;

    public SourceCheckItemBinding(final DataBindingComponent bindingComponent, final View root, final AppCompatCheckBox checkBox) {
        super(bindingComponent, root, 0);
        this.checkBox = checkBox;
    }

    public abstract boolean setSource(final Source source);

    public abstract void setPosition(final int position);

    public abstract void setListener(final SourceListener listener);

}
