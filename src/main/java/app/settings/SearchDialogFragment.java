/*
 * Shows a full-screen search dialog over the channels held by ChannelRepository.current.
 * onCreateView flattens the groups into two lists kept in step, channels and ChannelRef positions,
 * wraps them in a ChannelAdapter, and adds a TextWatcher that filters once three trimmed
 * characters are typed. Click listener classes get this fragment and read its public binding and
 * searchAdapter fields, so those are set before any listener is attached. onStart re-applies
 * full-size window layout each time the dialog starts, and onDestroyView drops the binding.
 */
package app.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import com.drarito.tv.R;
import app.binding.SearchBarBinding;
import model.ChannelGroup;
import app.model.ChannelRef;
import model.ChannelRepository;
import app.player.MultiActionClickListener;
import app.player2.ChannelAdapter;
import app.player2.ClickDispatcher;
import app.playlist.GroupUtils;
import app.playlist.WindowFlagHelper;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class SearchDialogFragment extends DialogFragment {
    /**
     * Set in onCreateView and set back to null in onDestroyView; it is null outside that span.
     */
    public SearchBarBinding binding;
    /**
     * Built from every searchable channel once per view creation; filter narrows what it shows.
     */
    public ChannelAdapter searchAdapter;

    // Stretches the dialog window to full size.
    @Override
    public void onStart() {
        super.onStart();
        stretchWindow();
    }

    /**
     * getDialog() returns null before the dialog exists; in that case nothing is changed.
     * Otherwise the window is sized to match its parent and WindowFlagHelper adds its flags.
     */
    public void stretchWindow() {
        Dialog d = getDialog();
        if (d != null) {
            Window window = d.getWindow();
            Intrinsics.checkNotNull(window);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Window win = d.getWindow();
            if (win != null) {
                WindowFlagHelper.applyFlags(win);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog();
    }

    public Dialog createDialog() {
        // Uses the app's full-screen dialog theme; taps outside the dialog do not cancel it.
        AppCompatDialog dialog = new AppCompatDialog(requireContext(), R.style.Theme_App_FullScreenDialog);
        dialog.setTitle(R.string.search_title);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        SearchBarBinding searchBarBinding = DataBindingUtil.inflate(inflater, R.layout.search_dialog, container, false, null);
        this.binding = searchBarBinding;
        Intrinsics.checkNotNull(searchBarBinding);
        View view = searchBarBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        // Index k of refs holds the group index and in-group position of the channel at index k of
        // channels, with false as the third ChannelRef value.
        ArrayList channels = new ArrayList();
        ArrayList refs = new ArrayList();
        int size = ChannelRepository.current.getGroups().size();
        for (int i = 0; i < size; i++) {
            Object g = ChannelRepository.current.getGroups().get(i);
            Intrinsics.checkNotNullExpressionValue(g, "get(...)");
            ChannelGroup group = (ChannelGroup) g;
            // A group is skipped only when it is at index 0 and GroupUtils reports it as the
            // favorite-channels group. Such a group at any other index is still added.
            if (i != 0 || !GroupUtils.isFavoritesGroup(group)) {
                ArrayList groupChannels = group.getChannels();
                if (groupChannels != null) {
                    int i2 = 0;
                    for (int size2 = groupChannels.size(); i2 < size2; size2 = size2) {
                        channels.add(groupChannels.get(i2));
                        // Example: the third channel of group 2 is recorded as ChannelRef(2, 2,
                        // false).
                        refs.add(new ChannelRef(i, i2, false));
                        i2++;
                    }
                }
            }
        }
        this.searchAdapter = new ChannelAdapter(channels, refs);
        ChannelAdapter channelAdapter = this.searchAdapter;
        Intrinsics.checkNotNull(searchBarBinding);
        if (channelAdapter != null) {
            searchBarBinding.setAdapter(channelAdapter);
            Intrinsics.checkNotNull(searchBarBinding);
            // Columns are the screen width in dp divided by 150, rounded to nearest. Example: 1920
            // px at density 2.0 is 960 dp; 960 / 150 = 6.4, plus 0.5 gives 6 columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), (int) ((((float) getResources().getDisplayMetrics().widthPixels) / getResources().getDisplayMetrics().density) / 150 + 0.5d));
            searchBarBinding.recyclerView.setLayoutManager(gridLayoutManager);
            Intrinsics.checkNotNull(searchBarBinding);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    Intrinsics.checkNotNullParameter(editable, "s");
                    // Trimming means leading or trailing spaces neither count toward the length
                    // checks nor reach the filter.
                    String query = StringsKt.trim(editable.toString()).toString();

                    SearchBarBinding binding = SearchDialogFragment.this.binding;
                    Intrinsics.checkNotNull(binding);
                    // imageView is shown whenever any trimmed text remains and hidden when the
                    // field is empty or only spaces.
                    binding.imageView.setVisibility(query.length() > 0 ? View.VISIBLE : View.GONE);

                    // Fewer than three characters hide the results list without filtering: "ab"
                    // hides it, "abc" filters and shows it. The adapter keeps whatever filter it
                    // last had.
                    if (query.length() >= 3) {
                        ChannelAdapter channelAdapter2 = SearchDialogFragment.this.searchAdapter;
                        if (channelAdapter2 != null) {
                            channelAdapter2.filter(query);
                            Intrinsics.checkNotNull(binding);
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("searchAdapter");
                            throw null;
                        }
                    }
                    Intrinsics.checkNotNull(binding);
                    binding.recyclerView.setVisibility(View.GONE);
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    Intrinsics.checkNotNullParameter(charSequence, "s");
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    Intrinsics.checkNotNullParameter(charSequence, "s");
                }
            };

            searchBarBinding.editText.addTextChangedListener(watcher);
            Intrinsics.checkNotNull(searchBarBinding);
            // Mode 0 of SearchOrDialogClickListener filters with the raw field text, without
            // trimming and without the three-character minimum.
            SearchOrDialogClickListener searchOrDialogClickListener = new SearchOrDialogClickListener(0, this);
            searchBarBinding.imageButton.setOnClickListener(searchOrDialogClickListener);
            Intrinsics.checkNotNull(searchBarBinding);
            // The other two listeners also receive this fragment as owner, each with its own mode
            // value.
            ClickDispatcher clickDispatcher = new ClickDispatcher(1, this);
            searchBarBinding.imageView.setOnClickListener(clickDispatcher);
            Intrinsics.checkNotNull(searchBarBinding);
            final MultiActionClickListener multiActionClickListener = new MultiActionClickListener(2, this);
            searchBarBinding.button.setOnClickListener(multiActionClickListener);
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchAdapter");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearBinding();
    }

    /**
     * After this, code reading binding finds null until onCreateView runs again.
     */
    public void clearBinding() {
        this.binding = null;
    }
}
