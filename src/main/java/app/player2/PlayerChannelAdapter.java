/*
 * Shows the channels of one group in a RecyclerView and tracks a single selection as a group and
 * position pair. The selection changes through selectItem or through a row click handled by
 * PositionClickListener. Both update selectedGroup and selectedPosition, then call refreshItem for
 * the old and new pair, which redraws a row only if it belongs to currentGroup. A bound row is
 * disabled when it matches the selection, and when logos are enabled each row loads its channel
 * logo with Coil.
 */
package app.player2;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarito.tv.R;

import app.binding.ChannelItemBinding;
import app.common.AppPreferences;
import model.Channel;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;
import coil.transition.CrossfadeTransition;

import java.util.ArrayList;

@SuppressLint("NotifyDataSetChanged")
public final class PlayerChannelAdapter extends RecyclerView.Adapter {
    /**
     * Used by selectItem for scrolling; when null, selection happens without scrolling.
     */
    public final RecyclerView recyclerView;
    public final AppPreferences logoSettings;
    public final ArrayList<Channel> channels;
    /**
     * Group whose channels fill the list; it starts at -1, so no refresh matches it until it is
     * set.
     */
    public int currentGroup;
    /**
     * selectedGroup and selectedPosition both start at -1, meaning nothing is selected.
     */
    public int selectedGroup;
    public int selectedPosition;
    /**
     * Told about row clicks before the selection changes; may be null.
     */
    public SelectionListener listener;

    public static final class ChannelViewHolder extends RecyclerView.ViewHolder {
        public final ChannelItemBinding binding;

        public ChannelViewHolder(ChannelItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public PlayerChannelAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.logoSettings = new AppPreferences();
        this.channels = new ArrayList<>();
        this.currentGroup = -1;
        this.selectedGroup = -1;
        this.selectedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        return channels.size();
    }

    public final void refreshItem(int groupPosition, int channelPosition) {
        // Pairs from other groups and out-of-range positions are skipped, so the initial -1 or a
        // selection in another group causes no redraw.
        if (groupPosition == currentGroup && channelPosition >= 0 && channelPosition < channels.size()) {
            notifyItemChanged(channelPosition);
        }
    }

    public final void selectItem(int groupPosition, int channelPosition) {
        int previousGroup = selectedGroup;
        int previousPosition = selectedPosition;
        selectedGroup = groupPosition;
        selectedPosition = channelPosition;
        // The old and new rows are both redrawn, so the old one becomes enabled again and the new
        // one shows as disabled.
        refreshItem(previousGroup, previousPosition);
        refreshItem(selectedGroup, selectedPosition);

        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // Scroll the selected channel to the top of the list.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                linearLayoutManager.scrollToPositionWithOffset(channelPosition, 0);
            } else {
                // Other layout managers only bring the row into view, with no offset control.
                recyclerView.scrollToPosition(channelPosition);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        Channel item = this.channels.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");

        ChannelItemBinding binding = viewHolder.binding;
        binding.setItem(item);
        // Binding at once keeps a recycled row from showing the previous channel until the next
        // frame.
        binding.executePendingBindings();
        binding.cardView.setSelected(true);
        binding.setPosition(this.currentGroup);
        // Enabled unless this is the selected row; with selection (2, 5), the row at position 5 is
        // disabled when binding.index is 2.
        binding.root.setEnabled(this.selectedGroup != binding.index || this.selectedPosition != position);
        // A new listener is created on each bind, so a click uses this row's current binding and
        // position.
        binding.root.setOnClickListener(new PositionClickListener(this, binding, position));

        if (this.logoSettings.isUseLogo()) {
            ShapeableImageView shapeableImageView = binding.logo;
            Intrinsics.checkNotNullExpressionValue(shapeableImageView, "imageLogo");
            String url = item.getLogo();
            Context context = shapeableImageView.getContext();
            // Lazily create the shared image loader.
            // An application that implements ImageLoaderFactory supplies the loader.
            // Otherwise a default one is created.
            ImageLoader imageLoader = Coil.imageLoader(context);

            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
            requestBuilder.data(url);
            requestBuilder.target(new ImageViewTarget(shapeableImageView));
            // The channel icon shows while the logo loads and stays if loading fails.
            requestBuilder.placeholder(R.drawable.ic_channel);
            requestBuilder.error(R.drawable.ic_channel);
            // The logo fades in over 100 milliseconds.
            requestBuilder.transitionFactory(new CrossfadeTransition.Factory(100));
            imageLoader.enqueue(requestBuilder.build());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

        // Inflated with data binding so onBindViewHolder can set the item and position variables
        // on it.
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_channel_list, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        return new ChannelViewHolder((ChannelItemBinding) inflated);
    }

    public interface SelectionListener {
        void onSelect(int group, int position);
    }
}
