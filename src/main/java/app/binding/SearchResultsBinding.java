/*
 * Declares the views of a layout with an add button, a toggle switch, a text input and a list,
 * plus a SourcesAdapter variable. In SearchResultsBindingImpl, setAdapter stores the adapter in
 * the public field and the binding pass puts it on recyclerView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.player2.SourcesAdapter;

public abstract class SearchResultsBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    public SourcesAdapter adapter;

    public final ImageButton button;
    public final SwitchCompat toggle;
    public final AppCompatEditText editText;
    public final RecyclerView recyclerView;

    public SearchResultsBinding(final DataBindingComponent bindingComponent, final View root, final ImageButton button, final SwitchCompat toggle, final AppCompatEditText editText, final RecyclerView recyclerView) {
        // Zero local fields means no observable object triggers a rebind here.
        super(bindingComponent, root, 0);
        this.button = button;
        this.toggle = toggle;
        this.editText = editText;
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(final SourcesAdapter adapter);

    static {
        DEFAULT_ID = 0;
    }

}
