/*
 * Runs one of three UI tasks picked by switchingField, with owner and element carrying the objects
 * that task needs. Case 0 shows a text in a CategoriesFragment's empty-state view. Case 1 takes a
 * loaded ChannelRepository and either loads it or shows an empty-playlist dialog. Case 2 ends a
 * double-tap seek burst by seeking once for all queued taps, and values from 3 up do nothing. Each
 * case casts owner and element to fixed types, so the caller must pair them with the matching
 * selector.
 */
package app.player3;

import app.binding.PlayerBindingBase;
import app.binding.RecyclerBindingBase;
import app.player.PlayerViewHolder;
import app.common.PlayerGestureHandler;
import app.playlist.Playlist;

import com.drarito.tv.PlayerActivity;
import com.drarito.tv.R;

import model.ChannelRepository;

import android.view.animation.AlphaAnimation;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.player.DialogConfirmListener;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {

    public final int switchingField;
    public final Object owner;
    /**
     * Second object for the chosen case: a String, a ChannelRepository or a PlayerGestureHandler.
     */
    public final Object element;

    public DispatchRunnable(Object obj, int i, Object obj2) {
        this.switchingField = i;
        this.owner = obj;
        this.element = obj2;
    }

    @Override
    public final void run() {
        Long l = null;
        switch (this.switchingField) {
            case 0:
                CategoriesFragment categoriesFragment = (CategoriesFragment) this.owner;
                Intrinsics.checkNotNullParameter(categoriesFragment, "this$0");
                String text = (String) this.element;
                Intrinsics.checkNotNullParameter(text, "$text");
                // A missing binding raises UninitializedPropertyAccessException instead of
                // skipping the update.
                RecyclerBindingBase recyclerBindingBase = categoriesFragment.binding;
                if (recyclerBindingBase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                recyclerBindingBase.emptyText.setText(text);
                RecyclerBindingBase recyclerBindingBase2 = categoriesFragment.binding;
                if (recyclerBindingBase2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                recyclerBindingBase2.emptyText.setSelected(true);
                return;
            case 1:
                CategoriesFragment categoriesFragment2 = (CategoriesFragment) this.owner;
                Intrinsics.checkNotNullParameter(categoriesFragment2, "this$0");
                ChannelRepository channelRepository = (ChannelRepository) this.element;
                // The snackbar is touched only when the load has not failed.
                if (!categoriesFragment2.loadFailed) {
                    BaseTransientBottomBar baseTransientBottomBar = categoriesFragment2.snackbar;
                    if (baseTransientBottomBar != null) {
                        baseTransientBottomBar.dismiss();
                    }
                }
                // An empty playlist stops here with a dialog that has no cancel, so the user must
                // pick settings, retry, which reloads the sources, or exit, which finishes the
                // activities.
                if (Playlist.isEmptyPlaylist(channelRepository)) {
                    String string = categoriesFragment2.getString(R.string.alert_empty_playlist);
                    AlertDialog.Builder builder = new AlertDialog.Builder(categoriesFragment2.requireContext());
                    builder.setTitle(R.string.warning);
                    builder.setMessage(string);
                    builder.setCancelable(false);
                    DialogConfirmListener dialogConfirmListener = new DialogConfirmListener(1, categoriesFragment2);
                    builder.setNeutralButton(R.string.action_settings, dialogConfirmListener);
                    builder.setNegativeButton(R.string.action_retry, new DialogClickListener(1, categoriesFragment2));
                    DialogClickListener dialogClickListener = new DialogClickListener(0, categoriesFragment2);
                    builder.setPositiveButton("EXIT", dialogClickListener);
                    AlertDialog create = builder.create();
                    create.show();
                    return;
                }
                categoriesFragment2.loadPlaylist(channelRepository);
                return;
            case 2:
                PlayerGestureHandler.SeekGestureListener seekGestureListener = (PlayerGestureHandler.SeekGestureListener) this.owner;
                Intrinsics.checkNotNullParameter(seekGestureListener, "this$0");
                PlayerGestureHandler playerGestureHandler = (PlayerGestureHandler) this.element;
                Intrinsics.checkNotNullParameter(playerGestureHandler, "this$1");
                // The burst ends here, so double-tap mode is cleared before the seek.
                seekGestureListener.doubleTapActive = false;
                boolean z = seekGestureListener.seekingBack;
                // Only the count for the tapped side is used; both counts are cleared afterwards.
                int i = z ? seekGestureListener.leftSeekCount : seekGestureListener.rightSeekCount;
                PlayerActivity playerActivity = ((PlayerViewHolder) playerGestureHandler).activity;
                BasePlayer basePlayer = playerActivity.player;
                // With no player or with a live stream, no seek is made and the queued taps are
                // dropped.
                if (basePlayer == null || basePlayer.isCurrentWindowLive()) {
                    seekGestureListener.leftSeekCount = 0;
                    seekGestureListener.rightSeekCount = 0;
                    return;
                }
                if (z) {
                    i *= -1;
                }
                // The label fades over 1.8 s, and fillAfter keeps it hidden afterwards. Left taps
                // fade seekBackText and right taps fade seekForwardText.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(1800L);
                alphaAnimation.setFillAfter(true);
                if (z) {
                    PlayerBindingBase playerBindingBase = playerActivity.bindingRoot;
                    if (playerBindingBase != null) {
                        playerBindingBase.seekBackText.startAnimation(alphaAnimation);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                        throw null;
                    }
                } else {
                    PlayerBindingBase playerBindingBase2 = playerActivity.bindingRoot;
                    if (playerBindingBase2 != null) {
                        playerBindingBase2.seekForwardText.startAnimation(alphaAnimation);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                        throw null;
                    }
                }
                // Each queued tap seeks ten seconds
                long j = i * 10000;
                SimpleExoPlayer simpleExoPlayer = playerActivity.player;
                if (simpleExoPlayer != null) {
                    // The target is clamped to [0, duration]: three back taps from 20000 ms give
                    // -10000, which becomes 0.
                    long currentPosition = simpleExoPlayer.getCurrentPosition() + j;
                    SimpleExoPlayer simpleExoPlayer2 = playerActivity.player;
                    if (simpleExoPlayer2 != null) {
                        l = simpleExoPlayer2.getDuration();
                    }
                    // The duration was read from the same player checked just above, so it is
                    // present here.
                    Intrinsics.checkNotNull(l);
                    simpleExoPlayer.seekTo(Math.max(Math.min(currentPosition, l.longValue()), 0L));
                }
                // Counts are cleared whether or not a seek happened, so the next burst starts from
                // zero.
                seekGestureListener.leftSeekCount = 0;
                seekGestureListener.rightSeekCount = 0;
                return;
            // Selectors 3, 4 and any others are accepted but do nothing.
            case 3:
                return;
            case 4:
                return;
            default:
                return;
        }
    }
}
