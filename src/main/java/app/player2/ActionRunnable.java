/*
 * Runs one deferred UI action chosen by kind, casting target and payload to whatever that kind
 * expects. Kind 0 moves focus onto a channel card, choosing the logo container or the action
 * button from the logo preference. Kind 1 records a load failure on a fragment and shows a
 * persistent error snackbar. Other kinds return without doing anything, so each kind must be
 * paired with the matching target and payload types or the casts throw.
 */
package app.player2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.drarito.tv.R;

import app.binding.CardItemBinding;
import app.player3.MainFragment;
import app.player3.SnackbarCallback;
import app.player3.VodClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    public final int kind;
    /**
     * Receiver of the action: a SimpleChannelAdapter for kind 0, a MainFragment for kind 1.
     */
    public final Object target;
    /**
     * Argument of the action: the card's view holder for kind 0, the message text for kind 1.
     */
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
            case 0:
                SimpleChannelAdapter adapter = (SimpleChannelAdapter) receiver;
                SimpleChannelAdapter.SimpleChannelHolder viewHolder = (SimpleChannelAdapter.SimpleChannelHolder) argument;

                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");

                boolean useLogo = adapter.prefs.isUseLogo();
                CardItemBinding binding = viewHolder.binding;
                // With logos enabled the container layout takes focus; otherwise the action button
                // does.
                View view = useLogo ? binding.containerLayout : binding.actionButton;
                Intrinsics.checkNotNull(view);

                // Focus is requested only when it is elsewhere, so running on an already focused
                // card changes nothing.
                if (!view.hasFocus()) {
                    view.requestFocus();
                }
                break;
            case 1:
                MainFragment fragment = (MainFragment) receiver;
                String message = (String) argument;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(message, "$message");
                // The failure is recorded before any UI work, so the flag is set even if building
                // the snackbar throws.
                fragment.loadFailed = true;

                // Dismissing the earlier snackbar keeps at most one error message on screen at a
                // time.
                BaseTransientBottomBar previousSnackbar = fragment.snackbar;
                if (previousSnackbar != null) {
                    previousSnackbar.dismiss();
                }

                ViewDataBinding fragmentBinding = fragment.binding;
                // An unassigned binding means the fragment's view is not set up; this throws
                // rather than attaching the snackbar to nothing.
                if (fragmentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // LENGTH_INDEFINITE keeps the message up until Dismiss is pressed or it is
                // dismissed in code, as the next failure does above.
                Snackbar snackbar = Snackbar.make(fragmentBinding.getRoot(), message, Snackbar.LENGTH_INDEFINITE);
                Context context = snackbar.getContext();
                int color = ContextCompat.getColor(context, R.color.md_theme_primary);
                ViewGroup snackbarLayout = (ViewGroup) snackbar.getView();
                snackbarLayout.setBackgroundColor(color);

                int messageColor = ContextCompat.getColor(context, R.color.md_theme_onPrimary);
                // Child 0 of the snackbar view is taken to be its content layout, which holds both
                // the message view and the action view.
                TextView textView = ((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getMessageView();
                textView.setTextColor(messageColor);

                int actionColor = ContextCompat.getColor(context, R.color.md_theme_onPrimary);
                TextView actionView = ((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getActionView();
                actionView.setTextColor(actionColor);

                // Both the Dismiss action listener and the dismissal callback are given the
                // fragment.
                snackbar.setAction("Dismiss", new VodClickListener(fragment, 1));
                snackbar.addCallback(new SnackbarCallback(fragment));

                // Keeping the reference lets the next failure dismiss this snackbar at the top of
                // this branch.
                fragment.snackbar = snackbar;
                snackbar.show();
                break;
            case 2:
                break;
            case 3:
                break;
            default:
                break;
        }
    }
}
