/*
 * Declares typed references to thirteen SwitchCompat views of a settings screen, with no binding
 * variables. The concrete subclass picks each switch out of its mapped views and passes them in
 * the parameter order below, which matches field order. Callers then read and wire the switches
 * directly.
 */
package app.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.SwitchCompat;

public abstract class SettingsSwitchesBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    /**
     * Field order does not follow view index order; the subclass constructor fixes which index
     * feeds each switch, for example directPlaySwitch from index 4.
     */
    public final SwitchCompat darkModeSwitch;
    public final SwitchCompat directPlaySwitch;
    public final SwitchCompat horizontalSwitch;
    public final SwitchCompat launchAtBootSwitch;
    public final SwitchCompat openLastWatchedSwitch;
    public final SwitchCompat optimizePrebufferSwitch;
    public final SwitchCompat reverseNavigationSwitch;
    public final SwitchCompat sortCategorySwitch;
    public final SwitchCompat sortChannelSwitch;
    public final SwitchCompat sortFavoriteSwitch;
    public final SwitchCompat useDefaultUiSwitch;
    public final SwitchCompat useLogoSwitch;
    public final SwitchCompat volumeSwitch;

    /**
     * The thirteen parameters go to the same-named fields one for one. All share one type, so
     * swapping two arguments in a caller silently swaps which switch each field refers to.
     */
    public SettingsSwitchesBinding(final DataBindingComponent bindingComponent, final View root, final SwitchCompat darkModeSwitch, final SwitchCompat directPlaySwitch, final SwitchCompat horizontalSwitch, final SwitchCompat launchAtBootSwitch, final SwitchCompat openLastWatchedSwitch, final SwitchCompat optimizePrebufferSwitch, final SwitchCompat reverseNavigationSwitch, final SwitchCompat sortCategorySwitch, final SwitchCompat sortChannelSwitch, final SwitchCompat sortFavoriteSwitch, final SwitchCompat useDefaultUiSwitch, final SwitchCompat useLogoSwitch, final SwitchCompat volumeSwitch) {
        // Zero observable local fields: switch state is never pushed into these views by the
        // binding.
        super(bindingComponent, root, 0);
        this.darkModeSwitch = darkModeSwitch;
        this.directPlaySwitch = directPlaySwitch;
        this.horizontalSwitch = horizontalSwitch;
        this.launchAtBootSwitch = launchAtBootSwitch;
        this.openLastWatchedSwitch = openLastWatchedSwitch;
        this.optimizePrebufferSwitch = optimizePrebufferSwitch;
        this.reverseNavigationSwitch = reverseNavigationSwitch;
        this.sortCategorySwitch = sortCategorySwitch;
        this.sortChannelSwitch = sortChannelSwitch;
        this.sortFavoriteSwitch = sortFavoriteSwitch;
        this.useDefaultUiSwitch = useDefaultUiSwitch;
        this.useLogoSwitch = useLogoSwitch;
        this.volumeSwitch = volumeSwitch;
    }

    static {
        DEFAULT_ID = 0;
    }

}
