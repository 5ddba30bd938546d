/*
 * Plays the channels in ChannelRepository.selectedChannels in a RecyclerView, either side by side
 * or one at a time. The ExoPlayer instances live in PlaybackAdapter's shared companion state.
 * selectChannel switches between a two-column grid and a snapping single-column list. It is called
 * from onCreate, from the back handler and from "TOGGLE_VIEW" local broadcasts, and those
 * broadcasts can also rebuild every player. In list mode a scroll listener unmutes only the fully
 * visible player and records it as focused. onPause and onResume toggle playWhenReady on all
 * players, and onDestroy releases them.
 */
package com.drarito.tv

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewbinding.ViewBindings
import model.ChannelRepository
import app.compat.InsetsControllerHelper
import app.player2.PlaybackAdapter
import app.viewbinding.MultiPlayerBinding
import com.google.android.exoplayer2.ExoPlayer

class MultiPlayerActivity : AppCompatActivity() {
    private lateinit var binding: MultiPlayerBinding
    private val snapHelper = PagerSnapHelper()
    private var adapter: PlaybackAdapter? = null
    private var receiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        val view = layoutInflater.inflate(R.layout.activity_multi_player, null, false)
        // The binding is built by hand, and a layout without recycler_view fails at once, with the
        // resource name in the message.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.recycler_view)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = view as FrameLayout
        binding = MultiPlayerBinding(layout, recyclerView)
        setContentView(layout)
        val channels = ChannelRepository.selectedChannels
        // Finishing before the adapter is made leaves adapter null, so the null checks in onPause,
        // onResume and onDestroy skip the shared players.
        if (channels.isEmpty()) {
            Toast.makeText(this, "There are no channels to play!", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        adapter = PlaybackAdapter().also { it.setupPlayers(this, channels) }
        // Starts in grid mode with the first player focused.
        selectChannel(ZERO_INDEX, true)
        LocalBroadcastManager.getInstance(this).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // "REMOVED" returns to the grid at position 0 without rebuilding the players.
                if (intent.getBooleanExtra("REMOVED", false)) {
                    selectChannel(ZERO_INDEX, true)
                    return
                }
                if (intent.getBooleanExtra("RESET_PLAYER", false)) {
                    // The old shared players are released before a new adapter is built from the
                    // current selection, so the two sets never play together.
                    if (adapter != null) PlaybackAdapter.releaseAll()
                    adapter = PlaybackAdapter().also { it.setupPlayers(this@MultiPlayerActivity, ChannelRepository.selectedChannels) }
                    selectChannel(ZERO_INDEX, true)
                    return
                }
                val position = intent.getIntExtra("POSITION", -1)
                // The flag passed is the opposite of the current grid state, so a position toggles
                // the view. Example: POSITION 3 while in the grid switches to the list at 3, and
                // from the list it goes back to the grid. A missing POSITION gives -1 and
                // finishes.
                if (position >= 0) selectChannel(position, adapter?.gridEnabled == false) else finish()
            }
        }.also { receiver = it }, IntentFilter("TOGGLE_VIEW"))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back finishes from the grid, or when there is only one player. From the list it
                // returns to the grid and keeps the focused position.
                if (adapter?.gridEnabled == true || adapter != null && PlaybackAdapter.players.size == 1) finish() else selectChannel(adapter?.focusedPosition ?: ZERO_INDEX, true)
            }
        })
    }
    
    override fun onDestroy() {
        receiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        if (adapter != null) PlaybackAdapter.releaseAll()
        super.onDestroy()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // In grid mode, or when the focused player's controls are already visible, keys get the
        // default handling.
        if (adapter?.gridEnabled == true || adapter?.holders?.get(adapter?.focusedPosition ?: ZERO_INDEX)?.playerView?.isControllerVisible == true) return super.onKeyUp(keyCode, event)
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // In list mode, DPAD_CENTER shows the focused player's controls. Once they are
            // visible, the check above passes later keys through.
            adapter?.holders?.get(adapter?.focusedPosition ?: ZERO_INDEX)?.playerView?.showController()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        if (adapter != null) {
            // Pausing only stops playback. The players are kept and resume in onResume.
            PlaybackAdapter.players.forEach { player: ExoPlayer -> player.playWhenReady = false }
        }
        super.onPause()
    }

    override fun onResume() {
        if (adapter != null) {
            PlaybackAdapter.players.forEach { player: ExoPlayer -> player.playWhenReady = true }
        }
        super.onResume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 and above the bars are hidden through the WindowInsetsController.
                // Older releases use the deprecated systemUiVisibility flags below.
                val controller = window.insetsController
                controller?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                if (controller != null) InsetsControllerHelper.configure(controller)
            } else {
                @Suppress("DEPRECATION") window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
        }
    }

    fun selectChannel(position: Int, gridEnabled: Boolean) {
        // Both layout managers are built on every call, and only one of them is attached below.
        val linear = LinearLayoutManager(this)
        val layoutManager = GridLayoutManager(this, 2)
        // The count comes from the shared player list, not from the adapter's own item count.
        val itemCount = if (adapter != null) PlaybackAdapter.players.size else 0
        // Odd counts get a lookup that widens the last item. Example: with 3 players, positions 0
        // and 1 share a row and position 2 spans both columns.
        if (itemCount % 2 != 0) layoutManager.spanSizeLookup = PlayerSpanSizeLookup(itemCount)
        // Listeners are removed before the adapter is detached and reattached below.
        if (adapter != null) PlaybackAdapter.removeListeners()
        adapter?.gridEnabled = gridEnabled
        adapter?.focusedPosition = position
        binding.recyclerView.apply {
            // Detaching the adapter first makes the RecyclerView rebind all holders under the new
            // layout manager.
            this.adapter = null
            // A single player always uses the linear layout, even when grid mode is requested.
            this.layoutManager = if (gridEnabled && itemCount > 1) layoutManager else linear
            clearOnScrollListeners()
            // The volume listener is only added for list layouts. In the grid, scrolling does not
            // change focus or volume.
            if (!gridEnabled || itemCount == 1) addOnScrollListener(ScrollVolumeListener(this, this@MultiPlayerActivity))
        }
        // Page snapping is only used for the single-column list
        snapHelper.attachToRecyclerView(if (gridEnabled && itemCount > 1) null else binding.recyclerView)
        binding.recyclerView.adapter = adapter
        // A position of -1 skips scrolling.
        if (position != -1) {
            binding.recyclerView.scrollToPosition(position)
        }
    }

    // Unmutes only the fully visible player and marks it as focused
    private class ScrollVolumeListener(
        private val recyclerView: RecyclerView,
        private val activity: MultiPlayerActivity,
    ) : RecyclerView.OnScrollListener() {
        
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            // The cast works for any layout manager this listener sees, because it is only added
            // with the linear manager. A result of -1, meaning no item is fully visible, mutes
            // every player and leaves focus unchanged.
            val focusedPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            activity.adapter?.let {
                PlaybackAdapter.players.forEachIndexed { index, player: ExoPlayer ->
                    if (index == focusedPosition) it.focusedPosition = focusedPosition
                    // Exactly one player, the fully visible one, plays at full volume. All the
                    // others are set to 0.
                    player.volume = if (index == focusedPosition) 1f else 0f
                }
            }
        }
    }

    /**
     * Only installed when the player count is odd, so the widened last item completes the final
     * row.
     */
    private class PlayerSpanSizeLookup(private val itemCount: Int) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val numColumns = 2
            // Every player takes one of the two columns but the last, which takes both.
            return if (position == itemCount - 1) numColumns else 1
        }
    }

    companion object {
        private const val ZERO_INDEX = 0
    }
}
