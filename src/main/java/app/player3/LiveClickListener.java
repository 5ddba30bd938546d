/*
 * TaskRunnable type 1 uses type 1 of this class as the Dismiss action of the error snackbar. The
 * playback branch ignores the fragment's own state and picks the activity only from the size of
 * the shared ChannelRepository.selectedChannels list.
 */
package app.player3;

import android.content.Intent;
import android.view.View;

import app.binding.ListPanelBinding;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.drarito.tv.MultiPlayerActivity;
import com.drarito.tv.PlayerActivity;

import androidx.fragment.app.Fragment;
import model.ChannelRepository;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for ChannelListFragment. Type 0 opens the category spinner, type 1 calls dismiss() on
 * the current snackbar, and any other value starts playback.
 */
public final class LiveClickListener implements View.OnClickListener {
    public final int type;
    public final ChannelListFragment owner;

    public LiveClickListener(ChannelListFragment channelListFragment, int type) {
        this.type = type;
        this.owner = channelListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ChannelListFragment channelListFragment = this.owner;
                Intrinsics.checkNotNullParameter(channelListFragment, "this$0");
                ListPanelBinding binding = channelListFragment.binding;
                if (binding != null) {
                    // performClick runs the spinner's own click handling, which opens its choices
                    // as if the user had tapped it.
                    binding.categorySpinner.performClick();
                    return;
                } else {
                    // throwUninitializedProperty always throws; the throw null below it is never
                    // reached.
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
            case 1:
                ChannelListFragment channelListFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(channelListFragment2, "this$0");
                // The snackbar field holds the latest snackbar TaskRunnable stored; when it is
                // null no snackbar has been shown and the click does nothing.
                BaseTransientBottomBar baseTransientBottomBar = channelListFragment2.snackbar;
                if (baseTransientBottomBar != null) {
                    baseTransientBottomBar.dismiss();
                    return;
                }
                return;
            default:
                Fragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // With 2 or more selected channels MultiPlayerActivity opens; with 1 or 0,
                // PlayerActivity opens.
                if (ChannelRepository.selectedChannels.size() > 1) {
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached when the click arrives.
                    fragment.startActivity(new Intent(fragment.requireContext(), MultiPlayerActivity.class));
                    return;
                } else {
                    fragment.startActivity(new Intent(fragment.requireContext(), PlayerActivity.class));
                    return;
                }
        }
    }
}
