/*
 * Each run reaches PlayerActivity views through bindingRoot and reads it again before every
 * access. If the binding is not set yet, it throws an uninitialized-property exception. The logo
 * job reads the current channel, and the hide job changes only visibility. The attach job also
 * reads the player field and the saved resize preference.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.view.View;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.binding.PlayerBindingBase;
import model.Channel;

import com.drarito.tv.PlayerActivity;

/**
 * One Runnable type for three jobs picked by kind: 0 loads the channel logo, 1 hides the controls
 * layout, and any other value attaches the player to the view.
 */
public final class PlayerViewBinder implements Runnable {
    /**
     * Only 0 and 1 are matched, so every other value, including negatives, runs the player-attach
     * branch.
     */
    public final int kind;
    public final PlayerActivity activity;

    public PlayerViewBinder(PlayerActivity playerActivity, int kind) {
        this.kind = kind;
        this.activity = playerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                PlayerBindingBase playerBindingBase = playerActivity.bindingRoot;
                if (playerBindingBase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                ImageView imageView = playerBindingBase.logoView;
                Intrinsics.checkNotNullExpressionValue(imageView, "channelLogoView");
                Channel channel = playerActivity.currentItem;
                // With no current channel the URL is null and takes the same hidden path as a URL
                // rejected by isBlank.
                String c = channel != null ? channel.getLogo() : null;
                // A URL that passes goes to Glide; nothing here checks that the image actually
                // loads.
                if (c == null || StringsKt.isBlank(c)) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    // Glide ties the request to the activity's lifecycle, loads it asynchronously,
                    // and fitCenter scales the image to fit inside the view.
                    com.bumptech.glide.Glide.with(playerActivity).load(c).fitCenter().into(imageView);
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                PlayerBindingBase playerBindingBase2 = playerActivity.bindingRoot;
                if (playerBindingBase2 != null) {
                    // GONE also removes controlsLayout from layout, unlike the INVISIBLE that
                    // ControlsHider uses for groupPrimary.
                    playerBindingBase2.controlsLayout.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                PlayerBindingBase playerBindingBase3 = playerActivity.bindingRoot;
                if (playerBindingBase3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                // A null player field detaches the view from any player.
                playerBindingBase3.playerView.setPlayer(playerActivity.player);
                PlayerBindingBase playerBindingBase4 = playerActivity.bindingRoot;
                if (playerBindingBase4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                // RESIZE_MODE is read from prefs on every run, and a missing key gives 0, which is
                // AspectRatioFrameLayout.RESIZE_MODE_FIT.
                playerBindingBase4.playerView.setResizeMode(playerActivity.settings.prefs.getInt("RESIZE_MODE", 0));
                PlayerBindingBase playerBindingBase5 = playerActivity.bindingRoot;
                if (playerBindingBase5 != null) {
                    // Focus moves to playerView only after the player is attached and the resize
                    // mode is applied.
                    playerBindingBase5.playerView.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
        }
    }
}
