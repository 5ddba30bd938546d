/*
 * Handles player buttons by action code: 1 pauses, 2 shows overlay 1, 0 steps back to the previous
 * group, and any other code locks the player.
 */
package app.player

import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import com.drarito.tv.PlayerActivity
import com.drarito.tv.R
import model.ChannelRepository

class PlayerButtonClickListener(val activity: PlayerActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            1 -> activity.player?.pause()
            2 -> activity.setOverlay(1)

            0 -> {
                // Indexing uses the series category list when the current group belongs to it, and
                // otherwise the current repository's groups.
                val list = if (ChannelRepository.seriesCategories.contains(activity.currentGroup)) {
                    ChannelRepository.seriesCategories
                } else ChannelRepository.current.getGroups()

                // Index 0 or below means there is no previous group; otherwise the index is
                // decremented and stored before loading, so index 3 loads list[2].
                if (activity.currentGroupIndex <= 0) {
                    Toast.makeText(activity, R.string.msg_no_selected, Toast.LENGTH_SHORT).show()
                } else {
                    val i = --activity.currentGroupIndex

                    activity.loadEpisodes(list[i])
                }
            }

            else -> if (!activity.isLocked) {
                (v as ImageButton).setImageResource(R.drawable.ic_action_lock_close)
                // This path only locks: the icon switches to closed and then the player is locked,
                // while an already locked player is left unchanged.
                activity.setLocked(true)
            }
        }
    }
}
