/*
 * Updates one grid cell's playback controls and error view from its ExoPlayer's events, and
 * retries failed playback. On STATE_READY it clears the retry count, marks the owner unmuted,
 * enables the focus target and sets seek, rewind, forward and track button visibility. It reads
 * the player and track selector stored at this position in PlaybackAdapter's shared static lists.
 * An error schedules a PrepareAction through a countdown started at 5, up to five times between
 * ready states.
 */
package app.player2;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.drarito.tv.R;
import app.binding.PlayerControlsBinding;
import app.common.CountdownTimer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

public final class PlayerListener implements Player.Listener {
    /**
     * Retries scheduled since the last STATE_READY; the reset there makes the five-retry cap apply
     * to each run of failures.
     */
    public int retryCount;
    public final PlaybackAdapter owner;
    public final PlaybackAdapter.PlayerViewHolder viewHolder;
    public final PlayerControlsBinding binding;
    /**
     * Index into the static PlaybackAdapter.players and trackSelectors lists; it must be valid
     * there whenever the state becomes ready.
     */
    public final int position;
    public final ExoPlayer player;

    public PlayerListener(
            PlaybackAdapter owner,
            PlaybackAdapter.PlayerViewHolder viewHolder,
            PlayerControlsBinding binding,
            int position,
            ExoPlayer player
    ) {
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.binding = binding;
        this.position = position;
        this.player = player;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Stays GONE for buffering and ready, so a retry that reaches buffering hides an error
        // view shown earlier.
        int errorVisibility = View.GONE;
        if (state == Player.STATE_READY) {
            retryCount = 0;
            owner.muted = false;
            viewHolder.binding.focusTarget.setEnabled(true);
            // Example: a live window yields GONE and hides the seek layout, while a non-live one
            // yields VISIBLE.
            int videoVisibility = PlaybackAdapter.players.get(position).isCurrentWindowLive()
                    ? View.GONE : View.VISIBLE;
            binding.seekLayout.setVisibility(videoVisibility);
            // Seek controls are shown only for seekable streams that are not live.
            int seekableLiveVisibility = PlaybackAdapter.players.get(position).isCurrentWindowSeekable()
                    ? videoVisibility : View.GONE;
            binding.rewindButton.setVisibility(seekableLiveVisibility);
            binding.forwardButton.setVisibility(seekableLiveVisibility);
            // The cast requires the stored selector to be a DefaultTrackSelector, otherwise it
            // throws ClassCastException.
            DefaultTrackSelector trackSelector = (DefaultTrackSelector) PlaybackAdapter.trackSelectors.get(position);
            MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
            // The track button is shown when an audio, video or text renderer has tracks.
            int trackVisibility = View.GONE;
            // Null before tracks are mapped, which leaves the button hidden.
            if (trackInfo != null) {
                int rendererCount = trackInfo.getRendererCount();
                for (int rendererIndex = 0; rendererIndex < rendererCount; rendererIndex++) {
                    TrackGroupArray trackGroups = trackInfo.getTrackGroups(rendererIndex);
                    // Renderers with no track groups are skipped; the first audio, video or text
                    // renderer with groups is enough, hence the break.
                    if (trackGroups.length != 0) {
                        int rendererType = trackInfo.getRendererType(rendererIndex);
                        if (rendererType == C.TRACK_TYPE_AUDIO
                                || rendererType == C.TRACK_TYPE_VIDEO
                                || rendererType == C.TRACK_TYPE_TEXT) {
                            trackVisibility = View.VISIBLE;
                            break;
                        }
                    }
                }
            }
            binding.tracksButton.setVisibility(trackVisibility);
        }

        if (state != Player.STATE_BUFFERING && state != Player.STATE_READY) {
            errorVisibility = View.VISIBLE;
        }
        viewHolder.binding.errorView.setVisibility(errorVisibility);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Retry playback after a countdown, at most five times.
        if (retryCount < 5) {
            // Once retryCount reaches 5, a later error only shows the error view; for example, a
            // sixth failure without reaching ready schedules nothing.
            CountdownTimer countdownTimer = new CountdownTimer();
            countdownTimer.listener = new PrepareAction(player);
            countdownTimer.startCountdown(5);
            retryCount++;
        }
        viewHolder.binding.errorView.setVisibility(View.VISIBLE);
        // The background highlight applies only in grid mode with more than one player.
        if (owner.gridEnabled && PlaybackAdapter.players.size() > 1) {
            viewHolder.binding.focusTarget.setBackground(
                    ContextCompat.getDrawable(owner.context, R.drawable.custom_btn)
            );
        }
    }
}
