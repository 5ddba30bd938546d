/*
 * Declares the views of a tabbed settings layout: a title, two buttons, a TabLayout and a
 * ViewPager, with no binding variables. All five are final and taken from the concrete subclass's
 * constructor, so code using this binding wires tabs, pages and button actions itself.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsPagerBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;
    public final TextView titleView;
    public final Button leftButton;
    public final Button rightButton;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public TabsPagerBinding(final DataBindingComponent component, final View root,
                            final TextView titleView,
                            final Button leftButton,
                            final Button rightButton,
                            final TabLayout tabLayout,
                            final ViewPager viewPager) {
        // Zero observable local fields; the binding never updates these views on its own.
        super(component, root, 0);
        this.titleView = titleView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    static {
        DEFAULT_ID = 0;
    }

}
