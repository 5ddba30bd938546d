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
import f0.BackStackRecord;
import f0.FragmentManager;
import m3.Intrinsics;
import x2.PasswordToggleEndIconDelegate;

/**
 * One listener class serves several screens, and the type picks both the action and the class the
 * target must have.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /* Selects which click action this listener performs on its target. */
    public final int type;
    public final Object target;

    /**
     * The type and the target must match the cast in the chosen case, or the click fails with
     * ClassCastException.
     */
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
                Intrinsics.f("$player", exoPlayer);
                exoPlayer.seekBack();
                return;
            case 1:
                SearchDialogFragment searchFragment = (SearchDialogFragment) obj;
                Intrinsics.f("this$0", searchFragment);
                SearchBarBinding searchBarBinding = searchFragment.binding;
                Intrinsics.c(searchBarBinding);
                Editable text = searchBarBinding.editText.getText();
                if (text != null) {
                    text.clear();
                    return;
                }
                return;
            case 2:
                SettingsDialogFragment settingsFragment = (SettingsDialogFragment) obj;
                Intrinsics.f("this$0", settingsFragment);
                settingsFragment.S(false, false);
                return;
            case 3:
                TrackSelectionDialog trackDialog = (TrackSelectionDialog) obj;
                Intrinsics.f("this$0", trackDialog);
                trackDialog.S(false, false);
                return;
            case 4:
                CategoriesFragment categoriesFragment = (CategoriesFragment) obj;
                Intrinsics.f("this$0", categoriesFragment);
                Activity activity = categoriesFragment.f();
                if (activity != null) {
                    // finishAffinity closes this activity and those beneath it in the same task.
                    // Without an activity, nothing happens.
                    activity.finishAffinity();
                    return;
                }
                return;
            case 5:
                ChannelListFragment channelListFragment = (ChannelListFragment) obj;
                Intrinsics.f("this$0", channelListFragment);
                // Each click creates a new search dialog instance.
                SearchDialogFragment searchDialogFragment = new SearchDialogFragment();
                FragmentManager j = channelListFragment.j();
                searchDialogFragment.U(new BackStackRecord(j));
                return;
            case 6:
                MainFragment mainFragment = (MainFragment) obj;
                Intrinsics.f("this$0", mainFragment);
                SearchDialogFragment searchDialogFragment2 = new SearchDialogFragment();
                FragmentManager j2 = mainFragment.j();
                searchDialogFragment2.U(new BackStackRecord(j2));
                return;
            default:
                // Every type outside 0 to 6 lands here, so such a target must be a
                // PasswordToggleEndIconDelegate.
                PasswordToggleEndIconDelegate passwordToggle = (PasswordToggleEndIconDelegate) obj;
                TextView textView = passwordToggle.f;
                if (textView != null) {
                    // The caret is read before the transformation changes so it can be put back at
                    // the same place afterwards.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggle.f;
                    // Masked text becomes plain text, and any other state becomes masked.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggle.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggle.f.setTransformationMethod(null);
                    }
                    // A value of -1 means there is no selection, so nothing is restored.
                    if (selectionEnd >= 0) {
                        passwordToggle.f.setSelection(selectionEnd);
                    }
                    passwordToggle.q();
                    return;
                }
                return;
        }
    }
}
