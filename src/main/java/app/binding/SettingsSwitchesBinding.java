package app.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.SwitchCompat;

public abstract class SettingsSwitchesBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    /**
     * Field order does not follow view index order; the subclass constructor fixes which index
     * feeds each switch, for example secondSwitch from index 4.
     */
    public final SwitchCompat firstSwitch;
    public final SwitchCompat secondSwitch;
    public final SwitchCompat thirdSwitch;
    public final SwitchCompat fourthSwitch;
    public final SwitchCompat fifthSwitch;
    public final SwitchCompat sixthSwitch;
    public final SwitchCompat seventhSwitch;
    public final SwitchCompat eighthSwitch;
    public final SwitchCompat ninthSwitch;
    public final SwitchCompat tenthSwitch;
    public final SwitchCompat eleventhSwitch;
    public final SwitchCompat twelfthSwitch;
    public final SwitchCompat thirteenthSwitch;

    /**
     * Thirteen switches are passed by position and all share one type, so swapping two arguments
     * compiles but binds the wrong views.
     */
    public SettingsSwitchesBinding(final DataBindingComponent bindingComponent, final View root, final SwitchCompat firstSwitch, final SwitchCompat secondSwitch, final SwitchCompat thirdSwitch, final SwitchCompat fourthSwitch, final SwitchCompat fifthSwitch, final SwitchCompat sixthSwitch, final SwitchCompat seventhSwitch, final SwitchCompat eighthSwitch, final SwitchCompat ninthSwitch, final SwitchCompat tenthSwitch, final SwitchCompat eleventhSwitch, final SwitchCompat twelfthSwitch, final SwitchCompat thirteenthSwitch) {
        super(bindingComponent, root, 0);
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
        this.fifthSwitch = fifthSwitch;
        this.sixthSwitch = sixthSwitch;
        this.seventhSwitch = seventhSwitch;
        this.eighthSwitch = eighthSwitch;
        this.ninthSwitch = ninthSwitch;
        this.tenthSwitch = tenthSwitch;
        this.eleventhSwitch = eleventhSwitch;
        this.twelfthSwitch = twelfthSwitch;
        this.thirteenthSwitch = thirteenthSwitch;
    }

    static {
        DEFAULT_ID = 0;
    }

}
