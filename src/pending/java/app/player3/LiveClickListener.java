package app.player3;

import android.content.Intent;
import android.view.View;

import app.binding.ListPanelBinding;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.drarito.tv.MultiPlayerActivity;
import com.drarito.tv.PlayerActivity;

import fragment.BaseFragment;
import com.drarito.tv.model.ChannelRepository;
import runtime.Intrinsics;

/**
 * Click handler for ChannelListFragment. Type 0 opens the category spinner, type 1 calls c(3) on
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
                Intrinsics.checkNotNullParameter("this$0", channelListFragment);
                ListPanelBinding binding = channelListFragment.binding;
                if (binding != null) {
                    binding.categorySpinner.performClick();
                    return;
                } else {
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
            case 1:
                ChannelListFragment channelListFragment2 = this.owner;
                Intrinsics.checkNotNullParameter("this$0", channelListFragment2);
                BaseTransientBottomBar baseTransientBottomBar = channelListFragment2.snackbar;
                // With no snackbar stored, the click does nothing.
                if (baseTransientBottomBar != null) {
                    baseTransientBottomBar.c(3);
                    return;
                }
                return;
            default:
                BaseFragment baseFragment = this.owner;
                Intrinsics.checkNotNullParameter("this$0", baseFragment);
                // selectedChannels is static and shared. More than one selection opens
                // MultiPlayerActivity, while zero or one opens PlayerActivity.
                if (ChannelRepository.selectedChannels.size() > 1) {
                    baseFragment.startActivity(new Intent(baseFragment.requireContext(), MultiPlayerActivity.class));
                    return;
                } else {
                    baseFragment.startActivity(new Intent(baseFragment.requireContext(), PlayerActivity.class));
                    return;
                }
        }
    }
}
