/*
 * Adds one to the activity's frameCount for each video frame the player is about to render;
 * FpsCounterTask reads and resets that count once a second.
 */
package com.drarito.tv;

import android.media.MediaFormat;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;

public final class FrameCounterListener implements VideoFrameMetadataListener {

    public final PlayerActivity activity;

    public FrameCounterListener(PlayerActivity activity) { this.activity = activity; }

    @Override
    public final void onVideoFrameAboutToBeRendered(
            final long frameDuration, final long timeDiff,
            final Format format, final MediaFormat mediaFormat
    ) {
        activity.frameCount++;
    }
}
