/*
 * Declares the views of a search bar layout and a ChannelAdapter variable that the concrete
 * subclass binds to the list. In SearchBarBindingImpl, setAdapter stores the adapter in the public
 * adapter field and schedules a rebind. The five view fields are fixed at construction.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import app.player2.ChannelAdapter;

public abstract class SearchBarBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;
    public ChannelAdapter adapter;

    public final Button button;
    public final TextInputEditText editText;
    public final RecyclerView recyclerView;
    public final ImageView imageView;
    public final ImageButton imageButton;

    public SearchBarBinding(final DataBindingComponent bindingComponent, final View root,
                            final Button button,
                            final TextInputEditText editText,
                            final RecyclerView recyclerView,
                            final ImageView imageView, final ImageButton imageButton) {
        // No observable local fields, so only the adapter setter drives rebinding.
        super(bindingComponent, root, 0);
        this.button = button;
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.imageButton = imageButton;
    }

    public abstract void setAdapter(final ChannelAdapter adapter);

    static {
        DEFAULT_ID = 0;
    }

}
