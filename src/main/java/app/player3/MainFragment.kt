/*
 * Shows the main playlist screen: it loads channel sources, sorts their groups into LIVE, VOD and
 * SERIES, and renders the chosen kind with favorites and a multi-channel panel. Loading goes
 * through loadSources, setLoading and a SourceLoader with its listener. applyPlaylist then acts in
 * two stages: a first call stores the whole playlist in playlist, counts it and builds the
 * spinner. filterByCategory then passes back a filtered copy, which is sorted and bound.
 * Broadcasts on the local "MAIN_CALLBACK" action reload, refresh favorites, change the theme icon
 * or edit the multi-channel list. refreshTask repeats every 30 seconds only while content is
 * shown.
 */
package app.player3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.drarito.tv.App
import com.drarito.tv.PlayerActivity
import com.drarito.tv.R
import com.drarito.tv.model.Source
import app.binding.RecyclerPanelBinding
import app.common.AppPreferences
import app.common.FavoritesStore
import app.common.SourceLoader
import app.player.ActionClickListener
import app.player.FinishClickListener
import app.player.MultiActionClickListener
import app.player.MultiChannelInsertExtras
import app.player.MultiChannelRemoveExtras
import app.player.PlayerEventHandler
import app.player.ActionRunnable
import app.player2.ClickDispatcher
import app.player2.FavoriteAdapter
import app.player2.FavoriteCategoryAdapter
import app.player2.SimpleChannelAdapter
import model.Channel
import model.ChannelGroup
import model.ChannelRepository
import app.favorite.FavoriteSorter
import java.util.regex.Pattern
import kotlin.math.round
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Screen that owns the playlist state: the whole playlist, the chosen category, per-kind counts
 * and the load progress counters.
 */
class MainFragment : Fragment() {

    val settings = AppPreferences()
    val favorites = FavoritesStore()

    /**
     * Assigned by applyPlaylist's render path; the receiver's favorite callbacks read it, so they
     * need a playlist to have been rendered first.
     */
    lateinit var adapter: FavoriteCategoryAdapter
    lateinit var multiAdapter: FavoriteAdapter
    lateinit var binding: RecyclerPanelBinding
    @JvmField
    var channelAdapter: SimpleChannelAdapter? = null

    @JvmField
    var playlist: ChannelRepository? = null
    @JvmField
    var category = "LIVE"
    /**
     * Filled by countChannels: live and VOD count channels, series counts distinct show names.
     */
    var liveCount = 0
    var vodCount = 0
    var seriesCount = 0
    @JvmField
    val channelList = ArrayList<Any>()
    @JvmField
    var snackbar: Snackbar? = null

    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Each run starts ActionRunnable(2, this) on a new thread and schedules itself 30 seconds
     * later. setLoading(true) and onDestroyView stop the chain.
     */
    @JvmField
    val refreshTask = object : Runnable {
        override fun run() {
            Thread(ActionRunnable(2, this@MainFragment)).start()
            handler.postDelayed(this, 30000L)
        }
    }

