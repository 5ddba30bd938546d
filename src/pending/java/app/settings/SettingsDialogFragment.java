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

import androidx.viewpager.widget.ViewPager;

import app.binding.TabsPagerBinding;
import app.common.AppPreferences;
import app.player2.ClickDispatcher;
import app.playlist.WindowFlagHelper;

import com.drarito.tv.model.Sources;

import f0.A_2;
import f0.I_2;

import java.util.List;

import u3.B_2;
import u3.J;
import u3.y_2;

/**
 * Dialog that hosts the sources, settings and premium-info pages. Changes made on its pages are
 * reported back through MAIN_CALLBACK broadcasts when it is torn down.
 */
public final class SettingsDialogFragment extends f0.j_2 {
    /**
     * Static so pages can set it. It is reset to false each time the view is built, so only
     * changes from the current opening trigger an UPDATE_PLAYLIST broadcast.
     */
    public static boolean playlistChanged = false;
    public final AppPreferences preferences = new AppPreferences();
    public boolean channelUiChanged;
    public TextView infoView;
    /**
     * pages and pageTitleIds are parallel arrays. Keep them in the same order, and give
     * pageTitleIds at least as many entries, because the adapter's count comes from pages.length.
     */
    public final f0.k_2[] pages = new f0.k_2[]{new SourcesFragment(), new SettingsFragment(), new PremiumInfoFragment()};
    public final Integer[] pageTitleIds = new Integer[]{Integer.valueOf(2131886449), Integer.valueOf(2131886448), Integer.valueOf(2131886447)};
    public boolean mainUiChanged;
    public boolean mainUiChangedAgain;
    public String editableSource = "";
    public boolean editingSource = true;

    @Override
    public final Dialog T() {
        Dialog dialog = new h.r_2(K(), 2131952029);
        // The dialog is not cancelled by a touch outside it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View x(LayoutInflater layoutInflaterfromDialogFragment, ViewGroup viewGroup, Bundle bundle) {
        m3.k_2.f("inflater", layoutInflaterfromDialogFragment);
        TabsPagerBinding binding = (TabsPagerBinding) Y.d_2.z(layoutInflaterfromDialogFragment, 2131558572, viewGroup, false, null);
        m3.k_2.e("inflate(...)", (Object) binding);
        TextView infoView2 = binding.titleView;
        m3.k_2.e("infoacc", (Object) infoView2);
        this.infoView = infoView2;
        // Settings state lives in static fields. Every field is reloaded from preferences here,
        // before the pager creates its pages, so each opening starts from the saved values and not
        // from leftovers of an earlier opening.
        playlistChanged = false;
        AppPreferences preferences2 = this.preferences;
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
        // DIRECT_PLAY defaults to on. Every other flag read here defaults to off.
        SettingsFragment.directPlayOn = preferences3.getBoolean("DIRECT_PLAY", true);
        List<Sources> sources2 = preferences2.getSources();
        m3.k_2.f("<set-?>", sources2);
        // Must be set before the pager is attached. SourcesFragment builds its adapter from this
        // list when its view is inflated.
        SourcesFragment.sources = sources2;
        this.editableSource = preferences2.getEditableSource();
        A_2 fragmentManager = g();
        ViewPager viewPager = binding.viewPager;
        viewPager.setAdapter(new SettingsPagerAdapter(fragmentManager));
        binding.tabLayout.setupWithViewPager(viewPager);
        ClickDispatcher clickDispatcher = new ClickDispatcher(2, this);
        binding.leftButton.setOnClickListener(clickDispatcher);
        Button button = binding.rightButton;
        button.setOnClickListener(new SaveSettingsClickListener(this, button));
        B_2.v(y_2.a(J.b), null, new FetchInfoDataCoroutine(this, null), 3);
        View view = binding.h;
        m3.k_2.e("getRoot(...)", (Object) view);
        return view;
    }

    @Override
    public void E() {
        super.E();
        Dialog dialog = this.l0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            m3.k_2.c(window);
            // -1 in both dimensions stretches the dialog window to fill the screen.
            window.setLayout(-1, -1);
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                WindowFlagHelper.apply(window2);
            }
        }
    }

    @Override
    public void z() {
        super.z();
        // While editingSource is set, only the editable source is saved. The method returns before
        // any MAIN_CALLBACK broadcast below is sent.
        if (this.editingSource) {
            // A blank source is stored as null
            String str = this.editableSource;
            AppPreferences preferences2 = this.preferences;
            preferences2.getClass();
            m3.k_2.f("value", str);
            SharedPreferences.Editor editor = preferences2.editor;
            SharedPreferences.Editor editor2 = editor;
            String str2 = str;
            if (t3.r_2.P(str2)) {
                str2 = null;
            }
            editor2.putString("EDITABLE_SOURCE", str2);
            editor.apply();
            return;
        }
        if (playlistChanged) {
            m0.a_2 manager = m0.a_2.a(K());
            Intent putExtra = new Intent("MAIN_CALLBACK").putExtra("MAIN_CALLBACK", "UPDATE_PLAYLIST");
            manager.c(putExtra);
        }
        if (this.mainUiChanged) {
            m0.a_2 manager2 = m0.a_2.a(K());
            Intent putExtra2 = new Intent("MAIN_CALLBACK").putExtra("MAIN_CALLBACK", "MAIN_UI_CHANGED");
            manager2.c(putExtra2);
        }
        // This sends the same MAIN_UI_CHANGED message as mainUiChanged, so with both flags set the
        // message goes out twice.
        if (this.mainUiChangedAgain) {
            m0.a_2 manager3 = m0.a_2.a(K());
            Intent putExtra3 = new Intent("MAIN_CALLBACK").putExtra("MAIN_CALLBACK", "MAIN_UI_CHANGED");
            manager3.c(putExtra3);
        }
        if (this.channelUiChanged) {
            m0.a_2 manager4 = m0.a_2.a(K());
            Intent putExtra4 = new Intent("MAIN_CALLBACK").putExtra("MAIN_CALLBACK", "CHANNEL_UI_CHANGED");
            manager4.c(putExtra4);
        }
    }

    public final class SettingsPagerAdapter extends I_2 {
        public SettingsPagerAdapter(A_2 fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int c() {
            return SettingsDialogFragment.this.pages.length;
        }

        @Override
        public final f0.k_2 j(int i) {
            return SettingsDialogFragment.this.pages[i];
        }

        /**
         * Page titles come from pageTitleIds at the same index as the page.
         */
        @Override
        public final CharSequence d(int i) {
            String m = SettingsDialogFragment.this.m(SettingsDialogFragment.this.pageTitleIds[i].intValue());
            m3.k_2.e("getString(...)", (Object) m);
            return m;
        }
    }

}
