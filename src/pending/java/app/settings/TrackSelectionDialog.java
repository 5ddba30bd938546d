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

import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.player.MultiActionClickListener;
import app.player2.ClickDispatcher;
import app.playlist.WindowFlagHelper;
import f0.A_2;
import f0.I_2;

/**
 * Dialog with one tab per audio, video or text renderer for choosing tracks.
 */
public final class TrackSelectionDialog extends f0.j_2 {
    /**
     * Keyed by renderer index. Keys are added in ascending order, so valueAt(p) lines up with
     * rendererTypes.get(p) for page p.
     */
    public final SparseArray<RendererTracksFragment> rendererStates = new SparseArray<>();
    public final ArrayList<Integer> rendererTypes = new ArrayList<>();
    public DialogInterface.OnDismissListener onDismissListener;
    public ApplyTrackOverridesListener applyListener;

    public TrackSelectionDialog() {
        P();
    }

    @Override
    public final Dialog T() {
        Dialog dialog = new h.r_2(K(), 2131952029);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final void E() {
        super.E();
        Dialog dialog = this.l0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            m3.k_2.c(window);
            window.setLayout(-1, -1);
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                WindowFlagHelper.apply(window2);
            }
        }

    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        m3.k_2.f("dialog", dialogInterface);
        super.onDismiss(dialogInterface);
        DialogInterface.OnDismissListener onDismissListener2 = this.onDismissListener;
        if (onDismissListener2 != null) {
            onDismissListener2.onDismiss(dialogInterface);
        } else {
            // The dismiss listener must be set before dismissal, or this throws. The factory
            // always assigns it, so passing a null listener there leads here.
            m3.k_2.l("onDismissListener");
            throw null;
        }
    }

    @Override
    public final View x(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        m3.k_2.f("inflater", layoutInflater);
        View inflate = layoutInflater.inflate(2131558576, viewGroup, false);
        ViewPager viewPager = (ViewPager) inflate.findViewById(2131362495);
        viewPager.setAdapter(new TrackPagerAdapter(g()));
        TabLayout tabLayout = (TabLayout) inflate.findViewById(2131362494);
        tabLayout.setupWithViewPager(viewPager);
        // The tab bar is hidden (8) when there is at most one page, and shown (0) otherwise.
        tabLayout.setVisibility(this.rendererStates.size() <= 1 ? 8 : 0);
        ((Button) inflate.findViewById(2131362492)).setOnClickListener(new ClickDispatcher(3, this));
        ((Button) inflate.findViewById(2131362493)).setOnClickListener(new MultiActionClickListener(3, this));
        return inflate;
    }

    public static final class Factory {
        // Builds a dialog with one page per non-empty audio, video or text renderer
        public static TrackSelectionDialog create(DefaultTrackSelector trackSelector, DialogInterface.OnDismissListener onDismissListener) {
            m3.k_2.c(trackSelector);
            // Throws if the selector has no mapped track info yet, that is, before tracks are
            // known.
            Object checked = Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());
            m3.k_2.e("checkNotNull(...)", checked);
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = (MappingTrackSelector.MappedTrackInfo) checked;
            TrackSelectionDialog dialog = new TrackSelectionDialog();
            DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
            m3.k_2.e("getParameters(...)", parameters);
            dialog.applyListener = new ApplyTrackOverridesListener(parameters, mappedTrackInfo, dialog, trackSelector);
            dialog.onDismissListener = onDismissListener;
            int rendererCount = mappedTrackInfo.getRendererCount();
            for (int i = 0; i < rendererCount; i++) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
                m3.k_2.e("getTrackGroups(...)", trackGroups);
                if (trackGroups.length != 0) {
                    int rendererType = mappedTrackInfo.getRendererType(i);
                    // Types 1, 2 and 3 are audio, video and text. The title switch below handles
                    // only these, so any type added here also needs a title there.
                    if (rendererType == 1 || rendererType == 2 || rendererType == 3) {
                        int pageRendererType = mappedTrackInfo.getRendererType(i);
                        TrackGroupArray pageTrackGroups = mappedTrackInfo.getTrackGroups(i);
                        m3.k_2.e("getTrackGroups(...)", pageTrackGroups);
                        RendererTracksFragment fragment = new RendererTracksFragment();
                        boolean rendererDisabled = parameters.getRendererDisabled(i);
                        DefaultTrackSelector.SelectionOverride selectionOverride = parameters.getSelectionOverride(i, pageTrackGroups);
                        fragment.mappedTrackInfo = mappedTrackInfo;
                        fragment.rendererIndex = i;
                        fragment.rendererDisabled = rendererDisabled;
                        // The page starts with the currently saved override, if any, as a
                        // one-element list. Otherwise it starts with no override.
                        fragment.overrides = selectionOverride != null ? a3.g_2.a(selectionOverride) : a3.p_2.f;
                        fragment.allowAdaptiveSelections = true;
                        dialog.rendererStates.put(i, fragment);
                        dialog.rendererTypes.add(Integer.valueOf(pageRendererType));
                    }
                }
            }
            return dialog;
        }
    }

    public final class TrackPagerAdapter extends I_2 {

        public TrackPagerAdapter(A_2 fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int c() {
            return TrackSelectionDialog.this.rendererStates.size();
        }

        @Override
        public final f0.k_2 j(int i) {
            Object valueAt = TrackSelectionDialog.this.rendererStates.valueAt(i);
            m3.k_2.e("valueAt(...)", valueAt);
            return (f0.k_2) valueAt;
        }

        @Override
        public final CharSequence d(int i) {
            TrackSelectionDialog trackSelectionDialog = TrackSelectionDialog.this;
            Resources k = trackSelectionDialog.k();
            m3.k_2.e("getResources(...)", (Object) k);
            Object obj = trackSelectionDialog.rendererTypes.get(i);
            m3.k_2.e("get(...)", obj);
            // Any other type throws. The factory only adds types 1 to 3.
            switch (((Number) obj).intValue()) {
                case 1:
                    String string = k.getString(2131886228);
                    m3.k_2.e("getString(...)", (Object) string);
                    return string;
                case 2:
                    String string2 = k.getString(2131886230);
                    m3.k_2.e("getString(...)", (Object) string2);
                    return string2;
                case 3:
                    String string3 = k.getString(2131886229);
                    m3.k_2.e("getString(...)", (Object) string3);
                    return string3;
                default:
                    throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Holds one renderer's choices. The fields outlive the page view, so the apply listener can
     * read them even for pages not currently shown.
     */
    public static final class RendererTracksFragment extends f0.k_2 implements TrackSelectionView.TrackSelectionListener {
        public MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
        public int rendererIndex;
        public boolean allowAdaptiveSelections;
        public boolean rendererDisabled;
        public List<DefaultTrackSelector.SelectionOverride> overrides;

        public RendererTracksFragment() {
            P();
        }

        @Override
        public final void onTrackSelectionChanged(boolean isDisabled, List<DefaultTrackSelector.SelectionOverride> overrides) {
            m3.k_2.f("overrides", overrides);
            // The latest choice from the view is kept here for the apply listener.
            this.rendererDisabled = isDisabled;
            this.overrides = overrides;
        }

        @Override
        public final View x(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            m3.k_2.f("inflater", layoutInflater);
            View view = layoutInflater.inflate(2131558466, viewGroup, false);
            View found = view.findViewById(2131362066);
            m3.k_2.e("findViewById(...)", found);
            TrackSelectionView trackSelectionView = (TrackSelectionView) found;
            trackSelectionView.setShowDisableOption(true);
            // The apply listener reads only one override per renderer, so multiple overrides stay
            // off.
            trackSelectionView.setAllowMultipleOverrides(false);
            trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
            MappingTrackSelector.MappedTrackInfo info = this.mappedTrackInfo;
            // The factory sets mappedTrackInfo and overrides before the page is shown.
            m3.k_2.c(info);
            int index = this.rendererIndex;
            boolean disabled = this.rendererDisabled;
            List<DefaultTrackSelector.SelectionOverride> selected = this.overrides;
            m3.k_2.c(selected);
            trackSelectionView.init(info, index, disabled, selected, null, this);
            return view;
        }
    }

}
