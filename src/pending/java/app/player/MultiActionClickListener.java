package app.player;

import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.drarito.tv.ChannelActivity;

import app.player3.CategoriesFragment;
import app.player3.ChannelListFragment;
import app.player3.MainFragment;
import app.settings.SearchDialogFragment;
import app.settings.TrackSelectionDialog;
import app.settings.ApplyTrackOverridesListener;
import fragment.ActivityFragmentStack;
import fragment.BaseDialogFragment;
import fragment.ShowTransaction;
import runtime.Checks;

/// Click listener that performs one of several actions determined by {@link #kind}.
public final class MultiActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * The target must have the type that its kind's case casts to. Any kind above 6 is treated as
     * the date picker.
     */
    public MultiActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Object target = this.target;
        switch (kind) {

            // case 0: show the search dialog
            case 0: {
                int defaultValue = ChannelActivity.DEFAULT_VALUE;
                ChannelActivity activity = (ChannelActivity) target;
                Checks.checkParameter("this$0", activity);
                BaseDialogFragment fragment = new SearchDialogFragment();
                ActivityFragmentStack manager = activity.getSupportFragmentManager();
                // Only forces a NullPointerException if the manager is null, before the dialog is
                // shown.
                manager.getClass();
                fragment.show(new ShowTransaction(manager));
                break;
            }

            // case 1: seek the player forward
            case 1: {
                Player player = (ExoPlayer) target;
                Checks.checkParameter("$player", player);
                player.seekForward();
                break;
            }

            // case 2: dismiss the search dialog
            case 2: {
                BaseDialogFragment fragment = (SearchDialogFragment) target;
                Checks.checkParameter("this$0", fragment);
                fragment.dismissDialog(false, false);
                break;
            }

            // case 3: notify the listener of the positive button and dismiss
            case 3: {
                TrackSelectionDialog dialog = (TrackSelectionDialog) target;
                Checks.checkParameter("this$0", dialog);
                ApplyTrackOverridesListener listener = dialog.applyListener;
                if (listener == null) {
                    Checks.throwUninitialized("onClickListener");
                    throw null;
                }
                // -1 is DialogInterface.BUTTON_POSITIVE. The listener runs before the dialog is
                // dismissed, while it is still showing.
                listener.onClick(dialog.dialogInterface, -1);
                dialog.dismissDialog(false, false);
                break;
            }

            // Does nothing when the fragment has no snackbar.
            case 4: {
                CategoriesFragment fragment = (CategoriesFragment) target;
                Checks.checkParameter("this$0", fragment);
                BaseTransientBottomBar snackbar = fragment.snackbar;
                if (snackbar != null) {
                    snackbar.c(3);
                }
                break;
            }

            // case 5: clear channel list and reload playlist
            case 5: {
                ChannelListFragment fragment = (ChannelListFragment) target;
                Checks.checkParameter("this$0", fragment);
                // Cleared first, so the reload starts from an empty list.
                fragment.loadedItems.clear();
                fragment.reloadPlaylist(false);
                break;
            }

            // case 6: clear main channel list and reload sources
            case 6: {
                MainFragment fragment = (MainFragment) target;
                Checks.checkParameter("this$0", fragment);
                // Cleared first, so loading starts from an empty list.
                fragment.channelList.clear();
                fragment.loadSources(false);
                break;
            }

            // default (case 7): switch the date picker's input mode
            default: {
                com.google.android.material.datepicker.r_2 picker = (com.google.android.material.datepicker.r_2) target;
                picker.Q0.setEnabled(picker.W().g());
                picker.O0.toggle();
                // 1 becomes 0, and any other value, 0 included, becomes 1.
                picker.D0 = picker.D0 != 1 ? 1 : 0;
                picker.a0(picker.O0);
                picker.Z();
                break;
            }
        }
    }
}
