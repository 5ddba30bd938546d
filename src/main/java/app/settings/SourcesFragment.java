/*
 * Sources page of the settings dialog: it shows the static sources list, which the settings dialog
 * fills when its view is created, in a vertical RecyclerView, and wires the page's text field,
 * hide-code switch and button to their listeners. The text field strips spaces as the user types,
 * and a keyboard submit clicks the button, so both paths end in EditableSourceClickListener.
 */
package app.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.SearchResultsBinding;
import app.common.AppPreferences;
import app.player2.SourcesAdapter;

import com.drarito.tv.R;
import com.drarito.tv.model.Sources;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SourcesFragment extends Fragment {
    /**
     * Static, so it is shared by every instance; it stays empty and immutable until the settings
     * dialog assigns its mutable copy.
     */
    public static List<Sources> sources = CollectionsKt.emptyList();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public final View createView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        SearchResultsBinding binding = DataBindingUtil.inflate(inflater, R.layout.setting_sources_fragment, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // A fresh AppPreferences supplies the switch's initial state and is passed to the switch
        // listener, which writes to it.
        AppPreferences preferences = new AppPreferences();
        // Each view creation wraps the list current at that moment in a new adapter.
        SourcesAdapter adapter = new SourcesAdapter(sources);
        binding.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        AppCompatEditText editText = binding.editText;
        editText.addTextChangedListener(new SpaceStrippingWatcher(binding));
        // Done or Enter clicks binding.button, the same button wired to
        // EditableSourceClickListener below.
        editText.setOnEditorActionListener(new SearchActionListener(binding));
        SharedPreferences preferences2 = preferences.prefs;
        SwitchCompat toggle = binding.toggle;
        // The switch starts from the saved HIDE_CODE value and defaults to off.
        toggle.setChecked(preferences2.getBoolean("HIDE_CODE", false));
        toggle.setOnClickListener(new HideCodeClickListener(preferences, toggle, adapter, this));
        EditableSourceClickListener editableSourceClickListener = new EditableSourceClickListener(binding, this, adapter);
        binding.button.setOnClickListener(editableSourceClickListener);
        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    // Removes spaces from the text as it is typed
    public static final class SpaceStrippingWatcher implements TextWatcher {
        public final SearchResultsBinding binding;

        public SpaceStrippingWatcher(SearchResultsBinding searchResultsBinding) {
            this.binding = searchResultsBinding;
        }

        /**
         * Left empty: all the work happens in onTextChanged.
         */
        @Override
        public final void afterTextChanged(Editable editable) {
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            CharSequence charSequence2 = charSequence;
            // Only the space character is removed; tabs and line breaks stay, e.g. "a b" becomes
            // "ab".
            String stripped = StringsKt.replace(String.valueOf(charSequence2), " ", "", false);
            // setText fires onTextChanged again, but the second pass has no spaces left, so the
            // texts match and the loop stops here.
            if (!stripped.equals(String.valueOf(charSequence2))) {
                AppCompatEditText appCompatEditText = this.binding.editText;
                appCompatEditText.setText(stripped);
                // The caret moves to the end of the new text, e.g. to 2 for "ab", even when the
                // space was typed mid-text.
                appCompatEditText.setSelection(stripped.length());
            }
        }
    }


}
