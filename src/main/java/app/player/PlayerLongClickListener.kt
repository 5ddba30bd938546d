package app.player

import android.view.View
import android.widget.ImageButton
import com.drarito.tv.PlayerActivity
import com.drarito.tv.R

class PlayerLongClickListener(val player: PlayerActivity) : View.OnLongClickListener {
    /**
     * Toggles the lock, and the icon shows the new state. Returning true consumes the long press.
     */
    override fun onLongClick(v: View): Boolean {
        val locked = player.isLocked

        (v as ImageButton).setImageResource(if (!locked) R.drawable.ic_action_lock_close
        else R.drawable.ic_action_lock_open)

        player.setLocked(!locked)

        return true
    }
}
