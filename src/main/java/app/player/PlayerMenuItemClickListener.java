/*
 * Popup menu handler for the player's more menu (action 0) and its resize submenu (any other
 * action). The more menu routes to either the speed menu or the resize menu. The resize menu maps
 * the chosen item to an AspectRatioFrameLayout mode, applies it to the player view and saves it
 * under RESIZE_MODE in the settings. It then shows either the more menu or the resize menu again.
 * The popups chain from one to the next using the same anchor view.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;

import app.binding.PlayerBindingBase;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.drarito.tv.PlayerActivity;
import com.drarito.tv.R;

public final class PlayerMenuItemClickListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {

    public final PlayerActivity activity;
    public final int              action;
    /**
     * Anchor view reused to show whichever popup comes next.
     */
    public final View             view;

    public PlayerMenuItemClickListener(PlayerActivity activity, View view, int action) {
        this.action = action;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        View view = this.view;
        PlayerActivity activity = this.activity;
        switch (action) {

            case 0 -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                Intrinsics.checkNotNullParameter(menuItem, "m");

                // Only the speed item is tested, so any other item id in this menu opens the
                // resize menu.
                if (menuItem.getItemId() == R.id.speed_menu) {
                    activity.showSpeedMenu(view);
                } else {
                    activity.showResizeMenu(view);
                }
                return true;
            }

            default -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                Intrinsics.checkNotNullParameter(menuItem, "m");

                // Menu item to player resize mode; 5 leaves the mode unchanged.
                int resizeMode = switch (menuItem.getItemId()) {
                    case R.id.mode_resize_fill -> AspectRatioFrameLayout.RESIZE_MODE_FILL;
                    case R.id.mode_resize_fit -> AspectRatioFrameLayout.RESIZE_MODE_FIT;
                    case R.id.mode_resize_fixed_height -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT;
                    case R.id.mode_resize_fixed_width -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH;
                    case R.id.mode_resize_zoom -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
                    default -> 5;
                };

                PlayerBindingBase binding = activity.bindingRoot;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }

                // The view is updated and the value stored only on a real change. Picking the mode
                // already active, or the back item (which maps to 5), skips both. Example: the
                // current mode is FIT and the user picks zoom; ZOOM differs from FIT and is not 5,
                // so ZOOM is set and saved.
                if (binding.playerView.getResizeMode() != resizeMode && resizeMode != 5) {
                    binding = activity.bindingRoot;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                        throw null;
                    }
                    binding.playerView.setResizeMode(resizeMode);
                    SharedPreferences.Editor editor = activity.settings.editor;
                    editor.putInt("RESIZE_MODE", resizeMode);
                    // apply writes the preference asynchronously, so the click does not wait on
                    // storage.
                    editor.apply();
                }

                // Back returns to the more menu. Every other item, including each mode item, shows
                // the resize menu again so another mode can be tried.
                if (menuItem.getItemId() == R.id.mode_resize_back) {
                    activity.showMoreMenu(view);
                } else {
                    activity.showResizeMenu(view);
                }
                return true;
            }
        }
    }
}