    /**
     * Dispatches on the "MAIN_CALLBACK" string extra; an intent without it is ignored.
     */
    val mainReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.getStringExtra("MAIN_CALLBACK") ?: return) {
                "UPDATE_PLAYLIST" -> loadSources(false)
                "REMOVE_FAVORITE" -> adapter.removeEmptyFavorites()
                "REFRESH_FAVORITE" -> adapter.refreshFavorites()
                "theme_changed" -> {
                    // The icon shows the mode the button switches to: light icon in dark mode,
                    // dark icon otherwise.
                    val isDark = settings.isDarkMode
                    val btn = view?.findViewById<ImageView>(R.id.toggleThemeButton)
                    btn?.let {
                        if (isDark) it.setImageResource(R.drawable.ic_lightmode)
                        else it.setImageResource(R.drawable.ic_darkmode)
                    }
                }
                "CHANNEL_UI_CHANGED" -> {
                    channelAdapter?.notifyItemRangeChanged(0, channelAdapter!!.itemCount)
                }
                "INSERT_MULTICH" -> {
                    // From API 33 the channel is read through the helper; older releases read a
                    // Serializable extra under the same key. A missing or non-Channel extra leaves
                    // the panel unchanged.
                    val ch = if (Build.VERSION.SDK_INT >= 33)
                        MultiChannelInsertExtras.getInsertedChannel(intent)
                    else
                        @Suppress("DEPRECATION") intent.getSerializableExtra("INSERT_MULTICH") as? Channel
                    ch ?: return
                    multiAdapter.addChannel(ch); updateMultiLayout()
                }
                "REMOVE_MULTICH" -> {
                    val ch = if (Build.VERSION.SDK_INT >= 33)
                        MultiChannelRemoveExtras.getRemovedChannel(intent)
                    else
                        @Suppress("DEPRECATION") intent.getSerializableExtra("REMOVE_MULTICH") as? Channel
                    ch ?: return
                    multiAdapter.removeChannel(ch)
                    // Removing the last channel hides the panel. Otherwise the grid is
                    // rebuilt for the new count.
                    if (multiAdapter.itemCount == 0) binding.multiPanel.setVisibility(View.GONE) else updateMultiLayout()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecyclerPanelBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Sets listeners and the grid, then either reuses ChannelRepository.current or starts a load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.contentFrame.setOnClickListener(VodClickListener(this, 0))
        val viewHandler = Handler(Looper.getMainLooper())
        // viewLifecycleOwnerLiveData emits the view's LifecycleOwner; observed with
        // viewLifecycleOwner, the wrapper stops with this view.
        viewLifecycleOwnerLiveData.observe(viewLifecycleOwner, ObserverWrapper(HandlerPostFunction(viewHandler, 1, this)))
        val isDark = arguments?.getBoolean("dark_mode") ?: false
        view.findViewById<ImageView>(R.id.toggleThemeButton)!!.apply {
            if (isDark) setImageResource(R.drawable.ic_lightmode) else setImageResource(R.drawable.ic_darkmode)
        }
        val dm = resources.displayMetrics
        // Span count is the screen width less 215dp, divided by the poster width and rounded, with
        // a minimum of 7. For example, a 1920px screen at density 2 leaves 1490px; with 200px
        // posters that gives 7.45, rounded to 7.
        val available = dm.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 215.0f, dm).toInt()
        val posterWidth = resources.getDimension(R.dimen.poster_width).toInt()
        val spanCount = round(available.toDouble() / posterWidth).toInt()
        binding.channelsList.layoutManager = StaggeredGridLayoutManager(if (spanCount < 7) 7 else spanCount, StaggeredGridLayoutManager.VERTICAL)
        // Quit when a VPN connection is active
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // When the VPN network reports connected or connecting, a toast is shown and every
        // activity in the task is finished.
        if (cm.getNetworkInfo(ConnectivityManager.TYPE_VPN)?.isConnectedOrConnecting == true) {
            Toast.makeText(requireContext(), "Uninstall VPN", Toast.LENGTH_SHORT).show()
            activity?.finishAffinity()
        }
        binding.menuButton.setOnClickListener(ClickDispatcher(6, this))
        binding.multiActionButton.setOnClickListener(MultiActionClickListener(6, this))
        binding.actionButton.setOnClickListener(ActionClickListener(3, this))
        binding.finishButton.setOnClickListener(FinishClickListener(2, this))
        binding.multiButton.setOnClickListener(VodClickListener(this, 2))
        multiAdapter = FavoriteAdapter(requireContext(), posterWidth)
        binding.multiList.setAdapter(multiAdapter)
        // Hides the empty multi panel before any channel has been added.
        updateMultiLayout()
        // This receiver is unregistered in onDestroyView().
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mainReceiver, IntentFilter("MAIN_CALLBACK"))
        // An existing non-empty current playlist is reused instead of loading the sources again.
        // A copy of one kind is filtered again from its whole playlist.
        if (!PlaylistUtils.isEmpty(ChannelRepository.current)) applyPlaylist(ChannelRepository.current.whole) else loadSources(false)
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mainReceiver)
        // The notice refresh stops with the view; the next view's playlist starts it again.
        handler.removeCallbacks(refreshTask)
        super.onDestroyView()
    }

    /**
     * Keeps the whole playlist's groups whose kind equals category. Each kept group gets a new
     * ChannelGroup and list, so list changes on the copy leave the whole playlist's lists as they
     * are.
     */
    fun filterByCategory() {
        val source = playlist ?: return
        val filtered = ChannelRepository()
        val groups = ArrayList<ChannelGroup>()
        for (group in source.groups ?: emptyList()) {
            val channels = group.channels ?: emptyList()
            // Episode markers such as "S1 Ep2" identify series content
            val isSeries = channels.any { Pattern.compile("S\\d+[_ ]?Ep\\d+", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(it.name ?: "").find() }
            val isVod = channels.any { (it.url ?: "").contains("/vod/", ignoreCase = true) }
            val isLive = channels.any { (it.url ?: "").contains("/live/", ignoreCase = true) }
            val cat = if (isSeries) "SERIES" else if (isVod) "VOD" else "LIVE"
            if (cat == category) {
                groups.add(ChannelGroup().apply { name = group.name; this.channels = ArrayList(channels) })
            }
        }
        // With no matching groups, the list already shown stays in place and only a toast is
        // shown.
        // A first load that has none ends its loading overlay here.
        if (groups.isEmpty()) {
            Toast.makeText(requireContext(), "No $category content", Toast.LENGTH_SHORT).show()
            setLoading(false)
            return
        }
        filtered.groups = groups
        filtered.name = source.name
        filtered.entries.addAll(source.entries)
        // whole keeps the unfiltered source, so onViewCreated can filter ChannelRepository.current
        // again later.
        filtered.whole = source
        // playlist is already set here, so this call sorts and binds the copy and does not filter
        // again.
        applyPlaylist(filtered)
    }

    /**
     * Classifies groups the same way as filterByCategory and sums per kind.
     */
    fun countChannels(repo: ChannelRepository) {
        liveCount = 0; vodCount = 0; seriesCount = 0
        val seriesNames = HashSet<String>()
        for (group in repo.groups ?: emptyList()) {
            val chs = group.channels ?: emptyList()
            val isSeries = chs.any { Pattern.compile("S\\d+[_ ]?Ep\\d+", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(it.name ?: "").find() }
            val isVod = chs.any { (it.url ?: "").contains("/vod/", ignoreCase = true) }
            val isLive = chs.any {
                val url = it.url ?: ""
                url.contains("/live/", ignoreCase = true) || url.contains(".m3u8") || url.contains(".mpd")
            }
            when (if (isSeries) "SERIES" else if (isVod) "VOD" else "LIVE") {
                "LIVE" -> liveCount += chs.size
                "VOD" -> vodCount += chs.size
                "SERIES" -> for (ch in chs) {
                    val name = ch.name ?: ""
                    // Captures the text before the marker as the show name. "Show S1 Ep2" and
                    // "Show S2 Ep1" both give "Show", which counts as one series.
                    val m = Pattern.compile("(.+?)\\s*S\\d+[_ ]?Ep\\d+", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(name)
                    if (m.find(0)) seriesNames.add(m.group(1).trim())
                }
            }
        }
        seriesCount = seriesNames.size
    }

    fun setupCategorySpinner() {
        // Only runs with an attached fragment and a live view, because a background load can
        // finish after the view is gone.
        if (!isAdded || context == null || view == null) return
        val ctx = context ?: return
        val items = listOf(
            "LIVE || $liveCount",
            "VOD || $vodCount",
            "SERIES || $seriesCount"
        )
        val spinnerAdapter = ArrayAdapter(ctx, R.layout.list_channel_item, items)
        spinnerAdapter.setDropDownViewResource(R.layout.list_channel_item)
        binding.spinner.setAdapter(spinnerAdapter)
        binding.spinner.setSelection(0)
        binding.spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, v: View?, pos: Int, id: Long) {
                if (!isAdded) return
                // The positions follow the order of items: 0 LIVE, 1 VOD, 2 SERIES. Each selection
                // filters the whole playlist again.
                category = when (pos) { 1 -> "VOD"; 2 -> "SERIES"; else -> "LIVE" }
                filterByCategory()
            }
            override fun onNothingSelected(parent: AdapterView<*>) = Unit
        })
    }

    fun reportProgress(current: Int, total: Int, label: String) {
        if (!isAdded || view == null) return
        // Percentage capped at 100, with a zero or negative total treated as 1. For example, 3 of
        // 4 gives 75, and 0 of 0 gives 0.
        val progress = ((current.toFloat() / (if (total <= 0) 1 else total) * 100.0f).toInt()).coerceAtMost(100)
        App.runOnMainThread(ProgressRunnable(this, progress, label))
    }

    fun buildPlaylistUrl(deviceId: String): String {
        // Uses the first active source group and the first entry of its list, active or not;
        // without one, or with a path that has no host, the fixed host is used.
        val src = settings.getSources().firstOrNull { it.active }?.list?.firstOrNull()
        val host = src?.path?.let { Uri.parse(it).host } ?: "playlist.example"
        return String.format(getString(R.string.playlist_url_format), host, deviceId)
    }

    @JvmField
    var totalSources = 0
    @JvmField
    var loadedSources = 0
    @JvmField
    var loadFailed = false

    /**
     * Clears the shown groups and channels, starts the server refresh with the device id on the IO
     * dispatcher, and loads every active server of every active source group.
     */
    fun loadSources(forceRefresh: Boolean) {
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (cm.getNetworkInfo(ConnectivityManager.TYPE_VPN)?.isConnectedOrConnecting == true) {
            Toast.makeText(requireContext(), "Uninstall VPN", Toast.LENGTH_SHORT).show()
            activity?.finishAffinity()
        }
        setLoading(true)
        loadFailed = false
        binding.groupAdapter?.let {
            // The count is taken before clearing so the removal notice covers every old row.
            val itemCount = it.itemCount
            it.groups?.clear()
            it.notifyItemRangeRemoved(0, itemCount)
        }
        binding.channelAdapter?.let {
            val itemCount = it.itemCount
            it.channels?.clear()
            it.notifyItemRangeRemoved(0, itemCount)
        }

        val androidId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
        CoroutineScope(Dispatchers.IO).launch {
            refreshFromServer(this@MainFragment, androidId)
        }

        val allSources = ArrayList<Source>()
        // A server is loaded only if both it and its source group are active.
        for (sm in settings.getSources().filter { it.active }) {
            allSources.addAll(sm.list.filter { server -> server.active })
        }
        totalSources = allSources.size
        loadedSources = 0
        reportProgress(0, totalSources, "Starting...")
        SourceLoader().apply {
            // Each load collects into a fresh ChannelRepository.
            prepare(allSources, SourceLoadListener(this@MainFragment, ChannelRepository()))
            start(forceRefresh)
        }
    }

    /**
     * Switches between the loading overlay and the content. Leaving loading removes any pending
     * refreshTask before posting it, so only one 30-second chain runs.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            loadedSources = 0
            binding.overlayFrame.setVisibility(View.VISIBLE)
            binding.subtitleText.setText("0%")
            binding.titleText.setText("Loading playlist...")
            binding.contentFrame.setVisibility(View.GONE)
            handler.removeCallbacks(refreshTask)
        } else {
            binding.overlayFrame.setVisibility(View.GONE)
            handler.removeCallbacks(refreshTask)
            handler.post(refreshTask)
            binding.contentFrame.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The first call stores data as the whole playlist and filters it to LIVE. Later calls sort,
     * add favorites, bind and show data.
     */
    fun applyPlaylist(data: ChannelRepository) {
        if (playlist == null) {
            playlist = data
            countChannels(data)
            if (isAdded && view != null) setupCategorySpinner()
            category = "LIVE"; filterByCategory(); return
        }
        if (settings.isSortByCategory()) PlaylistUtils.sortGroups(data)
        val prefs = settings.prefs
        if (prefs.getBoolean("SORT_CHANNEL", false)) PlaylistUtils.sortChannels(data)
        PlaylistUtils.normalize(data)
        val favData = favorites.getFavorites()
        if (prefs.getBoolean("SORT_FAVORITE", false)) FavoriteSorter.sort(favData)
        val favChannels = favData.channels
        // With saved favorites the favorites group is added, otherwise any favorites group is
        // removed.
        if (favChannels != null && !favChannels.isEmpty()) PlaylistUtils.addFavorites(data, favChannels) else PlaylistUtils.removeFavorites(data)
        val newAdapter = FavoriteCategoryAdapter(data.groups)
        newAdapter.listener = PlayerEventHandler(data, 2, this)
        // Selecting the first group fills the channel list before the adapter is bound.
        newAdapter.groups?.firstOrNull()?.let { first -> newAdapter.selectGroup(first, 0) }
        adapter = newAdapter
        binding.groupAdapter = newAdapter
        // Publishing as current lets a new view of this screen reuse the playlist without loading.
        ChannelRepository.current = data
        favorites.syncPlaylist(data)
        setLoading(false)
        // Opens the player with the last watched item only when the preference is on and a startup
        // is still pending.
        if (prefs.getBoolean("OPEN_LAST_WATCHED", false) && PlayerActivity.isStartupPending) {
            val intent = Intent(requireContext(), PlayerActivity::class.java)
            intent.putExtra("PLAYER_PARCELABLE", settings.getLastWatched())
            // Once: each render of the playlist comes here, before the player's onCreate clears it.
            PlayerActivity.isStartupPending = false
            startActivity(intent)
        }
    }

    /**
     * The icon is the plus for zero or one channel and the multichannel icon for more. The grid
     * uses one column per channel.
     */
    fun updateMultiLayout() {
        val count = multiAdapter.itemCount
        val icon = if (count <= 1) R.drawable.ic_multiplus else R.drawable.ic_multichannel
        binding.multiButton.setImageResource(icon)
        binding.multiPanel.setVisibility(if (count == 0) View.GONE else View.VISIBLE)
        binding.multiList.setLayoutManager(StaggeredGridLayoutManager(count, StaggeredGridLayoutManager.VERTICAL))
    }

    /** Hands each IP address the LiveData gives (ClockTickRunnable) to a footer function. */
    class ObserverWrapper<T>(val function: Function1<Any?, Any?>) : Observer<T> {
        /**
         * Passes each value, unchanged, to the wrapped function.
         */
        override fun onChanged(value: T) {
            function.invoke(value)
        }
    }
}

