package com.drarito.tv;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.util.List;

/**
 * Receives every player analytics event for PlayerActivity. Only onRenderedFirstFrame and the
 * five-argument onVideoSizeChanged change activity state. Every other callback passes its
 * arguments unchanged, and in the same order, to the matching AnalyticsListener method.
 */
public final class PlayerAnalyticsListener implements AnalyticsListener {

    /**
     * Only this listener's size callback writes the video dimensions that FpsCounterTask shows.
     * The frame counter is also written by FrameCounterListener.
     */
    public final PlayerActivity activity;

    public PlayerAnalyticsListener(PlayerActivity activity) { this.activity = activity; }

    /**
     * From here on, each override is a one-line pass-through. To track a new event, replace its
     * body the way onRenderedFirstFrame does rather than adding a second listener.
     */
    /**
     * onEvents gets the Player and an Events set, not an EventTime, so it is passed on with those
     * two arguments.
     */
    /**
     * This callback does not pass through to AnalyticsListener. It adds one to activity.frameCount, the
     * count FpsCounterTask reads and sets back to 0 once a second. So the first rendered frame is
     * counted here as well as by FrameCounterListener.
     */
    @Override public final void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
        // Only this write and the one in FrameCounterListener raise the counter between
        // FpsCounterTask resets.
        activity.frameCount++;
    }

    /**
     * These are the longer overloads of callbacks overridden above. Each is overridden on its own
     * and forwarded with all of its arguments, so whichever signature the player calls goes on to
     * AnalyticsListener.
     */
    /**
     * This form carries both the old and new PositionInfo, unlike the two-argument
     * onPositionDiscontinuity above.
     */

    /**
     * This five-argument size callback stores the video size for the on-screen overlay. The
     * VideoSize overload above only forwards to AnalyticsListener. The rotation and pixel aspect ratio are
     * ignored, so the overlay shows the decoded size as reported. For example, 1920 and 1080 are
     * shown as 1920x1080 even if a 90 degree rotation is still to be applied.
     */
    @Override
    public final void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // The width is kept in videoWidth. FpsCounterTask prints it before the 'x'.
        activity.videoWidth = width;
        // The height is kept in videoHeight. FpsCounterTask prints it after the 'x'.
        activity.videoHeight = height;
    }
}
