/*
 * Full-screen settings dialog with three tabbed pages: sources, settings and about. When its view
 * is created it copies saved preferences into static flags on SettingsFragment and a deep copy of
 * the saved sources into SourcesFragment.sources, wires the left and right buttons, and starts
 * FetchInfoDataCoroutine on the IO dispatcher. When the view is destroyed it either stores the
 * editable source or, with editingSource false, sends one local MAIN_CALLBACK broadcast for each
 * change flag that is set. The static fields carry state between this dialog and its pages, so
 * they are reset or reloaded each time the view is built.
 */
package app.settings;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.binding.TabsPagerBinding;
import app.common.AppPreferences;
import app.player2.ClickDispatcher;
import app.playlist.WindowFlagHelper;

import com.drarito.tv.R;
import com.drarito.tv.model.Sources;
import com.google.gson.Gson;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SettingsDialogFragment extends DialogFragment {
    /**
     * Static and reset to false each time the view is created; if it is true at teardown and
     * editingSource is false, UPDATE_PLAYLIST is broadcast.
     */
    public static boolean playlistChanged = false;
    public final AppPreferences preferences = new AppPreferences();
    /**
     * At teardown with editingSource false, true sends CHANNEL_UI_CHANGED.
     */
    public boolean channelUiChanged;
    public TextView infoView;
    /**
     * Created once per dialog and handed out by position by the pager adapter; the order must
     * match pageTitleIds.
     */
    public final Fragment[] pages = new Fragment[]{new SourcesFragment(), new SettingsFragment(), new PremiumInfoFragment()};
    /**
     * Title string ids by page position, in the same order as pages.
     */
    public final Integer[] pageTitleIds = new Integer[]{Integer.valueOf(R.string.tab_sources), Integer.valueOf(R.string.tab_settings), Integer.valueOf(R.string.tab_about)};
    /**
     * mainUiChanged and horizontalUiChanged both send MAIN_UI_CHANGED, one broadcast for each flag
     * that is set.
     */
    public boolean mainUiChanged;
    public boolean horizontalUiChanged;
    /**
     * Loaded from preferences in createView and written back at teardown while editingSource is
     * true.
     */
    public String editableSource = "";
    /**
     * Starts true, so unless it is cleared, teardown only saves the editable source and sends no
     * broadcasts.
     */
    public boolean editingSource = true;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog();
    }

    public final Dialog createDialog() {
        Dialog dialog = new AppCompatDialog(requireContext(), R.style.Theme_App_FullScreenDialog);
        // A tap outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public View createView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        TabsPagerBinding binding = DataBindingUtil.inflate(inflater, R.layout.setting_dialog, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        TextView infoView2 = binding.titleView;
        Intrinsics.checkNotNullExpressionValue(infoView2, "infoacc");
        this.infoView = infoView2;
        playlistChanged = false;
        AppPreferences preferences2 = this.preferences;
        // Each flag defaults to false except DIRECT_PLAY, which defaults to true; logo, default UI
        // and category sorting are read through AppPreferences helpers.
        SettingsFragment.volumeOn = preferences2.prefs.getBoolean("VOLUME", false);
        SettingsFragment.defaultUiOn = preferences2.isDefaultUi();
        SharedPreferences preferences3 = preferences2.prefs;
        SettingsFragment.horizontalOn = preferences3.getBoolean("USE_HORIZONTAL", false);
        SettingsFragment.logoOn = preferences2.isUseLogo();
        SettingsFragment.launchAtBootOn = preferences3.getBoolean("LAUNCH_AT_BOOT", false);
        SettingsFragment.openLastWatchedOn = preferences3.getBoolean("OPEN_LAST_WATCHED", false);
        SettingsFragment.sortFavoriteOn = preferences3.getBoolean("SORT_FAVORITE", false);
        SettingsFragment.sortCategoryOn = preferences2.isSortByCategory();
        SettingsFragment.sortChannelOn = preferences3.getBoolean("SORT_CHANNEL", false);
        SettingsFragment.optimizePrebufferOn = preferences3.getBoolean("OPTIMIZE_PREBUFFER", false);
        SettingsFragment.reverseNavigationOn = preferences3.getBoolean("REVERSE_NAVIGATION", false);
        SettingsFragment.directPlayOn = preferences3.getBoolean("DIRECT_PLAY", true);
        // A copy, so that toggles left unsaved by Cancel do not reach the built-in default sources.
        List<Sources> sources2 = preferences2.getSources();
        // Serialising to JSON and back yields new Sources objects, not just a new list, and the
        // ArrayList wrapper makes the result mutable.
        sources2 = new ArrayList<>(Arrays.asList(new Gson().fromJson(new Gson().toJson(sources2), Sources[].class)));
        Intrinsics.checkNotNullParameter(sources2, "<set-?>");
        SourcesFragment.sources = sources2;
        this.editableSource = preferences2.getEditableSource();
        // The child fragment manager ties the pages to this dialog's lifecycle instead of the
        // host's.
        FragmentManager fragmentManager = getChildFragmentManager();
        ViewPager viewPager = binding.viewPager;
        viewPager.setAdapter(new SettingsPagerAdapter(fragmentManager));
        binding.tabLayout.setupWithViewPager(viewPager);
        ClickDispatcher clickDispatcher = new ClickDispatcher(2, this);
        binding.leftButton.setOnClickListener(clickDispatcher);
        Button button = binding.rightButton;
        // The save listener receives the button as well as this dialog.
        button.setOnClickListener(new SaveSettingsClickListener(this, button));
        // The coroutine runs in a fresh scope on the IO dispatcher, so nothing here cancels it
        // when the dialog closes.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FetchInfoDataCoroutine(this).invoke(continuation));
        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, when the dialog and its window exist.
        stretchWindow();
    }

    public void stretchWindow() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // A dialog without a window fails here with an exception.
            Intrinsics.checkNotNull(window);
            // MATCH_PARENT in both dimensions stretches the dialog window to fill the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                WindowFlagHelper.applyFlags(window2);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs each time the view is destroyed, so this is where pending edits and change notices
        // leave the dialog.
        saveOrReportChanges();
    }

    public void saveOrReportChanges() {
        // While editing, only the source is saved and the method returns before any broadcast, so
        // the change flags are ignored in that state.
        if (this.editingSource) {
            // A blank source is stored as null
            String str = this.editableSource;
            AppPreferences preferences2 = this.preferences;
            preferences2.getClass();
            Intrinsics.checkNotNullParameter(str, "value");
            SharedPreferences.Editor editor = preferences2.editor;
            String str2 = str;
            if (StringsKt.isBlank(str2)) {
                str2 = null;
            }
            // putString with null removes the key, so a blank source reads back later as the
            // preference's default.
            editor.putString("EDITABLE_SOURCE", str2);
            editor.apply();
            return;
        }
        // Every broadcast uses the MAIN_CALLBACK action with the change named in the extra of the
        // same name, so a receiver can get several in a row.
        if (playlistChanged) {
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(requireContext());
            Intent putExtra = new Intent("MAIN_CALLBACK").putExtra("MAIN_CALLBACK", "UPDATE_PLAYLIST");
            manager.sendBroadcast(putExtra);
        }
        if (this.mainUiChanged) {
            LocalBroadcastManager manager2 = LocalBroadcastManager.getInstance(requireContext());
            Intent putExtra2 = new Intent("MAIN_CALLBACK").putExtra("MAIN_CALLBACK", "MAIN_UI_CHANGED");
            manager2.sendBroadcast(putExtra2);
        }
        if (this.horizontalUiChanged) {
            LocalBroadcastManager manager3 = LocalBroadcastManager.getInstance(requireContext());
            Intent putExtra3 = new Intent("MAIN_CALLBACK").putExtra("MAIN_CALLBACK", "MAIN_UI_CHANGED");
            manager3.sendBroadcast(putExtra3);
        }
        if (this.channelUiChanged) {
            LocalBroadcastManager manager4 = LocalBroadcastManager.getInstance(requireContext());
            Intent putExtra4 = new Intent("MAIN_CALLBACK").putExtra("MAIN_CALLBACK", "CHANNEL_UI_CHANGED");
            manager4.sendBroadcast(putExtra4);
        }
    }

    /**
     * Serves the prebuilt page fragments and their titles by position; a position outside 0 to 2
     * indexes past both arrays and throws.
     */
    public final class SettingsPagerAdapter extends FragmentPagerAdapter {
        public SettingsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            return pageCount();
        }

        public final int pageCount() {
            return SettingsDialogFragment.this.pages.length;
        }

        @Override
        public final Fragment getItem(int i) {
            return SettingsDialogFragment.this.pages[i];
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            return pageTitle(i);
        }

        public final CharSequence pageTitle(int i) {
            // Looks the title up from the string id stored for that position, e.g. position 1
            // gives tab_settings.
            String title = SettingsDialogFragment.this.getString(SettingsDialogFragment.this.pageTitleIds[i].intValue());
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            return title;
        }
    }

}
