/*
 * Full-screen dialog for picking tracks on a DefaultTrackSelector, with one tab per audio, video
 * or text renderer that has tracks. Factory.create snapshots the selector's mapped track info and
 * parameters, builds a RendererTracksFragment for each qualifying renderer holding its disabled
 * flag and override, and attaches an ApplyTrackOverridesListener that can write those states back
 * to the selector. Each page's TrackSelectionView reports edits through onTrackSelectionChanged,
 * which replaces that fragment's fields, and the apply listener reads them by renderer index from
 * rendererStates. onDismissListener must be set before the dialog is dismissed, which
 * Factory.create does.
 */
package app.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarito.tv.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.player.MultiActionClickListener;
import app.player2.ClickDispatcher;
import app.playlist.WindowFlagHelper;
import com.google.common.primitives.Ints;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TrackSelectionDialog extends DialogFragment {
    /**
     * Keyed by renderer index and holding only renderers with a page, so keys can skip numbers;
     * e.g. with video at 0, an empty renderer at 1 and text at 2, the keys are 0 and 2, and pager
     * position 1 maps through valueAt to renderer 2.
     */
    public final SparseArray<RendererTracksFragment> rendererStates = new SparseArray<>();
    /**
     * Filled in the same ascending renderer order as rendererStates, so position i here matches
     * rendererStates.valueAt(i).
     */
    public final ArrayList<Integer> rendererTypes = new ArrayList<>();
    /**
     * Must be set before dismissal, or onDismiss throws.
     */
    public DialogInterface.OnDismissListener onDismissListener;
    public ApplyTrackOverridesListener applyListener;

    public TrackSelectionDialog() {
        // Retaining the instance keeps rendererStates and both listeners across configuration
        // changes, since the system's re-creation would skip the factory.
        setRetainInstance(true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new AppCompatDialog(requireContext(), R.style.Theme_App_FullScreenDialog);
        // A tap outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            // MATCH_PARENT in both dimensions stretches the dialog to fill the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                WindowFlagHelper.applyFlags(window2);
            }
        }

    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // The base class handles the dismissal first, then the caller's listener is told.
        super.onDismiss(dialogInterface);
        DialogInterface.OnDismissListener onDismissListener2 = this.onDismissListener;
        if (onDismissListener2 != null) {
            onDismissListener2.onDismiss(dialogInterface);
        } else {
            // A dialog built without Factory.create has no listener, and dismissing it throws
            // here.
            Intrinsics.throwUninitializedPropertyAccessException("onDismissListener");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.track_selection_dialog, viewGroup, false);
        ViewPager viewPager = (ViewPager) inflate.findViewById(R.id.track_selection_dialog_view_pager);
        // The child fragment manager keeps the renderer pages inside this dialog.
        viewPager.setAdapter(new TrackPagerAdapter(getChildFragmentManager()));
        TabLayout tabLayout = (TabLayout) inflate.findViewById(R.id.track_selection_dialog_tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // With one page or none, the tab strip is hidden.
        tabLayout.setVisibility(this.rendererStates.size() <= 1 ? View.GONE : View.VISIBLE);
        ((Button) inflate.findViewById(R.id.track_selection_dialog_cancel_button)).setOnClickListener(new ClickDispatcher(3, this));
        ((Button) inflate.findViewById(R.id.track_selection_dialog_ok_button)).setOnClickListener(new MultiActionClickListener(3, this));
        return inflate;
    }

    public static final class Factory {
        // Builds a dialog with one page per non-empty audio, video or text renderer
        public static TrackSelectionDialog create(DefaultTrackSelector trackSelector, DialogInterface.OnDismissListener onDismissListener) {
            Intrinsics.checkNotNull(trackSelector);
            // Throws if the selector has not mapped any tracks yet, as getCurrentMappedTrackInfo
            // is null until then.
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());
            Intrinsics.checkNotNullExpressionValue(mappedTrackInfo, "checkNotNull(...)");
            TrackSelectionDialog dialog = new TrackSelectionDialog();
            // This one snapshot seeds every page's initial state and the apply listener's builder.
            DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
            Intrinsics.checkNotNullExpressionValue(parameters, "getParameters(...)");
            // The listener captures the dialog itself, so it reads the page states as they are
            // when it runs.
            dialog.applyListener = new ApplyTrackOverridesListener(parameters, mappedTrackInfo, dialog, trackSelector);
            dialog.onDismissListener = onDismissListener;
            int rendererCount = mappedTrackInfo.getRendererCount();
            for (int i = 0; i < rendererCount; i++) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
                Intrinsics.checkNotNullExpressionValue(trackGroups, "getTrackGroups(...)");
                // Renderers with no track groups get no page.
                if (trackGroups.length != 0) {
                    int rendererType = mappedTrackInfo.getRendererType(i);
                    // Any other renderer type gets no page, which keeps getPageTitle's three cases
                    // complete.
                    if (rendererType == C.TRACK_TYPE_AUDIO || rendererType == C.TRACK_TYPE_VIDEO || rendererType == C.TRACK_TYPE_TEXT) {
                        int pageRendererType = mappedTrackInfo.getRendererType(i);
                        TrackGroupArray pageTrackGroups = mappedTrackInfo.getTrackGroups(i);
                        Intrinsics.checkNotNullExpressionValue(pageTrackGroups, "getTrackGroups(...)");
                        RendererTracksFragment fragment = new RendererTracksFragment();
                        boolean rendererDisabled = parameters.getRendererDisabled(i);
                        // No stored override gives an empty list, which the page shows as
                        // automatic selection.
                        DefaultTrackSelector.SelectionOverride selectionOverride = parameters.getSelectionOverride(i, pageTrackGroups);
                        fragment.mappedTrackInfo = mappedTrackInfo;
                        fragment.rendererIndex = i;
                        fragment.rendererDisabled = rendererDisabled;
                        fragment.overrides = selectionOverride != null ? CollectionsKt.listOf(selectionOverride) : CollectionsKt.emptyList();
                        fragment.allowAdaptiveSelections = true;
                        // Keys are added in ascending renderer order, in step with rendererTypes.
                        dialog.rendererStates.put(i, fragment);
                        dialog.rendererTypes.add(Integer.valueOf(pageRendererType));
                    }
                }
            }
            return dialog;
        }
    }

    public final class TrackPagerAdapter extends FragmentPagerAdapter {

        public TrackPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            // One page per entry in rendererStates.
            return TrackSelectionDialog.this.rendererStates.size();
        }

        @Override
        public final Fragment getItem(int i) {
            // Pages go by position, not by renderer index, so gaps in the keys do not matter.
            RendererTracksFragment valueAt = TrackSelectionDialog.this.rendererStates.valueAt(i);
            Intrinsics.checkNotNullExpressionValue(valueAt, "valueAt(...)");
            return valueAt;
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            TrackSelectionDialog trackSelectionDialog = TrackSelectionDialog.this;
            Resources resources = trackSelectionDialog.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            Integer rendererType = trackSelectionDialog.rendererTypes.get(i);
            Intrinsics.checkNotNullExpressionValue(rendererType, "get(...)");
            switch (rendererType.intValue()) {
                case C.TRACK_TYPE_AUDIO:
                    String string = resources.getString(R.string.exo_track_selection_title_audio);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case C.TRACK_TYPE_VIDEO:
                    String string2 = resources.getString(R.string.exo_track_selection_title_video);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    return string2;
                case C.TRACK_TYPE_TEXT:
                    String string3 = resources.getString(R.string.exo_track_selection_title_text);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    return string3;
                default:
                    // Unreachable for dialogs built by Factory.create, which only adds these three
                    // types.
                    throw new IllegalArgumentException();
            }
        }
    }

    /**
     * One page for a renderer; Factory.create sets its fields before the view is built, and
     * onCreateView fails if mappedTrackInfo or overrides is still null.
     */
    public static final class RendererTracksFragment extends Fragment implements TrackSelectionView.TrackSelectionListener {
        public MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
        public int rendererIndex;
        public boolean allowAdaptiveSelections;
        public boolean rendererDisabled;
        public List<DefaultTrackSelector.SelectionOverride> overrides;

        public RendererTracksFragment() {
            // Retained so the user's choices in these fields survive configuration changes.
            setRetainInstance(true);
        }

        @Override
        public final void onTrackSelectionChanged(boolean isDisabled, Map<TrackGroup, TrackSelectionOverride> chosen) {
            Intrinsics.checkNotNullParameter(chosen, "overrides");
            // The view's choice, one override per group, as overrides of this renderer's groups
            TrackGroupArray groups = mappedTrackInfo.getTrackGroups(rendererIndex);
            List<DefaultTrackSelector.SelectionOverride> overrides = new ArrayList<>();
            for (TrackSelectionOverride override : chosen.values()) {
                // Maps each chosen group back to its index in this renderer's groups; e.g. group 1
                // with tracks 0 and 2 becomes SelectionOverride(1, {0, 2}).
                overrides.add(new DefaultTrackSelector.SelectionOverride(groups.indexOf(override.mediaTrackGroup), Ints.toArray(override.trackIndices)));
            }
            // The flag and the list are replaced outright, not merged with earlier choices.
            this.rendererDisabled = isDisabled;
            this.overrides = overrides;
        }

        @Override
        public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            View view = layoutInflater.inflate(R.layout.exo_track_selection_dialog, viewGroup, false);
            View found = view.findViewById(R.id.exo_track_selection_view);
            Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
            TrackSelectionView trackSelectionView = (TrackSelectionView) found;
            // The disable option lets the user switch the renderer off; one override at a time
            // matches the apply listener's use of only the first entry.
            trackSelectionView.setShowDisableOption(true);
            trackSelectionView.setAllowMultipleOverrides(false);
            trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
            MappingTrackSelector.MappedTrackInfo info = this.mappedTrackInfo;
            Intrinsics.checkNotNull(info);
            int index = this.rendererIndex;
            boolean disabled = this.rendererDisabled;
            List<DefaultTrackSelector.SelectionOverride> selected = this.overrides;
            Intrinsics.checkNotNull(selected);
            // The view takes this renderer's groups with their support, and the overrides keyed
            // by group.
            TrackGroupArray groups = info.getTrackGroups(index);
            List<Tracks.Group> trackGroups = new ArrayList<>();
            for (int g = 0; g < groups.length; g++) {
                int[] support = new int[groups.get(g).length];
                // Each track's format support comes from the mapped info for this renderer and
                // group.
                for (int t = 0; t < support.length; t++) {
                    support[t] = info.getTrackSupport(index, g, t);
                }
                // Any adaptive support level other than none counts as adaptive; false leaves out
                // tracks that exceed the renderer's capabilities.
                boolean adaptive = info.getAdaptiveSupport(index, g, false) != RendererCapabilities.ADAPTIVE_NOT_SUPPORTED;
                // All selected flags start false, so the view's initial choice comes only from the
                // overrides map.
                trackGroups.add(new Tracks.Group(groups.get(g), adaptive, support, new boolean[support.length]));
            }
            Map<TrackGroup, TrackSelectionOverride> selectedOverrides = new HashMap<>();
            for (DefaultTrackSelector.SelectionOverride override : selected) {
                // The stored group index points into the same groups array the override was built
                // from.
                TrackGroup group = groups.get(override.groupIndex);
                selectedOverrides.put(group, new TrackSelectionOverride(group, Ints.asList(override.tracks)));
            }
            // A null comparator keeps the tracks in their group order, and this fragment receives
            // every change.
            trackSelectionView.init(trackGroups, disabled, selectedOverrides, null, this);
            return view;
        }
    }

}
