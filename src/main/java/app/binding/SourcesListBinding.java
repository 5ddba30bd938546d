/*
 * Declares a list row with a RecyclerView, a checkbox and four variables: a Sources object, its
 * position, a SourcesListener and a SourceAdapter. In SourcesListBindingImpl the adapter goes onto
 * recyclerView and the Sources active flag onto checkBox. Position and listener are read when the
 * checkbox reports an event.
 */
package app.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.drarito.tv.model.Sources;

import app.player2.SourceAdapter;
import app.player2.SourcesListener;

public abstract class SourcesListBinding extends ViewDataBinding {

    public int position;
    public Sources sources;
    public SourcesListener sourceListener;
    public SourceAdapter adapter;

    public final RecyclerView recyclerView;
    public final AppCompatCheckBox checkBox;

    public SourcesListBinding(final DataBindingComponent bindingComponent, final View root, final RecyclerView recyclerView, final AppCompatCheckBox checkBox) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.checkBox = checkBox;
    }

    public abstract boolean setSource(final Sources sources);

    public abstract void setPosition(final int position);

    public abstract void setAdapter(final SourceAdapter adapter);

    public abstract void setSourceListener(final SourcesListener sourceListener);

}
