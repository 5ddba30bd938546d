/*
 * Lists channel groups with a count beside each and opens ChannelActivity when a row is chosen.
 * Rows use a data-bound layout whose listener is this adapter, so a row click comes back through
 * onCategoryClick with the group and its position. The Context used to start the activity is taken
 * in onCreateViewHolder, so clicks depend on a row having been created first. Groups whose name
 * contains SERIES show a count of distinct show names instead of the channel count.
 */
package app.player2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemRowBinding;
import app.playlist.GroupUtils;
import com.drarito.tv.ChannelActivity;
import com.drarito.tv.R;
import model.Channel;
import model.ChannelGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class CategoryCountAdapter extends RecyclerView.Adapter implements CategoryLaunchListener {
    public final ArrayList<ChannelGroup> categories;
    /**
     * Assigned only in onCreateViewHolder, so it is null until the first row is created.
     */
    public Context context;

    public CategoryCountAdapter(ArrayList<ChannelGroup> categories) {
        this.categories = categories;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void onCategoryClick(ChannelGroup category, int position) {
        // FAVORITE is true only for the favorite-channels group at index 0.
        boolean isFavorites = GroupUtils.isFavoritesGroup(category);
        isFavorites &= position == 0;

        ArrayList<Channel> it = category.getChannels();
        // A group with a null channel list opens nothing, while an empty list still launches the
        // activity.
        if (it != null) {
            Intent intent = new Intent(this.context, ChannelActivity.class);
            // Only the group's index and the favorites flag are passed, not the group object.
            intent.putExtra("CATEGORY", position);
            intent.putExtra("FAVORITE", isFavorites);

            this.context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return this.categories != null ? this.categories.size() : 0;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChannelGroup category = null;
        if (this.categories != null) {
            category = this.categories.get(position);
        }

        CategoryCountHolder holder = (CategoryCountHolder) viewHolder;
        ItemRowBinding binding = holder.binding;
        binding.setItem(category);
        binding.executePendingBindings();
        binding.setCount(position);
        binding.setListener(this);

        int ch_count = 0;
        Collection channels;
        if (category != null && (channels = category.getChannels()) != null) {
            ch_count = channels.size();
        }

        // Series are counted by distinct show name, ignoring the episode suffix
        if (category != null) {
            String title = category.getName();
            // The match ignores case, so names such as Series or tv series also use the distinct
            // count.
            if (title != null && StringsKt.contains(title, "SERIES", true)) {
                ArrayList<Channel> seriesChannels = category.getChannels();
                int count = 0;
                if (seriesChannels != null) {
                    ArrayList<String> distinctItems = new ArrayList<>(seriesChannels.size());

                    String name;
                    // The add sits in the loop's update clause, so it also runs after continue,
                    // and each channel adds exactly one entry.
                    for (Iterator<Channel> iterator = seriesChannels.iterator(); iterator.hasNext(); distinctItems.add(name)) {
                        Channel ch = iterator.next();
                        name = ch.getName();
                        if (name != null) {
                            // Cuts the name at the first _Ep and trims it; a name with no _Ep is
                            // kept whole. For example, Show_Ep1, Show_Ep2 and Show all reduce to
                            // Show and count as one.
                            name = StringsKt.trim(StringsKt.substringBefore(name, "_Ep", name)).toString();
                            if (name != null) {
                                continue;
                            }
                        }

                        // A channel with a null name adds an empty string, so all unnamed channels
                        // together count as one show.
                        name = ch.getName();
                        if (name == null) {
                            name = "";
                        }
                    }

                    count = CollectionsKt.distinct(distinctItems).size();
                }

                // This replaces the raw size, and a null channel list gives 0.
                ch_count = count;
            }
        }

        binding.subtitleText.setText(String.valueOf(ch_count));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Get the context from the ViewGroup's context
        this.context = parent.getContext();
        // Category row layout
        ItemRowBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_category_fragment, parent, false, null);
        CategoryCountHolder holder = new CategoryCountHolder(binding.getRoot());
        holder.binding = binding;
        return holder;
    }

    public static final class CategoryCountHolder extends RecyclerView.ViewHolder {
        public ItemRowBinding binding;

        public CategoryCountHolder(View itemView) {
            super(itemView);
        }
    }
}
