package app.player2;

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
import com.drarito.tv.model.Channel;
import app.databind.Binding;
import app.databind.BindingInflater;
import app.image.LoaderHolder;
import app.image.PictureLoader;
import app.image.PictureLoaderFactory;
import app.image.PictureLoaders;
import app.request.PictureRequest;
import app.runtime.NullChecks;
import app.target.PictureViewTarget;
import app.transition.FadeTransition;

import java.util.ArrayList;

/**
 * Lists the channels of currentGroup. A selection is a group and position pair, with -1 meaning
 * none.
 */
@SuppressLint("NotifyDataSetChanged")
public final class ChannelAdapter2 extends RecyclerView.Adapter {
    public final RecyclerView recyclerView;
    public final AppPreferences logoSettings;
    public final ArrayList<Channel> channels;
    public int currentGroup;
    public int selectedGroup;
    public int selectedPosition;
    public SelectionListener listener;

    public static final class ChannelViewHolder extends RecyclerView.ViewHolder {
        public final ChannelItemBinding binding;

        public ChannelViewHolder(ChannelItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public ChannelAdapter2(RecyclerView recyclerView) {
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

    /**
     * Positions that are stale, -1, or past the end are ignored, as is any group not on screen.
     */
    public final void refreshItem(int groupPosition, int channelPosition) {
        if (groupPosition == currentGroup && channelPosition >= 0 && channelPosition < channels.size()) {
            notifyItemChanged(channelPosition);
        }
    }

    /**
     * The old selection is refreshed before the new one so both rows redraw.
     */
    public final void selectItem(int groupPosition, int channelPosition) {
        int previousGroup = selectedGroup;
        int previousPosition = selectedPosition;
        selectedGroup = groupPosition;
        selectedPosition = channelPosition;
        refreshItem(previousGroup, previousPosition);
        refreshItem(selectedGroup, selectedPosition);

        RecyclerView recyclerView2 = recyclerView;
        if (recyclerView2 != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // Scroll the selected channel to the top of the list.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                linearLayoutManager.x = channelPosition;
                linearLayoutManager.y = 0;
                LinearLayoutManager.d_2 savedState = linearLayoutManager.z;
                if (savedState != null) {
                    savedState.f = -1;
                }
                linearLayoutManager.m0();
            } else {
                recyclerView2.b0(channelPosition);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        NullChecks.checkParameter("viewHolder", viewHolder);

        Object channelObject = this.channels.get(position);
        NullChecks.checkExpression("get(...)", channelObject);

        Channel item = (Channel) channelObject;
        ChannelItemBinding binding = viewHolder.binding;
        binding.setItem(item);
        binding.executePendingBindings();
        binding.cardView.setSelected(true);
        binding.setPosition(this.currentGroup);
        // The selected row is disabled. It stays enabled unless both its group index and its
        // position match the selection.
        binding.root.setEnabled(this.selectedGroup != binding.index || this.selectedPosition != position);
        // The listener captures the position at bind time, so a fresh one is made on every bind.
        binding.root.setOnClickListener(new PositionClickListener(this, binding, position));

        if (this.logoSettings.isUseLogo()) {
            ShapeableImageView shapeableImageView = binding.logo;
            NullChecks.checkExpression("imageLogo", shapeableImageView);
            String url = item.getLogoUrl();
            Context context = shapeableImageView.getContext();
            // Lazily create the shared image loader.
            PictureLoader imageLoader = LoaderHolder.instance;
            if (imageLoader == null) {
                synchronized (LoaderHolder.lock) {
                    imageLoader = LoaderHolder.instance;
                    if (imageLoader == null) {
                        Context applicationContext = context.getApplicationContext();
                        // An application that implements PictureLoaderFactory supplies the loader.
                        // Otherwise a default one is created.
                        PictureLoaderFactory loaderFactory = (applicationContext instanceof PictureLoaderFactory) ? (PictureLoaderFactory) applicationContext : null;
                        if (loaderFactory != null) {
                            imageLoader = loaderFactory.newLoader();
                        } else {
                            imageLoader = PictureLoaders.create(context);
                        }
                        LoaderHolder.instance = imageLoader;
                    }
                }
            }

            PictureRequest.Builder requestBuilder = new PictureRequest.Builder(shapeableImageView.getContext());
            requestBuilder.data = url;
            requestBuilder.target = new PictureViewTarget(shapeableImageView);
            requestBuilder.resolvedLifecycle = null;
            requestBuilder.resolvedSizeResolver = null;
            requestBuilder.resolvedScale = null;
            // Both placeholder and error use the channel icon, so a missing or failed logo shows
            // the default.
            requestBuilder.placeholderRes = R.drawable.ic_channel;
            requestBuilder.errorRes = R.drawable.ic_channel;
            requestBuilder.transitionFactory = new FadeTransition.Factory(100, 2);
            imageLoader.enqueue(requestBuilder.build());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NullChecks.checkParameter("parent", viewGroup);
        Context context = viewGroup.getContext();
        NullChecks.checkExpression("getContext(...)", context);

        // Passes false because the RecyclerView attaches the row itself.
        Binding inflated = BindingInflater.inflate(LayoutInflater.from(context), R.layout.channel_item, viewGroup, false, null);
        NullChecks.checkExpression("inflate(...)", inflated);
        return new ChannelViewHolder((ChannelItemBinding) inflated);
    }

    public interface SelectionListener {
        void onSelect(int group, int position);
    }
}
