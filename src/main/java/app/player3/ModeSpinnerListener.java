/*
 * Maps the category spinner's position to a category name on the owning ChannelListFragment and
 * refilters: position 1 gives "VOD", 2 gives "SERIES", and any other position gives "LIVE".
 */
package app.player3;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

public final class ModeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ChannelListFragment owner;

    public ModeSpinnerListener(ChannelListFragment channelListFragment) {
        this.owner = channelListFragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(adapterView, "parent");
        // A selection that arrives while the fragment is not added changes neither category nor
        // the list.
        if (this.owner.isAdded()) {
            // Position 0, and any position above 2, falls to "LIVE"; TaskRunnable type 3 also sets
            // "LIVE" together with selection 0, so the spinner and the field agree.
            this.owner.category = position != 1 ? position != 2 ? "LIVE" : "SERIES" : "VOD";
            this.owner.filterByCategory();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // Nothing selected leaves the current category as it is.
        Intrinsics.checkNotNullParameter(adapterView, "parent");
    }
}
