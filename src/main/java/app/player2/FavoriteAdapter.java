/*
 * Lists favorite channels kept in the static list ChannelRepository.selectedChannels, so every
 * adapter instance shows and edits the same data. addFavorite and removeFavorite change that list,
 * notify the adapter and show a toast. Each bound row gets a title sized to a fixed or derived
 * width and a remove button whose PayloadClickListener receives this adapter and the channel.
 * onCreateViewHolder records the parent width that onBindViewHolder uses when fixedWidth is 0.
 */
package app.player2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarito.tv.R;

import app.binding.FavoriteItemBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import model.Channel;
import model.ChannelRepository;
import app.player.PayloadClickListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

@SuppressLint("NotifyDataSetChanged")
public final class FavoriteAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final int fixedWidth;
    public final LocalBroadcastManager broadcastManager;
    /**
     * Width of the parent seen at the last onCreateViewHolder; 0 until the first holder is
     * created.
     */
    public int parentWidth;

    public static final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public FavoriteItemBinding binding;

        public FavoriteViewHolder(View view) {
            super(view);
        }
    }

    public FavoriteAdapter(Context context, int fixedWidth) {
        this.context = context;
        this.fixedWidth = fixedWidth;

        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        this.broadcastManager = instance;
    }

    @Override
    public final int getItemCount() {
        return ChannelRepository.selectedChannels.size();
    }

    public final void addFavorite(Channel channel) {
        // Duplicates are skipped through contains, which relies on Channel equality; a duplicate
        // is neither notified nor toasted.
        if (!ChannelRepository.selectedChannels.contains(channel)) {
            ChannelRepository.selectedChannels.add(channel);
            // The new channel sits at the end of the list, so only that slot is announced.
            notifyItemInserted(ChannelRepository.selectedChannels.size() - 1);
            Toast.makeText(this.context, R.string.favorite_added, Toast.LENGTH_SHORT).show();
        }
    }

    public final void removeFavorite(Channel channel) {
        // The whole list is redrawn and the toast appears even when the channel was not in the
        // list.
        ChannelRepository.selectedChannels.remove(channel);
        notifyDataSetChanged();
        Toast.makeText(this.context, R.string.favorite_deleted, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteViewHolder viewHolder = (FavoriteViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        FavoriteItemBinding binding = viewHolder.binding;
        int width = this.fixedWidth;
        // Zero means no fixed width, so four titles share the parent's width; a 1200-pixel parent
        // gives each title 300 pixels.
        if (width == 0) {
            width = this.parentWidth / 4;
        }

        binding.title.setWidth(width);

        Channel channel = ChannelRepository.selectedChannels.get(position);
        String name = channel.getName();
        binding.title.setText(name);

        PayloadClickListener listener = new PayloadClickListener(this, 1, channel);
        binding.removeButton.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        this.parentWidth = viewGroup.getWidth();
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.favorite_item, viewGroup, false);

        // missingId tracks the view being looked up, so the exception names the first one absent
        // from the layout.
        int missingId = R.id.removeButton;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, missingId);
        if (appCompatImageButton != null) {
            missingId = R.id.title;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, missingId);
            if (appCompatTextView != null) {
                FavoriteItemBinding binding = new FavoriteItemBinding((LinearLayoutCompat) inflate, appCompatImageButton, appCompatTextView);
                FavoriteViewHolder holder = new FavoriteViewHolder(inflate);
                holder.binding = binding;
                return holder;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
