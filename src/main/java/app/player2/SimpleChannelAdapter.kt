/*
 * Shows one category's channels as cards without search: every card reports the category index as
 * its position and its own row as its index. As in the searchable adapter, onCreateViewHolder must
 * run before the callbacks, because it sets the context and broadcast manager they use. Selecting
 * a card starts the player with a ChannelRef built from those values and the constructor's
 * playlistMode. While a VPN network is connected it shows a toast instead, then empties the list
 * and reports the removal. A long press opens the favorites menu, whose listener also gets the
 * card's row.
 */
package app.player2

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.annotation.NonNull
import androidx.appcompat.widget.PopupMenu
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
 * channels may be null, and a null list shows zero rows.
 */
class SimpleChannelAdapter(@JvmField val channels: ArrayList<Channel>?, private val categoryIndex: Int,
                           @JvmField val showFavorites: Boolean,
                           private val playlistMode: Boolean
) : RecyclerView.Adapter<SimpleChannelAdapter.SimpleChannelHolder>(), ChannelCallback {
    /**
     * isUseLogo is read on every bind rather than cached.
     */
    @JvmField val prefs = AppPreferences()

    lateinit var context: Context
    lateinit var lbm: LocalBroadcastManager

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): SimpleChannelHolder {
        context = parent.context
        lbm = LocalBroadcastManager.getInstance(context)

        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<CardItemBinding>(inflater, R.layout.item_channel, parent, false)

        val holder = SimpleChannelHolder(binding.root)
        holder.binding = binding

        return holder
    }

    override fun onBindViewHolder(@NonNull viewHolder: SimpleChannelHolder, position: Int) {
        // Bind never runs for a null list, because the count is then 0; the safe call only
        // satisfies the nullable type.
        val channel = channels?.get(position)
        val binding = viewHolder.binding

        binding.channel = channel
        binding.executePendingBindings()

        val anchorView = binding.imageView
        binding.anchorView = anchorView  // Use the direct anchor view
        // Row 3 in category 2 binds position 2 and index 3.
        binding.position = categoryIndex
        binding.index = position
        binding.setCallback(this)

        binding.actionButton.visibility = if (prefs.isUseLogo) View.GONE else View.VISIBLE
        binding.containerLayout.visibility = if (prefs.isUseLogo) View.VISIBLE else View.GONE

        // Set initial focus on first item
        if (position == 0) {
            // Focus is requested after layout, and again each time row 0 is rebound.
            binding.root.post { viewHolder.itemView.requestFocus() }
        }

        // Load logo if enabled
        if (prefs.isUseLogo) {
            Glide.with(context)
                .load(channel?.logo)
                .override(200, 200)
                .fitCenter()
                .dontAnimate()
                .into(anchorView)
        }
    }

    override fun onItemAction(ch: Channel, position: Int, index: Int) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN)
        // A null network result counts as no VPN.
        val hasVpn = netInfo?.isConnectedOrConnecting == true
        if (hasVpn) {
            Toast.makeText(context, "Close VPN", Toast.LENGTH_LONG).show()
            // The count is read before clearing, because itemCount drops to 0 afterwards; e.g. 40
            // rows give notifyItemRangeRemoved(0, 40).
            val total = itemCount
            channels?.clear()
            notifyItemRangeRemoved(0, total)
        } else {
            val intent = Intent(context, PlayerActivity::class.java).apply {
                // The player receives the category and row from the card plus the constructor's
                // playlistMode.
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

        // A favorite gets the remove label, and an already selected channel gets the move-to-top
        // label.
        if (FavoriteSorter.isFavorite(favorites, ch)) {
            val item = popupMenuItems.findItem(R.id.menu_add_favorite)
            item.title = context.getString(R.string.remove_favorite)
        }

        if(selectedChannels.contains(ch)) {
            val item = popupMenuItems.findItem(R.id.add_multi)
            item.title = context.getString(R.string.move_top)
        }

        // Unlike the favorites-only arguments, this listener also receives the tapped row index.
        popupMenu.setOnMenuItemClickListener(
                SimpleChannelMenuListener(this, selectedChannels, ch, favorites, index))

        popupMenu.show()
    }

    override fun onViewFocus(v: View, focused: Boolean) {
        val parent = v.parent as? ViewGroup ?: return
        // Returns quietly when the parent or the card view is missing.
        val cardView = parent.findViewById<CardView>(R.id.cardView) ?: return

        // Focused cards scale to 120% with elevation 12, and unfocused ones go back to 100% and 0.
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
     * A null list counts as 0 rows.
     */
    override fun getItemCount(): Int = channels?.size ?: 0

    /**
     * The extra MAIN_CALLBACK carries the action name, and a non-null channel is stored under a
     * key equal to that name.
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

    class SimpleChannelHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: CardItemBinding
    }
}
