package app.player2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClickableRowBinding;
import app.favorite.FavoriteSorter;
import app.playlist.GroupUtils;
import com.drarito.tv.App;
import com.drarito.tv.R;
import model.Channel;
import model.ChannelGroup;
import model.ChannelRepository;
import com.drarito.tv.model.FavoriteList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Group list whose first row may be the favorite-channels group built from favorites. The selected row
 * is drawn disabled and unfocusable.
 */
public final class FavoriteCategoryAdapter extends RecyclerView.Adapter implements CategorySelectListener {
    public final ArrayList<ChannelGroup> categories;
    public OnCategorySelectedListener listener;
    public int selectedPosition = -1;

    public FavoriteCategoryAdapter(ArrayList<ChannelGroup> categories) {
        this.categories = categories;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void onCategoryClick(ChannelGroup category, int position) {
        // If either notify throws, the whole list is redrawn instead. oldSel is -1 before the
        // first selection.
        try {
            int oldSel = this.selectedPosition;
            this.selectedPosition = position;
            this.notifyItemChanged(oldSel);
            this.notifyItemChanged(position);
        } catch (Exception e) {
            this.notifyDataSetChanged();
        }

        this.selectedPosition = position;
        // isFavorites is true only when the favorite-channels group sits at index 0.
        boolean isFavorites = GroupUtils.isFavoritesGroup(category) && position == 0;

        ArrayList<Channel> list = category.getChannels();
        // The listener is called only when one is set and the group has a channel list.
        if (list != null) {
            if (this.listener != null) {
                this.listener.onCategorySelected(position, list, isFavorites);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.categories != null ? this.categories.size() : 0;
    }

    /**
     * Sorts favorites when SORT_FAVORITE is on (default off). Then it either puts the favorite-channels
     * group in front or refreshes the one already at row 0.
     */
    public final void refreshFavorites() {
        FavoriteList fav = ChannelRepository.favorites;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.AppUtils.getContext());

        if (prefs.getBoolean("SORT_FAVORITE", false)) {
            FavoriteSorter.sort(fav);
        }

        ArrayList<ChannelGroup> list = this.categories;
        if (list != null) {
            // A list with no groups yet gets the favorite-channels group as its only row, and selects it.
            ChannelGroup first = list.isEmpty() ? null : list.get(0);
            if (list.isEmpty() || first != null && !GroupUtils.isFavoritesGroup(first)) {
                // count is taken before the insert, so it covers every old row after the shift.
                // For example, 4 groups become rows 1 to 4 and the selected group moves down a row.
                int count = this.getItemCount();
                int selected = count == 0 ? 0 : this.selectedPosition + 1;

                GroupUtils.addFavoritesGroup(this.categories, fav.channels);
                this.notifyItemInserted(0);
                this.notifyItemRangeChanged(1, count);
                // Chosen again at its new row, so the channel grid plays from the shifted index.
                this.onCategoryClick(this.categories.get(selected), selected);
                return;
            }
        }

        ChannelGroup category = null;
        if (this.categories != null) {
            category = this.categories.get(0);
        }

        // Row 0 is already the favorite-channels group here, so only its channels are replaced and only
        // row 0 is redrawn.
        if (category != null) {
            category.setChannels(fav.channels);
        }

        this.notifyItemChanged(0);
    }

    /**
     * Drops the favorite-channels group from row 0 once its channel list is empty, then selects the new
     * first group at position 0. A null channel list counts as not empty, so that row is only
     * redrawn.
     */
    public final void removeEmptyFavorites() {
        ChannelGroup category = null;
        if (this.categories != null && !this.categories.isEmpty()) {
            category = this.categories.get(0);
        }

        if (category != null && GroupUtils.isFavoritesGroup(category)) {
            ArrayList<Channel> channelList = category.getChannels();
            if (channelList != null && channelList.isEmpty()) {
                if (this.categories != null) {
                    this.categories.remove(0);
                }

                this.notifyItemRemoved(0);
                // After the removal every remaining row shifts up by one, so all of them are
                // redrawn.
                this.notifyItemRangeChanged(0, this.getItemCount());

                if (this.categories != null) {
                    ChannelGroup next = CollectionsKt.firstOrNull(this.categories);
                    if (next != null) {
                        this.onCategoryClick(next, 0);
                    }
                }
            } else {
                this.notifyItemChanged(0);
            }
        } else {
            this.notifyItemChanged(0);
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChannelGroup category = null;
        if (this.categories != null) {
            category = this.categories.get(position);
        }

        FavoriteCategoryHolder holder = (FavoriteCategoryHolder) viewHolder;
        ClickableRowBinding binding = holder.binding;
        binding.setItem(category);
        binding.executePendingBindings();
        binding.setCount(position);
        binding.setListener(this);

        // The count defaults to the group's channel count, or 0 when there is none.
        int count = 0;
        Collection channels;
        if (category != null && (channels = category.getChannels()) != null) {
            count = channels.size();
        }

        // Series are counted by distinct show name, ignoring the episode suffix
        if (category != null) {
            String t = category.getName();
            if (t != null && StringsKt.contains(t, "SERIES", true)) {
                ArrayList<Channel> itemChs = category.getChannels();
                // Each channel adds one entry, and a channel with a null name is counted under the
                // empty string.
                int counting = 0;
                if (itemChs != null) {
                    ArrayList<String> distinctItems = new ArrayList<>(itemChs.size());
                    Iterator<Channel> iterator = itemChs.iterator();

                    while (iterator.hasNext()) {
                        Channel it = iterator.next();
                        String nameWithoutSeason = it.getName();
                        if (nameWithoutSeason != null) {
                            nameWithoutSeason = StringsKt.trim(StringsKt.substringBefore(nameWithoutSeason, "_Ep", nameWithoutSeason)).toString();
                            if (nameWithoutSeason != null) {
                                distinctItems.add(nameWithoutSeason);
                                continue;
                            }
                        }

                        nameWithoutSeason = it.getName();
                        if (nameWithoutSeason == null) {
                            nameWithoutSeason = "";
                        }

                        distinctItems.add(nameWithoutSeason);
                    }

                    counting = CollectionsKt.distinct(distinctItems).size();
                }

                count = counting;
            }
        }

        binding.subtitleText.setText(String.valueOf(count));
        // The selected row cannot be clicked or focused again. Every other row is re-enabled
        // explicitly because holders are recycled.
        boolean conditional = this.selectedPosition != position;
        binding.containerLayout.setEnabled(conditional);
        binding.containerLayout.setFocusable(conditional);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Category row layout
        ClickableRowBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_category, parent, false, null);

        FavoriteCategoryHolder holder = new FavoriteCategoryHolder(binding.getRoot());
        holder.binding = binding;
        return holder;
    }

    /**
     * Receives the chosen group's position, its channels, and whether it is the favorite-channels group
     * at index 0.
     */
    public interface OnCategorySelectedListener {
        void onCategorySelected(int position, ArrayList<Channel> channels, boolean isFavorites);
    }

    public static final class FavoriteCategoryHolder extends RecyclerView.ViewHolder {
        public ClickableRowBinding binding;

        public FavoriteCategoryHolder(View itemView) {
            super(itemView);
        }
    }
}
