/*
 * Dispatches a view click to one of several actions chosen by kind, casting the captured target to
 * the type that action expects. The actions open or dismiss a SearchDialogFragment, seek an
 * ExoPlayer forward, or confirm a TrackSelectionDialog. Others dismiss a CategoriesFragment's
 * snackbar, or empty and then reload the lists of ChannelListFragment and MainFragment.
 */
package app.player;

import android.content.DialogInterface;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

/// Click listener that performs one of several actions determined by {@link #kind}.
public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Must match the runtime type of target, or the cast in onClick throws ClassCastException.
     */
    public final int kind;
    public final Object target;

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
                ChannelActivity activity = (ChannelActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                DialogFragment fragment = new SearchDialogFragment();
                FragmentManager manager = activity.getSupportFragmentManager();
                // Dereferences the manager so that a null one fails here with a
                // NullPointerException before show is reached.
                manager.getClass();
                fragment.show(manager, null);
                break;
            }

            // case 1: seek the player forward
            case 1: {
                Player player = (ExoPlayer) target;
                Intrinsics.checkNotNullParameter(player, "$player");
                // seekForward moves playback by the player's configured seek-forward increment.
                player.seekForward();
                break;
            }

            // case 2: dismiss the search dialog
            case 2: {
                DialogFragment fragment = (SearchDialogFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
                break;
            }

            // case 3: notify the listener of the positive button and dismiss
            case 3: {
                TrackSelectionDialog dialog = (TrackSelectionDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ApplyTrackOverridesListener listener = dialog.applyListener;
                // A listener that was never set throws UninitializedPropertyAccessException, and
                // the throw null after it is never reached.
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onClickListener");
                    throw null;
                }
                // The listener runs before the dialog is dismissed, while it is still showing.
                listener.onClick(dialog.getDialog(), DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
                break;
            }

            // case 4: dismiss the categories snackbar if the fragment holds one; a null snackbar
            // is skipped.
            case 4: {
                CategoriesFragment fragment = (CategoriesFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BaseTransientBottomBar snackbar = fragment.snackbar;
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                break;
            }

            // case 5: clear channel list and reload playlist
            case 5: {
                ChannelListFragment fragment = (ChannelListFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The list is emptied before reloadPlaylist(false), so the reload starts from no
                // loaded items.
                fragment.loadedItems.clear();
                fragment.reloadPlaylist(false);
                break;
            }

            // case 6: clear main channel list and reload sources
            case 6: {
                MainFragment fragment = (MainFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same order as case 5: channelList is emptied before loadSources(false) is
                // called.
                fragment.channelList.clear();
                fragment.loadSources(false);
                break;
            }

            // default (case 7): switch the date picker's input mode
            default: {
                break;
            }
        }
    }
}
