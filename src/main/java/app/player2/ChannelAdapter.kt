/*
 * Shows a searchable list of channel cards in a RecyclerView, keeping two parallel lists (Channel
 * objects and their ChannelRef coordinates) matched by index, so a card left after filtering still
 * reports its source position and index. onCreateViewHolder captures the context and local
 * broadcast manager that the click, long-click, focus and broadcast methods later rely on, and
 * onBindViewHolder makes this adapter the callback of every card. Selecting a card either launches
 * the player with a ChannelRef or, while a VPN network is connected, shows a toast instead. A long
 * press opens a favorites and selection menu, and filter rebuilds the visible lists from the full
 * ones.
 */
package app.player2

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.PopupMenu
import android.widget.Toast
import androidx.annotation.NonNull
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import app.common.AppPreferences
import app.favorite.FavoriteSorter
import model.Channel
import app.model.ChannelRef
import model.ChannelRepository
import com.bumptech.glide.Glide
import com.drarito.tv.PlayerActivity
import com.drarito.tv.R

/**
 * RecyclerView adapter for displaying channels
 * Handles channel selection, filtering, and favorite management
 */
class ChannelAdapter(
    private val channels: ArrayList<Channel>,
    private val items: ArrayList<ChannelRef>
) : RecyclerView.Adapter<ChannelAdapter.ChannelHolder>(), ChannelCallback {

    /**
     * The filtered copies start as the full lists; channels and items must have the same length
     * and order, because filter and onBindViewHolder pair them by index.
     */
    private var filteredChannels = ArrayList(channels)
    private var filteredItems = ArrayList(items)
    private val prefs = AppPreferences()
    /**
     * Always false, so every ChannelRef sent to the player carries playlistMode false.
     */
    private val playlistMode = false

    /**
     * Both are set only in onCreateViewHolder; the callbacks and sendCallback throw
     * UninitializedPropertyAccessException if called before any holder exists.
     */
    lateinit var context: Context
    lateinit var lbm: LocalBroadcastManager

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ChannelHolder {
        // Each inflation overwrites the stored context with that of the current parent.
        context = parent.context
        lbm = LocalBroadcastManager.getInstance(context)

        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<CardItemBinding>(inflater, R.layout.item_channel, parent, false)

        val holder = ChannelHolder(binding.root)
        // The holder's binding is lateinit, so it must be assigned here before onBindViewHolder
        // reads it.
        holder.binding = binding

        return holder
    }

    override fun onBindViewHolder(@NonNull viewHolder: ChannelHolder, position: Int) {
        val channel = filteredChannels[position]
        // The ChannelRef at the same filtered position supplies the source coordinates; e.g. if
        // only source entry 5 matches, row 0 binds items[5]'s position and index.
        val channelRef = filteredItems[position]

        val binding = viewHolder.binding

        binding.channel = channel
        // Forces the binding to apply now, so a recycled card does not briefly show its previous
        // channel.
        binding.executePendingBindings()

        val anchorView = binding.imageView
        binding.anchorView = anchorView  // Use the direct anchor view
        binding.position = channelRef.position
        binding.index = channelRef.index
        binding.setCallback(this)

        // Logo mode hides the action button and shows the logo container; otherwise the reverse.
        binding.actionButton.visibility = if (prefs.isUseLogo) View.GONE else View.VISIBLE
        binding.containerLayout.visibility = if (prefs.isUseLogo) View.VISIBLE else View.GONE

        // Set initial focus on first item
        if (position == 0) {
            // Posting defers the focus request until after layout; it runs again whenever row 0 is
            // rebound.
            binding.root.post { viewHolder.itemView.requestFocus() }
        }

        // Load logo if enabled
        if (prefs.isUseLogo) {
            Glide.with(context)
                .load(channel.logo)
                .override(200, 200)
                .fitCenter()
                .dontAnimate()
                .into(anchorView)
        }
    }

    override fun onItemAction(ch: Channel, position: Int, index: Int) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null result means no VPN network is present and counts as not connected.
        val netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN)

        if (netInfo?.isConnectedOrConnecting == true) {
            Toast.makeText(context, "Close VPN", Toast.LENGTH_LONG).show()
            channels.clear()
        } else {
            val intent = Intent(context, PlayerActivity::class.java).apply {
                // The player gets the position and index passed through the card's callback, which
                // come from the ChannelRef and not from the adapter row.
                putExtra("PLAYER_PARCELABLE", ChannelRef(position, index, playlistMode))
            }
            context.startActivity(intent)
        }
    }

    override fun onItemLongClick(v: View, ch: Channel, index: Int) {
        val favorites = ChannelRepository.favorites
        val selectedChannels = ChannelRepository.selectedChannels

        val popupMenu = PopupMenu(context, v)
        popupMenu.inflate(R.menu.channel_menu)

        val popupMenuItems = popupMenu.menu

        // Menu titles follow the channel's state: a favorite shows the remove label, and an
        // already selected channel shows the move-to-top label.
        if (FavoriteSorter.isFavorite(favorites, ch)) {
            val item = popupMenuItems.findItem(R.id.menu_add_favorite)
            item.title = context.getString(R.string.remove_favorite)
        }

        if (selectedChannels.contains(ch)) {
            val item = popupMenuItems.findItem(R.id.add_multi)
            item.title = context.getString(R.string.move_top)
        }

        // The listener gets this adapter plus the shared favorites and selection lists from
        // ChannelRepository.
        popupMenu.setOnMenuItemClickListener(
            FavoriteMenuListener(this, selectedChannels, ch, favorites)
        )
        popupMenu.show()
    }

    override fun onViewFocus(v: View, focused: Boolean) {
        // The card is looked up through the focused view's parent, and the method returns quietly
        // if either one is missing.
        val parent = v.parent as? ViewGroup ?: return
        val cardView = parent.findViewById<CardView>(R.id.cardView) ?: return

        // A focused card grows to 120% with elevation 12; losing focus restores 100% and 0.
        val targetScale = if (focused) 1.2f else 1.0f
        val elevation = if (focused) 12f else 0f

        cardView.animate()
            .scaleX(targetScale)
            .scaleY(targetScale)
            .setDuration(150L)
            .setInterpolator(DecelerateInterpolator())
            .start()

        cardView.cardElevation = elevation
    }

    /**
     * The count follows the filtered list, which filteredItems must match in length.
     */
    override fun getItemCount(): Int = filteredChannels.size

    /**
     * Broadcasts locally with action MAIN_CALLBACK; the extra MAIN_CALLBACK holds the action name,
     * and a non-null channel is stored under that same name, e.g. ("X", ch) gives extras
     * MAIN_CALLBACK="X" and X=ch.
     */
    fun sendCallback(action: String, channel: Channel?) {
        val intent = Intent("MAIN_CALLBACK").apply {
            putExtra("MAIN_CALLBACK", action)
            if (channel != null) {
                putExtra(action, channel)
            }
        }
        lbm.sendBroadcast(intent)
    }

    /**
     * Filters channels based on search query
     * @param query Search query string
     */
    fun filter(query: String) {
        // An empty query restores fresh copies of the full lists.
        if (query.isEmpty()) {
            filteredChannels = ArrayList(channels)
            filteredItems = ArrayList(items)
        } else {
            val searchResults = ArrayList<Channel>()
            val resultsItems = ArrayList<ChannelRef>()

            for (i in channels.indices) {
                // Channels with a null name never match; matching ignores case, so "news" finds
                // "World NEWS".
                channels[i].name?.let { title ->
                    if (title.contains(query, true)) {
                        searchResults.add(channels[i])
                        // Adding items[i] in step with channels[i] keeps both filtered lists
                        // aligned.
                        resultsItems.add(items[i])
                    }
                }
            }

            filteredChannels = searchResults
            filteredItems = resultsItems
        }

        // A full refresh is used because the result set can change in any way.
        notifyDataSetChanged()
    }

    class ChannelHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: CardItemBinding
    }
}
