/*
 * Holds the two views of the inflated layout, each given once to the constructor.
 */
package app.viewbinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_multi_player: the grid of players.
 */
public final class MultiPlayerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;

    public MultiPlayerBinding(FrameLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the FrameLayout so the caller can set it as the activity's content view.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
