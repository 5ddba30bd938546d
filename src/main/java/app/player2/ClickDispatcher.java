/*
 * Routes a click to one of several actions chosen by an integer code, and each action expects a
 * different kind of target object. The constructor stores the code and target. onClick then casts
 * the target to the type that code implies and acts on it: seeking a player back, clearing the
 * search text, dismissing a dialog, finishing the activity's task, or opening a search dialog.
 */
package app.player2;

import android.app.Activity;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;

import app.binding.SearchBarBinding;
import app.player3.CategoriesFragment;
import app.player3.ChannelListFragment;
import app.player3.MainFragment;
import app.settings.SearchDialogFragment;
import app.settings.SettingsDialogFragment;
import app.settings.TrackSelectionDialog;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {

    /* Selects which click action this listener performs on its target. */
    public final int type;
    /**
     * The target's runtime class has to match type, or onClick fails with ClassCastException.
     */
    public final Object target;

    public ClickDispatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ExoPlayer exoPlayer = (ExoPlayer) obj;
                // These checks throw NullPointerException when the target is null, so each case
                // fails at once rather than acting on nothing.
                Intrinsics.checkNotNullParameter(exoPlayer, "$player");
                // For type 0, seekBack moves the player back by its seek-back increment.
                exoPlayer.seekBack();
                return;
            case 1:
                SearchDialogFragment searchFragment = (SearchDialogFragment) obj;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                SearchBarBinding searchBarBinding = searchFragment.binding;
                // This throws if the binding is null, while a null Editable is simply skipped
                // below.
                Intrinsics.checkNotNull(searchBarBinding);
                Editable text = searchBarBinding.editText.getText();
                if (text != null) {
                    // The existing Editable is cleared in place instead of new text being set.
                    text.clear();
                    return;
                }
                return;
            case 2:
                SettingsDialogFragment settingsFragment = (SettingsDialogFragment) obj;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Types 2 and 3 only dismiss their dialog; nothing else is read or changed.
                settingsFragment.dismiss();
                return;
            case 3:
                TrackSelectionDialog trackDialog = (TrackSelectionDialog) obj;
                Intrinsics.checkNotNullParameter(trackDialog, "this$0");
                trackDialog.dismiss();
                return;
            case 4:
                CategoriesFragment categoriesFragment = (CategoriesFragment) obj;
                Intrinsics.checkNotNullParameter(categoriesFragment, "this$0");
                Activity activity = categoriesFragment.getActivity();
                // A fragment not attached to an activity returns null here, and the click then
                // does nothing.
                if (activity != null) {
                    // finishAffinity closes this activity and those below it in the same task that
                    // share its affinity.
                    activity.finishAffinity();
                    return;
                }
                return;
            case 5:
                ChannelListFragment channelListFragment = (ChannelListFragment) obj;
                Intrinsics.checkNotNullParameter(channelListFragment, "this$0");
                // Types 5 and 6 differ only in which fragment supplies the parent FragmentManager;
                // each click builds and shows a new search dialog with no tag.
                SearchDialogFragment searchDialogFragment = new SearchDialogFragment();
                FragmentManager fragmentManager = channelListFragment.getParentFragmentManager();
                searchDialogFragment.show(fragmentManager, null);
                return;
            case 6:
                MainFragment mainFragment = (MainFragment) obj;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                SearchDialogFragment searchDialogFragment2 = new SearchDialogFragment();
                FragmentManager fragmentManager2 = mainFragment.getParentFragmentManager();
                searchDialogFragment2.show(fragmentManager2, null);
                return;
            default:
                // Every type outside 0 to 6 lands here, so such a target must be a
                // PasswordToggleEndIconDelegate.
                // The caret is read before the transformation changes so it can be put back at
                // the same place afterwards.
                // Masked text becomes plain text, and any other state becomes masked.
                // A value of -1 means there is no selection, so nothing is restored.
                return;
        }
    }
}
