package app.player2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.drarito.tv.R;

import app.binding.CardItemBinding;
import app.compat.ContextResources;
import app.databind.Binding;
import app.player3.MainFragment;
import app.player3.SnackbarCallback;
import app.player3.VodClickListener;
import app.runtime.NullChecks;

/**
 * Runs one of five deferred actions picked by kind. Target and payload are cast to the types that
 * kind expects, so a mismatched pair fails with a ClassCastException only when run.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object argument = this.payload;
        Object receiver = this.target;
        switch (this.kind) {
            // Focuses the row's logo container when logos are on, otherwise its action button.
            // Focus is requested only if the view lacks it already.
            case 0:
                SimpleChannelAdapter adapter = (SimpleChannelAdapter) receiver;
                SimpleChannelAdapter.SimpleChannelHolder viewHolder = (SimpleChannelAdapter.SimpleChannelHolder) argument;

                NullChecks.checkParameter("this$0", adapter);
                NullChecks.checkParameter("$viewHolder", viewHolder);

                boolean useLogo = adapter.prefs.isUseLogo();
                CardItemBinding binding = viewHolder.binding;
                View view = useLogo ? binding.containerLayout : binding.actionButton;
                NullChecks.checkNotNull(view);

                if (!view.hasFocus()) {
                    view.requestFocus();
                }
                break;
            case 1:
                // Shows the given message in a snackbar on the channel list's root. The snackbar
                // is kept in fragment.snackbar so a later run can reach it.
                MainFragment fragment = (MainFragment) receiver;
                String message = (String) argument;
                NullChecks.checkParameter("this$0", fragment);
                NullChecks.checkParameter("$message", message);
                fragment.refreshing = true;

                // Any earlier snackbar is handled before the new one is built.
                BaseTransientBottomBar previousSnackbar = fragment.snackbar;
                if (previousSnackbar != null) {
                    previousSnackbar.c(3);
                }

                Binding fragmentBinding = fragment.channelList;
                if (fragmentBinding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }

                Snackbar snackbar = Snackbar.h(fragmentBinding.root, message);
                Context context = snackbar.h;
                int color = ContextResources.getColor(context, R.color.md_theme_primary);
                BaseTransientBottomBar.f_2 snackbarLayout = snackbar.i_2;
                snackbarLayout.setBackgroundColor(color);

                int messageColor = ContextResources.getColor(context, R.color.md_theme_onPrimary);
                // Assumes the bar's first child is a SnackbarContentLayout. Message and action
                // text both take onPrimary over the primary background.
                TextView textView = ((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getMessageView();
                textView.setTextColor(messageColor);

                int actionColor = ContextResources.getColor(context, R.color.md_theme_onPrimary);
                TextView actionView = ((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getActionView();
                actionView.setTextColor(actionColor);

                snackbar.i(new VodClickListener(fragment, 1));
                snackbar.a(new SnackbarCallback(fragment));

                fragment.snackbar = snackbar;
                snackbar.j();
                break;
            case 2:
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) receiver,
                        (String) argument);
                break;
            case 3:
                DrmSessionEventListener.EventDispatcher.a((DrmSessionEventListener.EventDispatcher) receiver,
                        (DrmSessionEventListener) argument);
                break;
            // Any kind other than 0 to 3 lands here, so an unknown kind casts the target to the
            // video dispatcher.
            default:
                VideoRendererEventListener.EventDispatcher.c((VideoRendererEventListener.EventDispatcher) receiver,
                        (DecoderCounters) argument);
                break;
        }
    }
}
