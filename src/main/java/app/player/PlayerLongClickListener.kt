/*
 * A long press toggles the lock and shows the icon for the new state; returning true consumes the
 * press so no click follows.
 */
package app.player

import android.view.View
import android.widget.ImageButton
import com.drarito.tv.PlayerActivity
import com.drarito.tv.R

class PlayerLongClickListener(val activity: PlayerActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val locked = activity.isLocked

        (v as ImageButton).setImageResource(if (!locked) R.drawable.ic_action_lock_close
        else R.drawable.ic_action_lock_open)

        activity.setLocked(!locked)

        return true
    }
}
