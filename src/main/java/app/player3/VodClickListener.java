/*
 * Performs the same three actions as LiveClickListener, but on MainFragment's RecyclerPanelBinding
 * and snackbar field. Type 0 opens the category spinner, type 1 dismisses the snackbar that is
 * currently stored, and other types start playback. The playback choice reads only the shared
 * ChannelRepository.selectedChannels list, so both listeners pick the same activity for the same
 * selection.
 */
package app.player3;

import android.content.Intent;
import android.view.View;

import app.binding.RecyclerPanelBinding;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.drarito.tv.MultiPlayerActivity;
import com.drarito.tv.PlayerActivity;

import androidx.fragment.app.Fragment;
import model.ChannelRepository;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for MainFragment. Type 0 opens the category spinner, type 1 calls dismiss() on the
 * current snackbar, and any other value starts playback.
 */
public final class VodClickListener implements View.OnClickListener {
    public final int type;
    public final MainFragment owner;

    public VodClickListener(MainFragment mainFragment, int type) {
        this.type = type;
        this.owner = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainFragment mainFragment = this.owner;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                RecyclerPanelBinding binding = mainFragment.binding;
                if (binding != null) {
                    // performClick opens the spinner's choices as if the user had tapped it.
                    binding.categorySpinner.performClick();
                    return;
                } else {
                    // throwUninitializedProperty always throws; the throw null is never reached.
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
            case 1:
                MainFragment mainFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(mainFragment2, "this$0");
                // Null when no snackbar has been stored; the click then does nothing.
                BaseTransientBottomBar baseTransientBottomBar = mainFragment2.snackbar;
                if (baseTransientBottomBar != null) {
                    baseTransientBottomBar.dismiss();
                    return;
                }
                return;
            default:
                Fragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // For example, 3 selected channels open MultiPlayerActivity, while 1 or 0 open
                // PlayerActivity.
                if (ChannelRepository.selectedChannels.size() > 1) {
                    // requireContext throws IllegalStateException if the fragment has been
                    // detached.
                    fragment.startActivity(new Intent(fragment.requireContext(), MultiPlayerActivity.class));
                    return;
                } else {
                    fragment.startActivity(new Intent(fragment.requireContext(), PlayerActivity.class));
                    return;
                }
        }
    }
}
