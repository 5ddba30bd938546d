/*
 * Routes a click by mode and casts the owner fragment to the type that mode needs: mode 0 expects
 * a SearchDialogFragment, every other mode a CategoriesFragment. An owner of the wrong type fails
 * with a ClassCastException when the click arrives.
 */
package app.settings;

import android.view.View;

import app.binding.SearchBarBinding;
import app.player2.ChannelAdapter;
import app.player3.CategoriesFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener with two modes: mode 0 filters the search dialog's adapter with the typed text,
 * any other mode opens a SettingsDialogFragment from the CategoriesFragment owner.
 */
public final class SearchOrDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Fragment owner;

    public SearchOrDialogClickListener(int mode, Fragment owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0: {SearchDialogFragment searchDialog = (SearchDialogFragment) this.owner;
                Intrinsics.checkNotNullParameter(searchDialog, "this$0");
                SearchBarBinding searchBarBinding = searchDialog.binding;
                Intrinsics.checkNotNull(searchBarBinding);
                // Reads the field as typed, untrimmed and with no minimum length, unlike the
                // dialog's TextWatcher.
                String query = String.valueOf(searchBarBinding.editText.getText());
                ChannelAdapter searchAdapter = searchDialog.searchAdapter;
                if (searchAdapter != null) {
                    searchAdapter.filter(query);
                    SearchBarBinding currentBinding = searchDialog.binding;
                    Intrinsics.checkNotNull(currentBinding);
                    // Any non-empty query shows the results list; empty text still runs the
                    // filter, then hides the list.
                    currentBinding.recyclerView.setVisibility(query.length() > 0 ? View.VISIBLE : View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("searchAdapter");
                    throw null;
                }
            }
            default:{CategoriesFragment fragment = (CategoriesFragment) this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A new dialog is created on every click and shown through the owner's parent
                // fragment manager with no tag.
                SettingsDialogFragment settingsDialogFragment = new SettingsDialogFragment();
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                settingsDialogFragment.show(fragmentManager, null);

                return;
            }
        }
    }
}
