/*
 * Click listener whose kind selects what target and payload must be. Kind 0 toggles a volume
 * slider and syncs it with the stored volume. Kind 1 removes a favourite and broadcasts the
 * removal. Kind 2 opens a mode popup while holding the player controller visible. Any other kind
 * flips category sorting, reloads the sources and updates the button's icon and a toast.
 */
package app.player

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import com.drarito.tv.PlayerActivity
import com.drarito.tv.R
import app.binding.EqualizerBindingBase
import app.binding.ItemPlayerBinding
import model.Channel
import app.player2.CompositeCallback
import app.player2.FavoriteAdapter
import app.player2.PlaybackAdapter
import app.player3.CategoriesFragment
import kotlin.jvm.internal.Ref

class PayloadClickListener(
    val target: Any,
    val kind: Int,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (kind) {

            0 -> {

                val activity = target as PlayerActivity
                val b = payload as EqualizerBindingBase

                val wrapper = b.sliderWrapper

                // Opening the slider sets it from VOLUME_CONTROL, a stored fraction scaled to
                // percent: 0.35 becomes 35, and the default 1 becomes 100. A new listener is
                // attached on every opening.
                if (wrapper.visibility == View.VISIBLE) {
                    wrapper.visibility = View.GONE
                } else {
                    wrapper.visibility = View.VISIBLE

                    val pct =
                        (activity.settings.prefs.getFloat("VOLUME_CONTROL", 1f) * 100).toInt()

                    b.verticalSeekBar.run {
                        progress = pct
                        setOnSeekBarChangeListener(
                            VolumeSeekListener(activity, b)
                        )
                    }
                }
            }

            1 -> {

                val adapter = target as FavoriteAdapter
                val channel = payload as Channel

                // The adapter drops the channel first; the MAIN_CALLBACK broadcast then carries
                // the action name and the channel as extras so receivers can do the same.
                adapter.removeFavorite(channel)

                adapter.broadcastManager.sendBroadcast(
                    Intent("MAIN_CALLBACK").apply {
                        putExtra("MAIN_CALLBACK", "REMOVE_MULTICH")
                        putExtra("REMOVE_MULTICH", channel)
                    }
                )
            }

            2 -> {

                val b = target as ItemPlayerBinding
                val adapter = payload as PlaybackAdapter

                val pv = b.playerView
                // The current timeout is saved and then set to 0 so the controller does not
                // auto-hide while the popup is open; the dismiss listener receives the saved
                // value.
                val timeout = pv.controllerShowTimeoutMs

                pv.controllerShowTimeoutMs = 0

                val popup = androidx.appcompat.widget.PopupMenu(adapter.context, view).apply {

                    inflate(R.menu.mode)

                    // Force icons to be shown in the popup
                    setForceShowIcon(true)

                    // Menu item clicks are handled by CompositeCallback bound to the adapter.
                    setOnMenuItemClickListener(CompositeCallback(adapter))

                    setOnDismissListener(ControllerTimeoutListener(timeout, 1, b))
                }

                // Current value of the mode LiveData, null while unset
                val mode = adapter.selectedIndex.value

                popup.menu.run {
                    // Mode 0 checks the second item and mode 3 the third; any other value, null
                    // included, leaves every item unchecked.
                    when (mode) {
                        0 -> getItem(1).isChecked = true
                        3 -> getItem(2).isChecked = true
                    }
                }

                popup.show()
            }

            else -> {

                val fragment = target as CategoriesFragment
                val state = payload as Ref.IntRef

                val settings = fragment.settings
                // newValue inverts the current sort setting and is written under SORT_CATEGORY
                // before the sources are reloaded.
                val newValue = !settings.isSortByCategory()

                val editor = settings.editor
                editor.putBoolean("SORT_CATEGORY", newValue)
                editor.apply()

                fragment.loadSources(true)

                // Icon and toast are chosen by reading isSortByCategory() again after the reload
                // rather than from newValue; the drawable id is stored in the shared IntRef so its
                // holder sees the current icon.
                state.element =
                    if (settings.isSortByCategory())
                        R.drawable.btn_sort_on
                    else
                        R.drawable.btn_sort_off

                (view as AppCompatImageButton).setImageResource(state.element)

                Toast.makeText(
                    fragment.requireContext(),
                    if (settings.isSortByCategory()) "Sorting ON" else "Sorting OFF",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
