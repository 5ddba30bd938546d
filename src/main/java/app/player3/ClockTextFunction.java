/*
 * Updates the clock line and footer of one of two list screens. The status text gets the timestamp
 * this instance holds. The footer gets the app_version string formatted with "175", plus an
 * optional suffix built from the invoke argument. ClockTickRunnable creates one instance per tick
 * with a freshly formatted time and passes it, wrapped in an observer, to
 * NetworkState.ipAddress.observe. Type 0 targets a ChannelListFragment and any other type a
 * MainFragment; each branch reads the fragment's binding twice and throws through Intrinsics when
 * it is null.
 */
package app.player3;

import com.drarito.tv.R;
import app.binding.ListPanelBinding;
import app.binding.RecyclerPanelBinding;

import kotlin.Unit;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

public final class ClockTextFunction extends Lambda implements Function1 {
    /**
     * Chooses how fragment is cast: 0 as ChannelListFragment, any other value as MainFragment.
     * Pairing a type with the wrong fragment class throws ClassCastException at invoke time, not
     * at construction.
     */
    public final int type;
    public final Fragment fragment;
    /**
     * Formatted once by the creator, so every invoke on this instance shows the same time until a
     * new instance replaces it on the next tick.
     */
    public final String timestamp;

    public ClockTextFunction(Fragment fragment, String timestamp, int type) {
        super(1);
        this.type = type;
        this.fragment = fragment;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        String str2 = this.timestamp;
        // With a null status the suffix stays empty. A non-null value is wrapped
        // between " (" and ")".
        String str = "";
        switch (this.type) {
            case 0:
                // The observed value may be null; only a non-null value adds a suffix. For
                // example, "abc" gives " (abc)".
                String str3 = (String) obj;
                if (str3 != null) {
                    str = " (" + str3 + ")";
                }
                ChannelListFragment channelListFragment = (ChannelListFragment) fragment;
                ListPanelBinding binding = channelListFragment.binding;
                if (binding != null) {
                    // String.valueOf turns a null timestamp into the text "null" instead of
                    // throwing.
                    binding.statusText.setText(String.valueOf(str2));
                    ListPanelBinding binding2 = channelListFragment.binding;
                    if (binding2 != null) {
                        String string = channelListFragment.getResources().getString(R.string.app_version);
                        Intrinsics.checkNotNullExpressionValue("getString(...)", string);
                        // Only one argument is supplied, so an app_version string with two or more
                        // placeholders makes String.format throw MissingFormatArgumentException.
                        String format = String.format(string, Arrays.copyOf(new Object[]{"175"}, 1));
                        // Example: with obj "abc" the footer reads the formatted version followed
                        // by " (abc)"; with obj null it reads the formatted version alone.
                        binding2.footerText.setText(format + str);
                        return Unit.INSTANCE;
                    }
                    // throwUninitializedProperty always throws, so the throw null after it is
                    // never reached.
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedProperty("binding");
                throw null;
            // Same steps for MainFragment, using RecyclerPanelBinding's statusText and footerText.
            default:
                String str4 = (String) obj;
                if (str4 != null) {
                    str = " (" + str4 + ")";
                }
                MainFragment mainFragment = (MainFragment) fragment;
                RecyclerPanelBinding panelBinding = mainFragment.binding;
                if (panelBinding != null) {
                    panelBinding.statusText.setText(String.valueOf(str2));
                    RecyclerPanelBinding panelBinding2 = mainFragment.binding;
                    if (panelBinding2 != null) {
                        String string2 = mainFragment.getResources().getString(R.string.app_version);
                        Intrinsics.checkNotNullExpressionValue("getString(...)", string2);
                        String format2 = String.format(string2, Arrays.copyOf(new Object[]{"175"}, 1));
                        panelBinding2.footerText.setText(format2 + str);
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedProperty("binding");
                throw null;
        }
    }
}
