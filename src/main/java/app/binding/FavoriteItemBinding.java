/*
 * Holds the three views of one favourite row, a LinearLayoutCompat root with a remove button and a
 * title, and hands back that root through getRoot so the caller can place the row in its parent.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of favorite_item, one channel of the multi-channel bar.
 */
public final class FavoriteItemBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final AppCompatImageButton removeButton;
    public final AppCompatTextView title;

    /**
     * Only stores the views it is given; nothing is inflated or looked up here.
     */
    public FavoriteItemBinding(LinearLayoutCompat rootView, AppCompatImageButton removeButton, AppCompatTextView title) {
        this.rootView = rootView;
        this.removeButton = removeButton;
        this.title = title;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
