/*
 * Turns an inflated view into its generated binding class for this module's layouts. layoutIds
 * maps each R.layout id to a case number from 1 to 19. getDataBinder picks the binding class from
 * that number and from the root view's tag string, which names the resource variant that was
 * inflated. layoutTags maps tag strings back to layout ids for getLayoutId, and brNames maps
 * binding variable ids to their names for convertBrIdToString. A layout id that is not registered
 * gives null, so another mapper can handle it.
 */
package com.drarito.tv;

import databinding.ItemChannelListBindingImpl;
import databinding.ItemChannelListPortBindingImpl;
import app.binding.ClickableRowBindingImpl;
import app.binding.ListControlsBinding;
import app.binding.ListPanelBindingImpl;
import app.binding.PlayerCompactBinding;
import app.binding.PlayerControlsBindingImpl;
import app.binding.PlayerPanelBinding;
import app.binding.RecyclerBinding;
import app.binding.RecyclerPanelBindingImpl;
import app.binding.SearchBarBindingImpl;
import app.binding.SearchResultsBindingImpl;
import app.binding.SettingsSwitchesBindingImpl;
import app.binding.SourceCheckItemBindingImpl;
import app.binding.SourcesListBindingImpl;
import app.binding.TabsPagerBindingImpl;
import app.binding.TitleBinding;
import app.binding.TitleRowBindingImpl;
import app.binding.CardItemBindingImpl;
import app.binding.EqualizerBinding;
import app.binding.ItemRowBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the switch cases in getDataBinder; SparseIntArray.get
     * returns 0 for an absent key, so 0 means the layout is not registered here.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The initial capacity of 19 matches the 19 entries put below.
        SparseIntArray sparseIntArray = new SparseIntArray(19);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.activity_channel, 1);
        sparseIntArray.put(R.layout.activity_player, 2);
        sparseIntArray.put(R.layout.activity_splash, 3);
        sparseIntArray.put(R.layout.custom_control, 4);
        sparseIntArray.put(R.layout.fragment_main_categories, 5);
        sparseIntArray.put(R.layout.fragment_main_default, 6);
        sparseIntArray.put(R.layout.fragment_main_default2, 7);
        sparseIntArray.put(R.layout.item_category, 8);
        sparseIntArray.put(R.layout.item_category_fragment, 9);
        sparseIntArray.put(R.layout.item_channel, 10);
        sparseIntArray.put(R.layout.item_channel_list, 11);
        sparseIntArray.put(R.layout.item_source, 12);
        sparseIntArray.put(R.layout.item_sources, 13);
        sparseIntArray.put(R.layout.multi_player_control, 14);
        sparseIntArray.put(R.layout.search_dialog, 15);
        sparseIntArray.put(R.layout.setting_about_fragment, 16);
        sparseIntArray.put(R.layout.setting_app_fragment, 17);
        sparseIntArray.put(R.layout.setting_dialog, 18);
        sparseIntArray.put(R.layout.setting_sources_fragment, 19);
    }

    @Override // DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Adds the mapper of the data binding base adapters library, so binding lookups can reach
        // its layouts and ids as well as the ones listed here.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // For a layout id not put in the static block, this is 0, the test below fails and the
        // method returns null.
        int layoutIndex = layoutIds.get(i);
        if (layoutIndex > 0) {
            // The root tag has the form "layout[-qualifier]/name_0" and tells which resource
            // variant was inflated; it is what picks the binding class below.
            Object tag = view.getTag();
            if (tag != null) {
                // Each case accepts only the exact tag strings of its layout's variants; any other
                // tag throws an IllegalArgumentException naming the layout and the tag received.
                switch (layoutIndex) {
                    case 1:
                        if ("layout/activity_channel_0".equals(tag)) {
                            return new ListControlsBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_channel is invalid. Received: " + tag);
                    case 2:
                        if ("layout/activity_player_0".equals(tag)) {
                            return new PlayerPanelBinding(dataBindingComponent, view);
                        }
                        // The portrait variant of activity_player gets its own binding class, so
                        // which class is returned depends on the resource folder chosen at
                        // inflation; "layout/activity_player_0" gives PlayerPanelBinding and
                        // "layout-port/activity_player_0" gives PlayerCompactBinding.
                        if ("layout-port/activity_player_0".equals(tag)) {
                            return new PlayerCompactBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
                    case 3:
                        if ("layout/activity_splash_0".equals(tag)) {
                            return new TitleBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                    case 4:
                        if ("layout/custom_control_0".equals(tag)) {
                            return new EqualizerBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for custom_control is invalid. Received: " + tag);
                    case 5:
                        if ("layout/fragment_main_categories_0".equals(tag)) {
                            return new RecyclerBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_main_categories is invalid. Received: " + tag);
                    case 6:
                        if ("layout/fragment_main_default_0".equals(tag)) {
                            return new ListPanelBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_main_default is invalid. Received: " + tag);
                    case 7:
                        if ("layout/fragment_main_default2_0".equals(tag)) {
                            return new RecyclerPanelBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_main_default2 is invalid. Received: " + tag);
                    case 8:
                        if ("layout/item_category_0".equals(tag)) {
                            return new ClickableRowBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
                    case 9:
                        if ("layout/item_category_fragment_0".equals(tag)) {
                            return new ItemRowBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_category_fragment is invalid. Received: " + tag);
                    case 10:
                        if ("layout/item_channel_0".equals(tag)) {
                            return new CardItemBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_channel is invalid. Received: " + tag);
                    case 11:
                        // The portrait tag is tested first, but the order is free because each
                        // check is an exact string match and only one can succeed.
                        if ("layout-port/item_channel_list_0".equals(tag)) {
                            return new ItemChannelListPortBindingImpl(dataBindingComponent, view);
                        }
                        if ("layout/item_channel_list_0".equals(tag)) {
                            return new ItemChannelListBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_channel_list is invalid. Received: " + tag);
                    case 12:
                        if ("layout/item_source_0".equals(tag)) {
                            return new SourceCheckItemBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_source is invalid. Received: " + tag);
                    case 13:
                        if ("layout/item_sources_0".equals(tag)) {
                            return new SourcesListBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_sources is invalid. Received: " + tag);
                    case 14:
                        if ("layout/multi_player_control_0".equals(tag)) {
                            // Collects the 16 views of this layout into an array, indices 0 to 15,
                            // using the binding's viewIdMap; the index of each view is fixed,
                            // which is why each cast below assumes a given widget type at a given
                            // slot.
                            Object[] bindings = PlayerControlsBindingImpl.mapBindings(dataBindingComponent, view, 16, PlayerControlsBindingImpl.viewIdMap);
                            ImageButton imageButton4 = (ImageButton) bindings[4];
                            ImageButton imageButton9 = (ImageButton) bindings[9];
                            ImageButton imageButton11 = (ImageButton) bindings[11];
                            ImageButton imageButton6 = (ImageButton) bindings[6];
                            ImageButton imageButton10 = (ImageButton) bindings[10];
                            TextView textView2 = (TextView) bindings[2];
                            ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
                            TextView textView15 = (TextView) bindings[15];
                            ImageButton imageButton8 = (ImageButton) bindings[8];
                            ImageButton imageButton7 = (ImageButton) bindings[7];
                            TextView textView13 = (TextView) bindings[13];
                            View view14 = (View) bindings[14];
                            LinearLayout linearLayout5 = (LinearLayout) bindings[5];
                            LinearLayout linearLayout1 = (LinearLayout) bindings[1];
                            LinearLayout linearLayout12 = (LinearLayout) bindings[12];
                            TextView textView3 = (TextView) bindings[3];
                            // The binding takes the root view, the view array entries it keeps
                            // references to, and the component; the ConstraintLayout from slot 0
                            // becomes its container field.
                            PlayerControlsBindingImpl binding = new PlayerControlsBindingImpl(dataBindingComponent, view,
                                    imageButton4, imageButton9, imageButton11, imageButton6, imageButton10, textView2,
                                    constraintLayout0, view14, linearLayout12);
                            binding.mDirtyFlags = -1L;
                            // Clears the layout tag string from the container once it has been
                            // read, leaving the plain tag slot empty for other uses.
                            binding.container.setTag(null);
                            // Marks the root view as owned by this binding.
                            view.setTag(R.id.dataBinding, binding);
                            // The dirty flags are changed under the binding's own monitor, so
                            // other code that synchronizes on the binding sees a consistent value.
                            synchronized (binding) {
                                // Marks the binding dirty so the rebind that follows evaluates its
                                // expressions.
                                binding.mDirtyFlags = 1L;
                            }
                            // Schedules the pass that applies the binding expressions to the views
                            // rather than running it inside this call.
                            binding.requestRebind();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for multi_player_control is invalid. Received: " + tag);
                    case 15:
                        if ("layout/search_dialog_0".equals(tag)) {
                            return new SearchBarBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for search_dialog is invalid. Received: " + tag);
                    case 16:
                        if ("layout/setting_about_fragment_0".equals(tag)) {
                            return new TitleRowBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for setting_about_fragment is invalid. Received: " + tag);
                    case 17:
                        if ("layout/setting_app_fragment_0".equals(tag)) {
                            return new SettingsSwitchesBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for setting_app_fragment is invalid. Received: " + tag);
                    case 18:
                        if ("layout/setting_dialog_0".equals(tag)) {
                            return new TabsPagerBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for setting_dialog is invalid. Received: " + tag);
                    case 19:
                        if ("layout/setting_sources_fragment_0".equals(tag)) {
                            return new SearchResultsBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for setting_sources_fragment is invalid. Received: " + tag);
                }
            } else {
                // A registered layout whose root has no tag is an error, unlike an unregistered
                // layout, which returns null.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for layout ids that are not registered here, letting another mapper be asked.
        return null;
    }

    @Override // DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Overload for layouts made of several root views: for a registered layout it only checks
        // that the first view is tagged and returns null in every case, and an empty array skips
        // the check.
        if (viewArr.length != 0 && layoutIds.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /** The root tag of each layout variant, for DataBindingUtil.bind(View). */
    private static final HashMap<String, Integer> layoutTags = new HashMap<>(21);

    /**
     * Keyed by binding variable id with the variable's name as the value; the capacity of 15
     * matches the entries put below.
     */
    private static final SparseArray<String> brNames = new SparseArray<>(15);

    static {
        // Holds 21 entries: one default tag for each of the 19 layouts, plus the two portrait tags
        // below.
        layoutTags.put("layout/activity_channel_0", R.layout.activity_channel);
        layoutTags.put("layout/activity_player_0", R.layout.activity_player);
        layoutTags.put("layout/activity_splash_0", R.layout.activity_splash);
        layoutTags.put("layout/custom_control_0", R.layout.custom_control);
        layoutTags.put("layout/fragment_main_categories_0", R.layout.fragment_main_categories);
        layoutTags.put("layout/fragment_main_default_0", R.layout.fragment_main_default);
        layoutTags.put("layout/fragment_main_default2_0", R.layout.fragment_main_default2);
        layoutTags.put("layout/item_category_0", R.layout.item_category);
        layoutTags.put("layout/item_category_fragment_0", R.layout.item_category_fragment);
        layoutTags.put("layout/item_channel_0", R.layout.item_channel);
        layoutTags.put("layout/item_channel_list_0", R.layout.item_channel_list);
        layoutTags.put("layout/item_source_0", R.layout.item_source);
        layoutTags.put("layout/item_sources_0", R.layout.item_sources);
        layoutTags.put("layout/multi_player_control_0", R.layout.multi_player_control);
        layoutTags.put("layout/search_dialog_0", R.layout.search_dialog);
        layoutTags.put("layout/setting_about_fragment_0", R.layout.setting_about_fragment);
        layoutTags.put("layout/setting_app_fragment_0", R.layout.setting_app_fragment);
        layoutTags.put("layout/setting_dialog_0", R.layout.setting_dialog);
        layoutTags.put("layout/setting_sources_fragment_0", R.layout.setting_sources_fragment);
        // Both variant tags of activity_player and of item_channel_list map to the same layout id,
        // because a variant is a different folder of the same resource.
        layoutTags.put("layout-port/activity_player_0", R.layout.activity_player);
        layoutTags.put("layout-port/item_channel_list_0", R.layout.item_channel_list);
        // BR._all is the id that stands for all variables of a binding at once; it is listed
        // beside the named ones.
        brNames.put(BR._all, "_all");
        brNames.put(BR.adapter, "adapter");
        brNames.put(BR.anchorView, "anchorView");
        brNames.put(BR.callback, "callback");
        brNames.put(BR.count, "count");
        brNames.put(BR.handler, "handler");
        brNames.put(BR.index, "index");
        brNames.put(BR.item, "item");
        brNames.put(BR.itemAdapter, "itemAdapter");
        brNames.put(BR.listener, "listener");
        brNames.put(BR.position, "position");
        brNames.put(BR.secondAdapter, "secondAdapter");
        brNames.put(BR.source, "source");
        brNames.put(BR.sourceListener, "sourceListener");
        brNames.put(BR.sources, "sources");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0. For example, "layout-port/item_channel_list_0" gives
        // R.layout.item_channel_list, and a tag not put above gives 0.
        Integer layoutId = tag == null ? null : layoutTags.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that was not put above.
        return brNames.get(localId);
    }
}
