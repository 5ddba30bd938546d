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
    @Override public final void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) { AnalyticsListener.super.onAudioAttributesChanged(eventTime, audioAttributes); }
    @Override public final void onAudioCodecError(EventTime eventTime, Exception error) { AnalyticsListener.super.onAudioCodecError(eventTime, error); }
    @Override public final void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) { AnalyticsListener.super.onAudioDecoderInitialized(eventTime, decoderName, initializationDurationMs); }
    @Override public final void onAudioDecoderReleased(EventTime eventTime, String decoderName) { AnalyticsListener.super.onAudioDecoderReleased(eventTime, decoderName); }
    @Override public final void onAudioDisabled(EventTime eventTime, DecoderCounters decoderCounters) { AnalyticsListener.super.onAudioDisabled(eventTime, decoderCounters); }
    @Override public final void onAudioEnabled(EventTime eventTime, DecoderCounters decoderCounters) { AnalyticsListener.super.onAudioEnabled(eventTime, decoderCounters); }
    @Override public final void onAudioInputFormatChanged(EventTime eventTime, Format format) { AnalyticsListener.super.onAudioInputFormatChanged(eventTime, format); }
    @Override public final void onAudioPositionAdvancing(EventTime eventTime, long playoutStartSystemTimeMs) { AnalyticsListener.super.onAudioPositionAdvancing(eventTime, playoutStartSystemTimeMs); }
    @Override public final void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) { AnalyticsListener.super.onAudioSessionIdChanged(eventTime, audioSessionId); }
    @Override public final void onAudioSinkError(EventTime eventTime, Exception error) { AnalyticsListener.super.onAudioSinkError(eventTime, error); }
    @Override public final void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) { AnalyticsListener.super.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs); }
    @Override public final void onAvailableCommandsChanged(EventTime eventTime, Player.Commands commands) { AnalyticsListener.super.onAvailableCommandsChanged(eventTime, commands); }
    @Override public final void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) { AnalyticsListener.super.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate); }
    @Override public final void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) { AnalyticsListener.super.onDownstreamFormatChanged(eventTime, mediaLoadData); }
    @Override public final void onDrmKeysLoaded(EventTime eventTime) { AnalyticsListener.super.onDrmKeysLoaded(eventTime); }
    @Override public final void onDrmKeysRemoved(EventTime eventTime) { AnalyticsListener.super.onDrmKeysRemoved(eventTime); }
    @Override public final void onDrmKeysRestored(EventTime eventTime) { AnalyticsListener.super.onDrmKeysRestored(eventTime); }
    @Override public final void onDrmSessionAcquired(EventTime eventTime) { AnalyticsListener.super.onDrmSessionAcquired(eventTime); }
    @Override public final void onDrmSessionManagerError(EventTime eventTime, Exception error) { AnalyticsListener.super.onDrmSessionManagerError(eventTime, error); }
    @Override public final void onDrmSessionReleased(EventTime eventTime) { AnalyticsListener.super.onDrmSessionReleased(eventTime); }
    @Override public final void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) { AnalyticsListener.super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs); }
    /**
     * onEvents gets the Player and an Events set, not an EventTime, so it is passed on with those
     * two arguments.
     */
    @Override public final void onEvents(Player player, Events events) { AnalyticsListener.super.onEvents(player, events); }
    @Override public final void onIsLoadingChanged(EventTime eventTime, boolean isLoading) { AnalyticsListener.super.onIsLoadingChanged(eventTime, isLoading); }
    @Override public final void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) { AnalyticsListener.super.onIsPlayingChanged(eventTime, isPlaying); }
    @Override public final void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) { AnalyticsListener.super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData); }
    @Override public final void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) { AnalyticsListener.super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData); }
    @Override public final void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) { AnalyticsListener.super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled); }
    @Override public final void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) { AnalyticsListener.super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData); }
    @Override public final void onLoadingChanged(EventTime eventTime, boolean isLoading) { AnalyticsListener.super.onLoadingChanged(eventTime, isLoading); }
    @Override public final void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int reason) { AnalyticsListener.super.onMediaItemTransition(eventTime, mediaItem, reason); }
    @Override public final void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) { AnalyticsListener.super.onMediaMetadataChanged(eventTime, mediaMetadata); }
    @Override public final void onMetadata(EventTime eventTime, Metadata metadata) { AnalyticsListener.super.onMetadata(eventTime, metadata); }
    @Override public final void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady, int reason) { AnalyticsListener.super.onPlayWhenReadyChanged(eventTime, playWhenReady, reason); }
    @Override public final void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) { AnalyticsListener.super.onPlaybackParametersChanged(eventTime, playbackParameters); }
    @Override public final void onPlaybackStateChanged(EventTime eventTime, int state) { AnalyticsListener.super.onPlaybackStateChanged(eventTime, state); }
    @Override public final void onPlaybackSuppressionReasonChanged(EventTime eventTime, int playbackSuppressionReason) { AnalyticsListener.super.onPlaybackSuppressionReasonChanged(eventTime, playbackSuppressionReason); }
    @Override public final void onPlayerError(EventTime eventTime, PlaybackException playbackException) { AnalyticsListener.super.onPlayerError(eventTime, playbackException); }
    @Override public final void onPlayerReleased(EventTime eventTime) { AnalyticsListener.super.onPlayerReleased(eventTime); }
    @Override public final void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) { AnalyticsListener.super.onPlayerStateChanged(eventTime, playWhenReady, playbackState); }
    @Override public final void onPlaylistMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) { AnalyticsListener.super.onPlaylistMetadataChanged(eventTime, mediaMetadata); }
    @Override public final void onPositionDiscontinuity(EventTime eventTime, int reason) { AnalyticsListener.super.onPositionDiscontinuity(eventTime, reason); }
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
    @Override public final void onRepeatModeChanged(EventTime eventTime, int repeatMode) { AnalyticsListener.super.onRepeatModeChanged(eventTime, repeatMode); }
    @Override public final void onSeekBackIncrementChanged(EventTime eventTime, long seekBackIncrementMs) { AnalyticsListener.super.onSeekBackIncrementChanged(eventTime, seekBackIncrementMs); }
    @Override public final void onSeekForwardIncrementChanged(EventTime eventTime, long seekForwardIncrementMs) { AnalyticsListener.super.onSeekForwardIncrementChanged(eventTime, seekForwardIncrementMs); }
    @Override public final void onSeekStarted(EventTime eventTime) { AnalyticsListener.super.onSeekStarted(eventTime); }
    @Override public final void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled) { AnalyticsListener.super.onShuffleModeChanged(eventTime, shuffleModeEnabled); }
    @Override public final void onSkipSilenceEnabledChanged(EventTime eventTime, boolean skipSilenceEnabled) { AnalyticsListener.super.onSkipSilenceEnabledChanged(eventTime, skipSilenceEnabled); }
    @Override public final void onSurfaceSizeChanged(EventTime eventTime, int width, int height) { AnalyticsListener.super.onSurfaceSizeChanged(eventTime, width, height); }
    @Override public final void onTimelineChanged(EventTime eventTime, int reason) { AnalyticsListener.super.onTimelineChanged(eventTime, reason); }
    @Override public final void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) { AnalyticsListener.super.onUpstreamDiscarded(eventTime, mediaLoadData); }
    @Override public final void onVideoCodecError(EventTime eventTime, Exception error) { AnalyticsListener.super.onVideoCodecError(eventTime, error); }
    @Override public final void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) { AnalyticsListener.super.onVideoDecoderInitialized(eventTime, decoderName, initializationDurationMs); }
    @Override public final void onVideoDecoderReleased(EventTime eventTime, String decoderName) { AnalyticsListener.super.onVideoDecoderReleased(eventTime, decoderName); }
    @Override public final void onVideoDisabled(EventTime eventTime, DecoderCounters decoderCounters) { AnalyticsListener.super.onVideoDisabled(eventTime, decoderCounters); }
    @Override public final void onVideoEnabled(EventTime eventTime, DecoderCounters decoderCounters) { AnalyticsListener.super.onVideoEnabled(eventTime, decoderCounters); }
    @Override public final void onVideoFrameProcessingOffset(EventTime eventTime, long totalProcessingOffsetUs, int frameCount) { AnalyticsListener.super.onVideoFrameProcessingOffset(eventTime, totalProcessingOffsetUs, frameCount); }
    @Override public final void onVideoInputFormatChanged(EventTime eventTime, Format format) { AnalyticsListener.super.onVideoInputFormatChanged(eventTime, format); }
    @Override public final void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) { AnalyticsListener.super.onVideoSizeChanged(eventTime, videoSize); }
    @Override public final void onVolumeChanged(EventTime eventTime, float volume) { AnalyticsListener.super.onVolumeChanged(eventTime, volume); }

    /**
     * These are the longer overloads of callbacks overridden above. Each is overridden on its own
     * and forwarded with all of its arguments, so whichever signature the player calls goes on to
     * I_2.
     */
    @Override public final void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) { AnalyticsListener.super.onAudioDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs); }
    @Override public final void onAudioInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) { AnalyticsListener.super.onAudioInputFormatChanged(eventTime, format, decoderReuseEvaluation); }
    @Override public final void onDrmSessionAcquired(EventTime eventTime, int state) { AnalyticsListener.super.onDrmSessionAcquired(eventTime, state); }
    /**
     * This form carries both the old and new PositionInfo, unlike the two-argument
     * onPositionDiscontinuity above.
     */
    @Override public final void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) { AnalyticsListener.super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason); }
    @Override public final void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) { AnalyticsListener.super.onVideoDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs); }
    @Override public final void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) { AnalyticsListener.super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation); }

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
