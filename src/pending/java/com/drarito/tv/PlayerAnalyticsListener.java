package com.drarito.tv;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.I_2;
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
 * arguments unchanged, and in the same order, to the matching I_2 method.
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
    @Override public final void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) { I_2.a(this, eventTime, audioAttributes); }
    @Override public final void onAudioCodecError(EventTime eventTime, Exception error) { I_2.b(this, eventTime, error); }
    @Override public final void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) { I_2.c(this, eventTime, decoderName, initializationDurationMs); }
    @Override public final void onAudioDecoderReleased(EventTime eventTime, String decoderName) { I_2.e(this, eventTime, decoderName); }
    @Override public final void onAudioDisabled(EventTime eventTime, DecoderCounters decoderCounters) { I_2.f(this, eventTime, decoderCounters); }
    @Override public final void onAudioEnabled(EventTime eventTime, DecoderCounters decoderCounters) { I_2.g(this, eventTime, decoderCounters); }
    @Override public final void onAudioInputFormatChanged(EventTime eventTime, Format format) { I_2.h(this, eventTime, format); }
    @Override public final void onAudioPositionAdvancing(EventTime eventTime, long playoutStartSystemTimeMs) { I_2.j(this, eventTime, playoutStartSystemTimeMs); }
    @Override public final void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) { I_2.k(this, eventTime, audioSessionId); }
    @Override public final void onAudioSinkError(EventTime eventTime, Exception error) { I_2.l(this, eventTime, error); }
    @Override public final void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) { I_2.m(this, eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs); }
    @Override public final void onAvailableCommandsChanged(EventTime eventTime, Player.Commands commands) { I_2.n(this, eventTime, commands); }
    @Override public final void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) { I_2.o(this, eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate); }
    @Override public final void onDecoderDisabled(EventTime eventTime, int trackType, DecoderCounters decoderCounters) { I_2.p(this, eventTime, trackType, decoderCounters); }
    @Override public final void onDecoderEnabled(EventTime eventTime, int trackType, DecoderCounters decoderCounters) { I_2.q(this, eventTime, trackType, decoderCounters); }
    @Override public final void onDecoderInitialized(EventTime eventTime, int trackType, String decoderName, long initializationDurationMs) { I_2.r(this, eventTime, trackType, decoderName, initializationDurationMs); }
    @Override public final void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format) { I_2.s(this, eventTime, trackType, format); }
    @Override public final void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) { I_2.t(this, eventTime, mediaLoadData); }
    @Override public final void onDrmKeysLoaded(EventTime eventTime) { I_2.u(this, eventTime); }
    @Override public final void onDrmKeysRemoved(EventTime eventTime) { I_2.v(this, eventTime); }
    @Override public final void onDrmKeysRestored(EventTime eventTime) { I_2.w(this, eventTime); }
    @Override public final void onDrmSessionAcquired(EventTime eventTime) { I_2.x(this, eventTime); }
    @Override public final void onDrmSessionManagerError(EventTime eventTime, Exception error) { I_2.z(this, eventTime, error); }
    @Override public final void onDrmSessionReleased(EventTime eventTime) { I_2.A(this, eventTime); }
    @Override public final void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) { I_2.B(this, eventTime, droppedFrames, elapsedMs); }
    /**
     * onEvents gets the Player and an Events set, not an EventTime, so it is passed on with those
     * two arguments.
     */
    @Override public final void onEvents(Player player, Events events) { I_2.C(this, player, events); }
    @Override public final void onIsLoadingChanged(EventTime eventTime, boolean isLoading) { I_2.D(this, eventTime, isLoading); }
    @Override public final void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) { I_2.E(this, eventTime, isPlaying); }
    @Override public final void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) { I_2.F(this, eventTime, loadEventInfo, mediaLoadData); }
    @Override public final void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) { I_2.G(this, eventTime, loadEventInfo, mediaLoadData); }
    @Override public final void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) { I_2.H(this, eventTime, loadEventInfo, mediaLoadData, error, wasCanceled); }
    @Override public final void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) { I_2.I(this, eventTime, loadEventInfo, mediaLoadData); }
    @Override public final void onLoadingChanged(EventTime eventTime, boolean isLoading) { I_2.J(this, eventTime, isLoading); }
    @Override public final void onMaxSeekToPreviousPositionChanged(EventTime eventTime, int maxSeekToPreviousPositionMs) { I_2.K(this, eventTime, maxSeekToPreviousPositionMs); }
    @Override public final void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int reason) { I_2.L(this, eventTime, mediaItem, reason); }
    @Override public final void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) { I_2.M(this, eventTime, mediaMetadata); }
    @Override public final void onMetadata(EventTime eventTime, Metadata metadata) { I_2.N(this, eventTime, metadata); }
    @Override public final void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady, int reason) { I_2.O(this, eventTime, playWhenReady, reason); }
    @Override public final void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) { I_2.P(this, eventTime, playbackParameters); }
    @Override public final void onPlaybackStateChanged(EventTime eventTime, int state) { I_2.Q(this, eventTime, state); }
    @Override public final void onPlaybackSuppressionReasonChanged(EventTime eventTime, int playbackSuppressionReason) { I_2.R(this, eventTime, playbackSuppressionReason); }
    @Override public final void onPlayerError(EventTime eventTime, PlaybackException playbackException) { I_2.S(this, eventTime, playbackException); }
    @Override public final void onPlayerReleased(EventTime eventTime) { I_2.T(this, eventTime); }
    @Override public final void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) { I_2.U(this, eventTime, playWhenReady, playbackState); }
    @Override public final void onPlaylistMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) { I_2.V(this, eventTime, mediaMetadata); }
    @Override public final void onPositionDiscontinuity(EventTime eventTime, int reason) { I_2.W(this, eventTime, reason); }
    /**
     * This callback does not pass through to I_2. It adds one to activity.lastSelectedIndex, the
     * count FpsCounterTask reads and sets back to 0 once a second. So the first rendered frame is
     * counted here as well as by FrameCounterListener.
     */
    @Override public final void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
        // Only this write and the one in FrameCounterListener raise the counter between
        // FpsCounterTask resets.
        activity.lastSelectedIndex++;
    }
    @Override public final void onRepeatModeChanged(EventTime eventTime, int repeatMode) { I_2.Z(this, eventTime, repeatMode); }
    @Override public final void onSeekBackIncrementChanged(EventTime eventTime, long seekBackIncrementMs) { I_2.a0(this, eventTime, seekBackIncrementMs); }
    @Override public final void onSeekForwardIncrementChanged(EventTime eventTime, long seekForwardIncrementMs) { I_2.b0(this, eventTime, seekForwardIncrementMs); }
    @Override public final void onSeekProcessed(EventTime eventTime) { I_2.c0(this, eventTime); }
    @Override public final void onSeekStarted(EventTime eventTime) { I_2.d0(this, eventTime); }
    @Override public final void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled) { I_2.e0(this, eventTime, shuffleModeEnabled); }
    @Override public final void onSkipSilenceEnabledChanged(EventTime eventTime, boolean skipSilenceEnabled) { I_2.f0(this, eventTime, skipSilenceEnabled); }
    @Override public final void onStaticMetadataChanged(EventTime eventTime, List list) { I_2.g0(this, eventTime, list); }
    @Override public final void onSurfaceSizeChanged(EventTime eventTime, int width, int height) { I_2.h0(this, eventTime, width, height); }
    @Override public final void onTimelineChanged(EventTime eventTime, int reason) { I_2.i0(this, eventTime, reason); }
    @Override public final void onTracksChanged(EventTime eventTime, TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) { I_2.j0(this, eventTime, trackGroupArray, trackSelectionArray); }
    @Override public final void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) { I_2.k0(this, eventTime, mediaLoadData); }
    @Override public final void onVideoCodecError(EventTime eventTime, Exception error) { I_2.l0(this, eventTime, error); }
    @Override public final void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) { I_2.m0(this, eventTime, decoderName, initializationDurationMs); }
    @Override public final void onVideoDecoderReleased(EventTime eventTime, String decoderName) { I_2.o0(this, eventTime, decoderName); }
    @Override public final void onVideoDisabled(EventTime eventTime, DecoderCounters decoderCounters) { I_2.p0(this, eventTime, decoderCounters); }
    @Override public final void onVideoEnabled(EventTime eventTime, DecoderCounters decoderCounters) { I_2.q0(this, eventTime, decoderCounters); }
    @Override public final void onVideoFrameProcessingOffset(EventTime eventTime, long totalProcessingOffsetUs, int frameCount) { I_2.r0(this, eventTime, totalProcessingOffsetUs, frameCount); }
    @Override public final void onVideoInputFormatChanged(EventTime eventTime, Format format) { I_2.s0(this, eventTime, format); }
    @Override public final void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) { I_2.v0(this, eventTime, videoSize); }
    @Override public final void onVolumeChanged(EventTime eventTime, float volume) { I_2.w0(this, eventTime, volume); }

    /**
     * These are the longer overloads of callbacks overridden above. Each is overridden on its own
     * and forwarded with all of its arguments, so whichever signature the player calls goes on to
     * I_2.
     */
    @Override public final void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) { I_2.d(this, eventTime, decoderName, initializedTimestampMs, initializationDurationMs); }
    @Override public final void onAudioInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) { I_2.i(this, eventTime, format, decoderReuseEvaluation); }
    @Override public final void onDrmSessionAcquired(EventTime eventTime, int state) { I_2.y(this, eventTime, state); }
    /**
     * This form carries both the old and new PositionInfo, unlike the two-argument
     * onPositionDiscontinuity above.
     */
    @Override public final void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) { I_2.X(this, eventTime, oldPosition, newPosition, reason); }
    @Override public final void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) { I_2.n0(this, eventTime, decoderName, initializedTimestampMs, initializationDurationMs); }
    @Override public final void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) { I_2.t0(this, eventTime, format, decoderReuseEvaluation); }

    /**
     * This five-argument size callback stores the video size for the on-screen overlay. The
     * VideoSize overload above only forwards to I_2.v0. The rotation and pixel aspect ratio are
     * ignored, so the overlay shows the decoded size as reported. For example, 1920 and 1080 are
     * shown as 1920x1080 even if a 90 degree rotation is still to be applied.
     */
    @Override
    public final void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // The width is kept in lastReconnectTime. FpsCounterTask prints it before the 'x'.
        activity.lastReconnectTime = width;
        // The height is kept in lastErrorCount. FpsCounterTask prints it after the 'x'.
        activity.lastErrorCount = height;
    }
}
