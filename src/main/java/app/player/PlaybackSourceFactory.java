/*
 * One class serves three roles, and which role works depends on the type of its single target. It
 * can be a channel-list selection listener that switches playback in a PlayerActivity, a
 * progressive-extractor factory wrapping an ExtractorsFactory, or a DRM provider returning one
 * fixed manager. Each method casts target to its own type and throws ClassCastException if target
 * holds another type.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.drarito.tv.PlayerActivity;

import java.util.ArrayList;

import app.player2.PlayerChannelAdapter;
import model.Channel;
import model.ChannelGroup;
import model.ChannelRepository;

public final class PlaybackSourceFactory implements PlayerChannelAdapter.SelectionListener, ProgressiveMediaExtractor.Factory, DrmSessionManagerProvider {
    // Either the player activity, an extractors factory or a DRM session manager
    public final Object target;

    /**
     * obj decides which of the interface methods can be used; nothing checks its type here.
     */
    public PlaybackSourceFactory(Object obj) {
        this.target = obj;
    }

    @Override
    public void onSelect(int groupIndex, int channelIndex) {
        onChannelSelected(groupIndex, channelIndex);
    }

    /**
     * Replaces currentItem, resets retryCount, stops and releases the old player, and then asks
     * the activity to play the new source.
     */
    public void onChannelSelected(int groupIndex, int channelIndex) {
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        // groupIndex and channelIndex must be in range; an out-of-range index throws from get.
        // A series queue counts in the series groups, as SetPlaylistCoroutine and the group switch do.
        ChannelGroup channelGroup = (ChannelGroup) (ChannelRepository.seriesCategories.contains(playerActivity.currentGroup) ? ChannelRepository.seriesCategories : ChannelRepository.current.getGroups()).get(groupIndex);
        // currentGroup is assigned before the null checks, so a null group is stored too.
        playerActivity.currentGroup = channelGroup;
        if (channelGroup != null) {
            ArrayList<Channel> channels = channelGroup.getChannels();
            if (channels != null) {
                Channel channel = channels.get(channelIndex);
                if (channel != null) {
                    playerActivity.currentItem = channel;
                    // retryCount starts again at 0 for each selected channel.
                    playerActivity.retryCount = 0;
                    SimpleExoPlayer simpleExoPlayer = playerActivity.player;
                    if (simpleExoPlayer != null) {
                        // The old player is paused and then released, but the field still holds
                        // the released instance when playCurrentSource runs.
                        simpleExoPlayer.setPlayWhenReady(false);
                    }
                    SimpleExoPlayer simpleExoPlayer2 = playerActivity.player;
                    if (simpleExoPlayer2 != null) {
                        simpleExoPlayer2.release();
                    }
                    playerActivity.playCurrentSource();
                }
            }
        }
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(com.google.android.exoplayer2.analytics.PlayerId playerId) {
        // The PlayerId is ignored, so both overloads return the same kind of adapter.
        return createProgressiveMediaExtractor();
    }

    public ProgressiveMediaExtractor createProgressiveMediaExtractor() {
        // Each call builds a new adapter, and all of them share the same ExtractorsFactory.
        return new BundledExtractorsAdapter((ExtractorsFactory) this.target);
    }

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        // Every MediaItem gets the same manager, because the item is never read.
        return (DrmSessionManager) this.target;
    }
}
