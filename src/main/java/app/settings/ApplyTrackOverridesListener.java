/*
 * Applies the track choices gathered by TrackSelectionDialog to a DefaultTrackSelector when a
 * dialog button is clicked. It starts from the parameters captured when the dialog was built,
 * rewrites each renderer's disabled flag and selection override from the dialog's per-renderer
 * states, and pushes the result back to the selector in one call.
 */
package app.settings;

import android.content.DialogInterface;

import app.settings.TrackSelectionDialog.RendererTracksFragment;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ApplyTrackOverridesListener implements DialogInterface.OnClickListener {
    public final DefaultTrackSelector.Parameters parameters;
    public final MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
    public final TrackSelectionDialog trackSelectionDialog;
    public final DefaultTrackSelector trackSelector;

    public ApplyTrackOverridesListener(DefaultTrackSelector.Parameters parameters, MappingTrackSelector.MappedTrackInfo mappedTrackInfo, TrackSelectionDialog trackSelectionDialog, DefaultTrackSelector trackSelector) {
        this.parameters = parameters;
        this.mappedTrackInfo = mappedTrackInfo;
        this.trackSelectionDialog = trackSelectionDialog;
        this.trackSelector = trackSelector;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DefaultTrackSelector.Parameters parameters2 = this.parameters;
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo2 = this.mappedTrackInfo;
        TrackSelectionDialog trackSelectionDialog2 = this.trackSelectionDialog;
        DefaultTrackSelector defaultTrackSelector = this.trackSelector;
        Intrinsics.checkNotNullParameter(parameters2, "$parameters");
        Intrinsics.checkNotNullParameter(mappedTrackInfo2, "$mappedTrackInfo");
        Intrinsics.checkNotNullParameter(trackSelectionDialog2, "$trackSelectionDialog");
        // The builder starts from the captured snapshot, not from the selector's current
        // parameters, so any change made to the selector in the meantime is replaced by
        // setParameters below.
        DefaultTrackSelector.Parameters.Builder buildUpon = parameters2.buildUpon();
        Intrinsics.checkNotNullExpressionValue(buildUpon, "buildUpon(...)");
        int rendererCount = mappedTrackInfo2.getRendererCount();
        // With zero renderers the loop is skipped and the snapshot is pushed back unchanged.
        if (rendererCount > 0) {
            int i2 = 0;
            do {
                // Overrides are cleared for every renderer first, so a renderer without a page
                // keeps none, and a page whose list is empty goes back to automatic selection.
                buildUpon.clearSelectionOverrides(i2);
                RendererTracksFragment rendererTracksFragment = trackSelectionDialog2.rendererStates.get(i2);
                // A renderer without a page is set enabled; for example, a renderer with no tracks
                // gets false even if the snapshot had it disabled.
                buildUpon.setRendererDisabled(i2, rendererTracksFragment != null ? trackSelectionDialog2.rendererStates.get(i2).rendererDisabled : false);
                RendererTracksFragment rendererTracksFragment2 = trackSelectionDialog2.rendererStates.get(i2);
                List list = rendererTracksFragment2 == null ? CollectionsKt.emptyList() : rendererTracksFragment2.overrides;
                Intrinsics.checkNotNull(list);
                // Only the first override is used; each page lets the user pick at most one
                // override.
                if (!list.isEmpty()) {
                    // The override's group index points into this renderer's current track groups,
                    // the same array the page built it from.
                    buildUpon.setSelectionOverride(i2, mappedTrackInfo2.getTrackGroups(i2), (DefaultTrackSelector.SelectionOverride) list.get(0));
                }
                i2 = i2 + 1;
            } while (i2 < rendererCount);
        }
        defaultTrackSelector.setParameters(buildUpon);
    }
}
