/*
 * Shows load progress in one of two fragments: selector 0 targets a CategoriesFragment and any
 * other value a ChannelListFragment. The title gets the percent followed by a percent sign and the
 * subtitle the message. Both branches do nothing once the fragment is detached or has no view, so
 * a run that arrives after the view is gone changes nothing.
 */
package app.player3;

import app.binding.ListPanelBinding;
import app.binding.RecyclerBindingBase;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressUpdateRunnable implements Runnable {

    public final int switchingField;
    public final Fragment owner;
    public final int percent;
    public final String message;

    /**
     * The percent comes first in the argument list and the selector second.
     */
    public ProgressUpdateRunnable(int i, int i2, Fragment owner, String str) {
        this.switchingField = i2;
        this.owner = owner;
        this.percent = i;
        this.message = str;
    }

    @Override
    public final void run() {

        switch (switchingField) {
            case 0:
                CategoriesFragment categoriesFragment = (CategoriesFragment) this.owner;
                Intrinsics.checkNotNullParameter(categoriesFragment, "this$0");
                String str = this.message;
                Intrinsics.checkNotNullParameter(str, "$message");
                // Within this guard a binding that was never set still throws.
                if (categoriesFragment.isAdded() && categoriesFragment.getView() != null) {
                    RecyclerBindingBase recyclerBindingBase = categoriesFragment.binding;
                    if (recyclerBindingBase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // A percent of 45 shows as "45%".
                    recyclerBindingBase.titleText.setText(percent + "%");
                    RecyclerBindingBase recyclerBindingBase2 = categoriesFragment.binding;
                    if (recyclerBindingBase2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    recyclerBindingBase2.subtitleText.setText(str);
                    return;
                }
                return;
            default:
                // Every selector other than 0 lands here, so owner must then be a
                // ChannelListFragment.
                ChannelListFragment channelListFragment = (ChannelListFragment) this.owner;
                Intrinsics.checkNotNullParameter(channelListFragment, "this$0");
                String str2 = this.message;
                Intrinsics.checkNotNullParameter(str2, "$message");
                if (channelListFragment.isAdded() && channelListFragment.getView() != null) {
                    ListPanelBinding listPanelBinding = channelListFragment.binding;
                    if (listPanelBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    listPanelBinding.titleText.setText(percent + "%");
                    ListPanelBinding listPanelBinding2 = channelListFragment.binding;
                    if (listPanelBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    listPanelBinding2.subtitleText.setText(str2);
                    return;
                }
                return;
        }
    }
}
