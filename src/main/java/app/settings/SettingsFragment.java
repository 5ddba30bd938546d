/*
 * Builds the settings screen and keeps most choices in static flags shared across the settings
 * package. Each switch starts from its flag and gets a listener whose mode picks which flag it
 * writes on click; these flags stay in memory until SaveSettingsClickListener stores them in
 * preferences. Dark mode differs: its state comes from AppPreferences and its listener saves it,
 * applies night mode and restarts the app at once. Being static, the flags outlive this fragment,
 * so a new view shows the last in-memory choices.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBinderMapperImpl;

import com.drarito.tv.R;
import app.binding.SettingsSwitchesBinding;
import app.common.AppPreferences;

import androidx.fragment.app.Fragment;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Settings & Options fragment.
 * Purpose: present a single scroll of toggles.
 * The dark mode switch reads its state from AppPreferences; all other switches read
 * and write the static flags below.
 * Notes:
 * - Wires each switch to a dedicated click listener.
 */
public final class SettingsFragment extends Fragment {
    /**
     * Until other code sets them, logoOn, sortChannelOn and directPlayOn start true and the rest
     * false.
     */
    public static boolean reverseNavigationOn;
    public static boolean logoOn = true;
    public static boolean horizontalOn;
    public static boolean volumeOn;
    public static boolean launchAtBootOn;
    public static boolean openLastWatchedOn;
    public static boolean sortCategoryOn;
    public static boolean sortChannelOn = true;
    public static boolean sortFavoriteOn;
    public static boolean optimizePrebufferOn;
    public static boolean directPlayOn = true;
    public static boolean defaultUiOn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        SettingsSwitchesBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.setting_app_fragment, container, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        // A new AppPreferences is built on each view creation; it supplies the dark mode state and
        // is handed to the dark mode listener for saving.
        AppPreferences appPreferences = new AppPreferences();
        SwitchCompat switchCompat = binding.darkModeSwitch;
        switchCompat.setChecked(appPreferences.isDarkMode());
        switchCompat.setOnClickListener(new DarkModeClickListener(switchCompat, appPreferences, this));
        SwitchCompat switchCompat2 = binding.volumeSwitch;
        switchCompat2.setChecked(volumeOn);
        // Modes must match each listener's mapping: OptionSwitchListener mode 1 writes volumeOn,
        // mode 2 launchAtBootOn, mode 0 sortFavoriteOn. A different mode routes the switch to
        // another flag without error.
        switchCompat2.setOnClickListener(new OptionSwitchListener(switchCompat2, 1));
        SwitchCompat switchCompat3 = binding.useDefaultUiSwitch;
        switchCompat3.setChecked(defaultUiOn);
        // SortSwitchListener mode 1 writes defaultUiOn and mode 0 sortCategoryOn;
        // SortFlagSwitchListener mode 1 writes horizontalOn and mode 0 sortChannelOn.
        switchCompat3.setOnClickListener(new SortSwitchListener(switchCompat3, 1));
        SwitchCompat switchCompat4 = binding.horizontalSwitch;
        switchCompat4.setChecked(horizontalOn);
        switchCompat4.setOnClickListener(new SortFlagSwitchListener(switchCompat4, 1));
        SwitchCompat switchCompat5 = binding.directPlaySwitch;
        switchCompat5.setChecked(directPlayOn);
        // ToggleSwitchListener mode 1 writes directPlayOn and mode 0 optimizePrebufferOn.
        switchCompat5.setOnClickListener(new ToggleSwitchListener(switchCompat5, 1));
        SwitchCompat switchCompat6 = binding.useLogoSwitch;
        switchCompat6.setChecked(logoOn);
        // PlaybackSwitchListener mode 2 writes logoOn, mode 0 openLastWatchedOn and mode 1
        // reverseNavigationOn.
        switchCompat6.setOnClickListener(new PlaybackSwitchListener(switchCompat6, 2));
        SwitchCompat switchCompat7 = binding.launchAtBootSwitch;
        switchCompat7.setChecked(launchAtBootOn);
        switchCompat7.setOnClickListener(new OptionSwitchListener(switchCompat7, 2));
        SwitchCompat switchCompat8 = binding.openLastWatchedSwitch;
        switchCompat8.setChecked(openLastWatchedOn);
        switchCompat8.setOnClickListener(new PlaybackSwitchListener(switchCompat8, 0));
        SwitchCompat switchCompat9 = binding.sortFavoriteSwitch;
        switchCompat9.setChecked(sortFavoriteOn);
        switchCompat9.setOnClickListener(new OptionSwitchListener(switchCompat9, 0));
        SwitchCompat switchCompat10 = binding.sortCategorySwitch;
        switchCompat10.setChecked(sortCategoryOn);
        // The favorite, category and channel sort switches also set
        // SettingsDialogFragment.playlistChanged on each click.
        switchCompat10.setOnClickListener(new SortSwitchListener(switchCompat10, 0));
        SwitchCompat switchCompat11 = binding.sortChannelSwitch;
        switchCompat11.setChecked(sortChannelOn);
        switchCompat11.setOnClickListener(new SortFlagSwitchListener(switchCompat11, 0));
        SwitchCompat switchCompat12 = binding.optimizePrebufferSwitch;
        switchCompat12.setChecked(optimizePrebufferOn);
        switchCompat12.setOnClickListener(new ToggleSwitchListener(switchCompat12, 0));
        SwitchCompat switchCompat13 = binding.reverseNavigationSwitch;
        switchCompat13.setChecked(reverseNavigationOn);
        switchCompat13.setOnClickListener(new PlaybackSwitchListener(switchCompat13, 1));

        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

}