// The names this screen calls its views, adapters and helpers by, on the classes that hold them now.
private val RecyclerPanelBinding.multiPanel get() = headerLayout
/**
 * Each property only renames a binding member, so the calls in this screen match the layout's
 * names.
 */
private val RecyclerPanelBinding.menuButton get() = playButton
private val RecyclerPanelBinding.multiActionButton get() = closeButton
private val RecyclerPanelBinding.actionButton get() = moreButton
private val RecyclerPanelBinding.finishButton get() = prevButton
private val RecyclerPanelBinding.multiButton get() = nextButton
private val RecyclerPanelBinding.spinner get() = categorySpinner
private val RecyclerPanelBinding.channelAdapter get() = secondAdapter
/** Set through setItemAdapter, so that the group list is bound again. */
private var RecyclerPanelBinding.groupAdapter: FavoriteCategoryAdapter?
    get() = itemAdapter
    set(value) = setItemAdapter(value)
private val FavoriteCategoryAdapter.groups get() = categories
private fun FavoriteCategoryAdapter.selectGroup(group: ChannelGroup, position: Int) = onCategoryClick(group, position)
/**
 * The cast throws ClassCastException when the item is not a Channel; the receiver only passes
 * values it has already read as Channel.
 */
private fun FavoriteAdapter.addChannel(channel: Any) = addFavorite(channel as Channel)
private fun FavoriteAdapter.removeChannel(channel: Any) = removeFavorite(channel as Channel)

/** app.playlist.Playlist's helpers under the names this screen gives them. */
private object PlaylistUtils {
    // Each function forwards its argument to app.playlist.Playlist and returns that function's
    // result.
    fun isEmpty(playlist: ChannelRepository?) = app.playlist.Playlist.isEmptyPlaylist(playlist)
    fun sortGroups(playlist: ChannelRepository?) = app.playlist.Playlist.sortGroups(playlist)
    fun sortChannels(playlist: ChannelRepository?) = app.playlist.Playlist.sortChannelsInGroups(playlist)
    fun normalize(playlist: ChannelRepository?) = app.playlist.Playlist.removeBlankChannels(playlist)
    fun addFavorites(playlist: ChannelRepository?, channels: ArrayList<Channel>) = app.playlist.Playlist.addChannels(playlist, channels)
    fun removeFavorites(playlist: ChannelRepository?) = app.playlist.Playlist.removeFavoritesGroup(playlist)
}
