package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * View binding of item_player, one player of the multi-player grid.
 */
public final class ItemPlayerBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * Takes focus, clicks and long clicks in grid mode; its background frames the player.
     */
    public final View focusTarget;

    /**
     * The anchor of the player's options popup.
     */
    public final View menuAnchor;

    public final PlayerView playerView;

    /**
     * Shown while the player is not playing.
     */
    public final AppCompatTextView errorView;

    public ItemPlayerBinding(FrameLayout rootView, View focusTarget, View menuAnchor, PlayerView playerView,
            AppCompatTextView errorView) {
        this.rootView = rootView;
        this.focusTarget = focusTarget;
        this.menuAnchor = menuAnchor;
        this.playerView = playerView;
        this.errorView = errorView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
