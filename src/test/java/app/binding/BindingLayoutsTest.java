/*
 * Inflates every data-binding layout under Robolectric and uses reflection to check that each
 * generated binding holds a non-null reference for every final View field it declares, from its
 * own class up to ViewDataBinding. The first test also checks which binding class the resource
 * qualifiers select. In the default configuration the player and channel-row layouts give
 * PlayerCompactBinding and the portrait row binding. After landscape is added, the same layout ids
 * give PlayerPanelBinding and the plain row binding. The second test binds a Channel to
 * item_channel and executes pending bindings to see its name in two text views.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarito.tv.R;
import model.Channel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import databinding.ItemChannelListBindingImpl;
import databinding.ItemChannelListPortBindingImpl;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Layout ids inflated in turn by the first test, each in the default configuration; only
     * activity_player and item_channel_list are also inflated again in landscape below.
     */
    private static final int[] LAYOUTS = {R.layout.activity_channel, R.layout.activity_player, R.layout.activity_splash,
            R.layout.custom_control, R.layout.fragment_main_categories, R.layout.fragment_main_default,
            R.layout.fragment_main_default2, R.layout.item_category, R.layout.item_category_fragment, R.layout.item_channel,
            R.layout.item_channel_list, R.layout.item_source, R.layout.item_sources, R.layout.multi_player_control,
            R.layout.search_dialog, R.layout.setting_about_fragment, R.layout.setting_app_fragment, R.layout.setting_dialog,
            R.layout.setting_sources_fragment};

    private LayoutInflater inflater() {
        // Each call builds a fresh activity, so the inflater's context carries the qualifiers in
        // force at that moment; this is why the test calls it again after setQualifiers.
        return LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
    }

    /** Each layout variant inflates into its binding through the mapper (root tag), and the binding finds every view it keeps. */
    @Test
    public void everyLayoutInflatesIntoItsBindingWithAllItsViews() throws Exception {
        LayoutInflater inflater = inflater();
        for (int layout : LAYOUTS) {
            // A null parent with attachToParent false returns the binding without adding its root
            // to any view hierarchy.
            assertFoundItsViews(DataBindingUtil.inflate(inflater, layout, null, false), layout);
        }
        assertEquals(PlayerCompactBinding.class, DataBindingUtil.inflate(inflater, R.layout.activity_player, null, false).getClass());
        assertEquals(ItemChannelListPortBindingImpl.class, DataBindingUtil.inflate(inflater, R.layout.item_channel_list, null, false).getClass());

        // The leading + adds landscape to the current qualifiers instead of replacing them, so
        // every later inflation in this test resolves the landscape variants.
        RuntimeEnvironment.setQualifiers("+land");
        inflater = inflater();
        ViewDataBinding player = DataBindingUtil.inflate(inflater, R.layout.activity_player, null, false);
        assertEquals(PlayerPanelBinding.class, player.getClass());
        assertFoundItsViews(player, R.layout.activity_player);
        ViewDataBinding row = DataBindingUtil.inflate(inflater, R.layout.item_channel_list, null, false);
        assertEquals(ItemChannelListBindingImpl.class, row.getClass());
        assertFoundItsViews(row, R.layout.item_channel_list);
    }

    private static void assertFoundItsViews(ViewDataBinding binding, int layout) throws IllegalAccessException {
        String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layout);
        assertNotNull(name, binding);
        // Climbs from the concrete binding class and stops at ViewDataBinding, so the fields of
        // the generated Impl class and of its base binding are both checked, while the framework
        // class's own fields are not.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // the landscape player layout has no content layout
                boolean absent = binding instanceof PlayerPanelBinding && field.getName().equals("contentLayout");
                // Only final View fields count, since the language requires them to be assigned
                // when the binding is constructed; a null one means that layout variant lacks the
                // id. The failure message reads like activity_player.contentLayout.
                if (View.class.isAssignableFrom(field.getType()) && Modifier.isFinal(field.getModifiers()) && !absent) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
        }
    }

    /** A bound value reaches its views when the bindings are executed. */
    @Test
    public void executeBindingsShowsTheChannelName() {
        CardItemBinding binding = DataBindingUtil.inflate(inflater(), R.layout.item_channel, null, false);
        Channel channel = new Channel();
        channel.setName("News 24");
        binding.setChannel(channel);
        binding.executePendingBindings();
        // The label and the action button are both bound to the channel name, so both must show
        // the value after executePendingBindings.
        assertEquals("News 24", binding.labelText.getText().toString());
        assertEquals("News 24", binding.actionButton.getText().toString());
    }
}
