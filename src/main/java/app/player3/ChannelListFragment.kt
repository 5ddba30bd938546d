/*
 * Runs the channel list screen: a category list, a channel grid, a second list held by
 * multiAdapter, a category spinner and a loading overlay. A playlist reaches applyPlaylist in one
 * of two ways: it is cached already, or reloadPlaylist gathers the active source entries and hands
 * them to a SourceLoader. The first playlist applyPlaylist receives is stored in playlist and
 * counted into LIVE, VOD and SERIES totals for the spinner. It is then filtered to one kind, and
 * the filtered copy goes back through applyPlaylist, where it is sorted, merged with favorites and
 * bound to the adapters. A local broadcast receiver, registered only while the view exists,
 * applies favorite, list, theme and reload requests. When loading ends, a main-thread timer starts
 * a background ActionRunnable every 30 seconds until the next load or until the view is destroyed.
 */
package app.player3

import app.player2.ClickDispatcher
import app.player2.FavoriteAdapter
import app.player2.FavoriteCategoryAdapter
import app.player2.SimpleChannelAdapter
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
import app.common.AppPreferences
import app.common.FavoritesStore
import app.common.SourceLoader
import model.Channel
import model.ChannelGroup
import model.ChannelRepository
import app.binding.ListPanelBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.player.ActionClickListener
import app.player.ActionRunnable
import app.player.FinishClickListener
import app.player.MultiActionClickListener
import app.player.MultiChannelInsertExtras
import app.player.MultiChannelRemoveExtras
import app.player.PlayerEventHandler
import app.favorite.FavoriteSorter
import app.playlist.Playlist
import java.util.regex.Pattern

class ChannelListFragment : Fragment() {
    lateinit var binding: ListPanelBinding
    @JvmField
    var totalChannels = 0
    @JvmField
    var loadedCount = 0
    @JvmField
    var playlist: ChannelRepository? = null
    lateinit var adapter: FavoriteCategoryAdapter
    lateinit var multiAdapter: FavoriteAdapter
    @JvmField
    var channelAdapter: SimpleChannelAdapter? = null
    @JvmField
    var loadFailed = false
    val settings = AppPreferences()
    val favorites = FavoritesStore()
    @JvmField
    val loadedItems = mutableListOf<Any>()
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListPanelBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.contentFrame.setOnClickListener(LiveClickListener(this, 0))
        val mainHandler = Handler(Looper.getMainLooper())
        // Each view lifecycle owner the fragment gets is passed, as it arrives, to a
        // HandlerPostFunction built on the main handler.
        viewLifecycleOwnerLiveData.observe(viewLifecycleOwner, FunctionObserver(HandlerPostFunction(mainHandler, 0, this)))
        // Missing arguments or a missing key count as light mode.
        val isDarkMode = arguments?.getBoolean("dark_mode") ?: false
        val themeIcon = view.findViewById<ImageView>(R.id.toggleThemeButton)!!
        if (isDarkMode) {
            themeIcon.setImageResource(R.drawable.ic_dark)
        } else {
            themeIcon.setImageResource(R.drawable.ic_bright)
        }
        // Span count of the middle grid: width left of the 215dp side panel divided by the item width, at least 7
        val m = resources.displayMetrics
        val screenWidthPx = m.widthPixels
        val leftWidthDp = 215f
        val leftWidthPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, leftWidthDp, m
        ).toInt()
        val available = screenWidthPx - leftWidthPx
        val itemWidthPx = resources.getDimension(R.dimen.list_item_width).toInt()
        val rawSpan = available.toDouble() / itemWidthPx.toDouble()
        // Example: a 1920px screen at density 2 loses 430px to the panel, leaving 1490px; with
        // 200px items that is 7.45, which rounds to 7, and with 150px items it is 9.93, which
        // rounds to 10. Math.rint rounds halves to even, so 8.5 gives 8.
        val middleSpanCount = Math.rint(rawSpan).toInt().coerceAtLeast(7)
        val layoutManager = StaggeredGridLayoutManager(middleSpanCount)
        binding.channelsList.setLayoutManager(layoutManager)
        // Refuse to run while a VPN is connected
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN)
        if (networkInfo?.isConnectedOrConnecting == true) {
            Toast.makeText(requireContext(), "Uninstall VPN", Toast.LENGTH_SHORT).show()
            activity?.finishAffinity()
        }
        binding.playButton.setOnClickListener(ClickDispatcher(5, this))
        binding.closeButton.setOnClickListener(MultiActionClickListener(5, this))
        binding.channelsList.setClipChildren(false)
        binding.channelsList.setClipToPadding(false)
        binding.moreButton.setOnClickListener(ActionClickListener(2, this))
        binding.prevButton.setOnClickListener(FinishClickListener(1, this))
        binding.nextButton.setOnClickListener(LiveClickListener(this, 2))
        // Uses the same item width as the span calculation above.
        multiAdapter = FavoriteAdapter(requireContext(), itemWidthPx)
        binding.multiList.setAdapter(multiAdapter)
        // Must come after multiAdapter is assigned, because updateLayout reads its item count.
        updateLayout()
        // The intent action and the extra that selects the request are both named MAIN_CALLBACK;
        // the matching unregister in onDestroyView ties delivery to the view's lifetime.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(callbackReceiver, IntentFilter("MAIN_CALLBACK"))
        // An empty cached playlist triggers a load from the sources; otherwise the cached one is
        // shown without a network fetch.
        // A copy of one kind is filtered again from its whole playlist.
        if (Playlist.isEmptyPlaylist(ChannelRepository.current)) {
            reloadPlaylist(false)
        } else {
            applyPlaylist(ChannelRepository.current.whole)
        }
    }

    override fun onDestroyView() {
        // Same receiver instance as the one registered in onViewCreated, so this removes that
        // registration.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(callbackReceiver)
        // The notice refresh stops with the view; the next view's playlist starts it again.
        handler.removeCallbacks(refreshTimer)
        super.onDestroyView()
    }

    fun buildStreamUrl(channelPath: String): String {
        // Takes the host of the first entry of the first active source; with no active source, no
        // entries or an unparsable path, Uri.host is null and the fallback host is used.
        val base = settings.getSources()
            .firstOrNull { it.active }
            ?.list
            ?.firstOrNull()
            ?.path
            ?.let { Uri.parse(it).host } ?: "stream.example"
        // The format string receives the host first and the channel path second.
        return getString(R.string.stream_url_format).format(base, channelPath)
    }

    fun countCategories(playlist: ChannelRepository) {
        // Reset first, because the loop below only adds to these totals.
        liveCount = 0
        vodCount = 0
        seriesCount = 0
        val uniqueSeries = HashSet<String>()
        playlist.groups?.forEach { group ->
            val channels = group.channels ?: emptyList()
            // Matches episode tags such as "S01Ep02", "s1 ep3" or "S02_Ep10" anywhere in a name.
            val seriesPattern = Pattern.compile("S\\d+[_ ]?Ep\\d+", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
            val hasSeries = channels.any { ch ->
                seriesPattern.matcher(ch.name.orEmpty()).find()
            }
            val hasVod = channels.any { ch ->
                ch.url?.contains("/vod/", ignoreCase = true) == true
            }
            val hasLive = channels.any { ch ->
                ch.url?.contains("/live/", ignoreCase = true) == true ||
                        ch.url?.contains(".m3u8", ignoreCase = false) == true ||
                        ch.url?.contains(".mpd", ignoreCase = false) == true
            }
            // The first true test wins, so a group with any series-named channel is SERIES even if
            // some of its URLs contain /vod/.
            val category = when {
                hasSeries -> "SERIES"
                hasVod -> "VOD"
                hasLive -> "LIVE"
                else -> "LIVE" // fallback
            }
            when (category) {
                "LIVE" -> {
                    liveCount += channels.size
                }
                "VOD" -> {
                    vodCount += channels.size
                }
                "SERIES" -> {
                    // In a SERIES group only names with an episode tag are counted; the rest add
                    // to no total.
                    channels.forEach { ch ->
                        val name = ch.name.orEmpty()
                        // The lazy group takes the shortest text before the first tag, and the
                        // spaces before the tag are dropped: "Dark S01 Ep02" gives "Dark".
                        val matcher = Pattern.compile("(.+?)\\s*S\\d+[_ ]?Ep\\d+", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
                            .matcher(name)
                        if (matcher.find(0)) {
                            uniqueSeries.add((matcher.group(1) ?: "").trim())
                        }
                    }
                }
            }
        }
        // Series are counted by distinct title, not by episode: "Dark S01 Ep02" and "Dark
        // S02_Ep01" add 1.
        seriesCount = uniqueSeries.size
    }

    var liveCount = 0
    var vodCount = 0
    var seriesCount = 0
    @JvmField
    var category = "LIVE"

    /**
     * Builds a new repository that holds only the groups whose kind equals category and passes it
     * to applyPlaylist; it does nothing before a playlist has been stored.
     */
    fun filterByCategory() {
        val currentPlaylist = playlist
        if (currentPlaylist == null) return
        val filtered = ChannelRepository()
        val filteredGroups = ArrayList<ChannelGroup>()
        currentPlaylist.groups?.forEach { group ->
            val channels = group.channels ?: emptyList()
            val seriesPattern = Pattern.compile("S\\d+[_ ]?Ep\\d+", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
            val hasSeries = channels.any { ch -> seriesPattern.matcher(ch.name ?: "").find() }
            val hasVod = channels.any { ch -> ch.url?.contains("/vod/", ignoreCase = true) == true }
            val hasLive = channels.any { ch -> ch.url?.contains("/live/", ignoreCase = true) == true }
            // Gives each group the same kind as countCategories, because both fall back to LIVE
            // when no test matches.
            val groupCategory = when {
                hasSeries -> "SERIES"
                hasVod -> "VOD"
                hasLive -> "LIVE"
                else -> "LIVE"
            }
            if (groupCategory == category) {
                val filteredGroup = ChannelGroup().apply {
                    name = group.name
                    // The group gets its own copy of the list, but the channel objects are shared
                    // with the full playlist.
                    setChannels(ArrayList(channels))
                }
                filteredGroups.add(filteredGroup)
            }
        }
        // When no group matches, only a toast is shown and the lists keep what they showed before.
        // A first load that has none ends its loading overlay here.
        if (filteredGroups.isEmpty()) {
            Toast.makeText(requireContext(), "No $category content", Toast.LENGTH_SHORT).show()
            setLoading(false)
            return
        }
        filtered.groups = filteredGroups
        filtered.name = currentPlaylist.name
        filtered.entries.addAll(currentPlaylist.entries)
        // Keeps a link to the full playlist; onViewCreated filters again from it when this copy is
        // the cached one.
        filtered.whole = currentPlaylist
        // playlist is already set, so this call takes the rendering path of applyPlaylist.
        applyPlaylist(filtered)
    }

    fun setupCategorySpinner() {
        // May run from applyPlaylist before the view exists, so it returns without touching the
        // binding.
        if (!isAdded || context == null || view == null) return
        val ctx = context ?: return
        // Labels read like "LIVE || 120", using the totals from the last countCategories call.
        val modes = listOf(
            "LIVE || $liveCount",
            "VOD || $vodCount",
            "SERIES || $seriesCount"
        )
        val adapter = ArrayAdapter(ctx, R.layout.spinner_item, modes)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        binding.sortSpinner.setAdapter(adapter)
        // Position 0 is LIVE, which is the category applyPlaylist sets for a new playlist.
        binding.sortSpinner.setSelection(0)
        binding.sortSpinner.setOnItemSelectedListener(
            ModeSpinnerListener(this)
        )
    }

    /**
     * The first argument is a count of finished items, not a percentage: 3 of 12 gives 25, and 15
     * of 12 is capped at 100.
     */
    fun postProgress(percent: Int, total: Int, label: String) {
        if (!isAdded || view == null) return
        // A total of 0 or less is treated as 1, so no division by zero happens and 0 of 0 shows 0.
        val safeTotal = if (total <= 0) 1 else total
        var p = (percent.toFloat() / safeTotal.toFloat() * 100).toInt()
        if (p > 100) p = 100
        App.AppUtils.runOnMainThread(ProgressUpdateRunnable(p, 1, this, label))
    }

    fun updateLayout() {
        // More than one item shows the grid icon; zero or one shows the vertical icon.
        val layoutIcon = if (multiAdapter.itemCount > 1) {
            R.drawable.ic_grid_3x3
        } else {
            R.drawable.ic_vertical
        }
        binding.nextButton.setImageResource(layoutIcon)
        val headerVisibility = if (multiAdapter.itemCount == 0) View.GONE else View.VISIBLE
        binding.headerLayout.setVisibility(headerVisibility)
        // The span count equals the item count, so in this vertical layout every item gets its own
        // column and all of them sit in one row.
        val newLayoutManager = StaggeredGridLayoutManager(multiAdapter.itemCount)
        binding.multiList.setLayoutManager(newLayoutManager)
    }

    fun setLoading(show: Boolean) {
        // Showing the overlay hides the content, resets the counter and stops the refresh timer
        // for the length of the load.
        if (show) {
            loadedCount = 0
            binding.overlayFrame.setVisibility(View.VISIBLE)
            binding.titleText.setText("0%")
            binding.subtitleText.setText("Loading playlist...")
            binding.contentFrame.setVisibility(View.GONE)
            binding.dividerView.setVisibility(View.GONE)
            binding.emptyText.setVisibility(View.GONE)
            handler.removeCallbacks(refreshTimer)
        } else {
            binding.overlayFrame.setVisibility(View.GONE)
            binding.contentFrame.setVisibility(View.VISIBLE)
            binding.dividerView.setVisibility(View.VISIBLE)
            binding.emptyText.setVisibility(View.VISIBLE)
            // Removing before posting leaves only one self-reposting chain, so repeated calls
            // never stack up timers.
            handler.removeCallbacks(refreshTimer)
            handler.post(refreshTimer)
        }
    }

    @JvmField
    var snackbar: Snackbar? = null

    fun reloadPlaylist(forceReload: Boolean) {
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val vpnNet = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN)
        if (vpnNet?.isConnectedOrConnecting == true) {
            Toast.makeText(requireContext(), "Uninstall VPN", Toast.LENGTH_SHORT).show()
            activity?.finishAffinity()
        }
        setLoading(true)
        loadFailed = false
        binding.contentFrame?.clearFocus()
        // The count is read before clear(), because itemCount would be 0 afterwards and nothing
        // would be reported as removed.
        val adapter = binding.getItemAdapter()
        if (adapter != null) {
            val count = adapter.itemCount
            adapter.categories?.clear()
            adapter.notifyItemRangeRemoved(0, count)
        }
        val adapter2 = binding.getSecondAdapter()
        if (adapter2 != null) {
            val count2 = adapter2.itemCount
            adapter2.channels?.clear()
            adapter2.notifyItemRangeRemoved(0, count2)
        }
        val deviceId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
        // Runs on an IO thread with the device's ANDROID_ID, separately from the loader started
        // below.
        CoroutineScope(Dispatchers.IO).launch { FetchSourcesTask(this@ChannelListFragment, deviceId).run() }

        val merged = ChannelRepository()
        val allChannels = ArrayList<Source>()
        // Only active entries of active sources are gathered: two active sources with 3 and 2
        // active entries give totalChannels 5.
        settings.getSources().filter { it.active }.forEach { src ->
            src.list.filter { it.active }.forEach { channel ->
                allChannels.add(channel)
            }
        }
        totalChannels = allChannels.size
        loadedCount = 0
        postProgress(0, totalChannels, "Starting...")
        val loader = SourceLoader()
        // The load's results are collected through SourceLoaderListenerImpl, which receives the
        // empty merged repository.
        loader.load(allChannels, SourceLoaderListenerImpl(this, merged))
        // onViewCreated and the UPDATE_PLAYLIST broadcast both pass false here.
        loader.start(forceReload)
    }

    /**
     * Works in two phases: a first playlist is stored, counted and filtered, and the filtered copy
     * comes back here to be sorted, merged with favorites and bound.
     */
    fun applyPlaylist(p: ChannelRepository) {
        if (playlist == null) {
            playlist = p
            countCategories(p)
            if (isAdded && view != null) setupCategorySpinner()
            category = "LIVE"
            filterByCategory()
            return
        }
        val prefs = settings.prefs
        // Group sorting, channel sorting and blank removal run before favorites are merged, so
        // they do not reorder the favorite channels.
        if (settings.isSortByCategory()) Playlist.sortGroups(p)
        if (prefs.getBoolean("SORT_CHANNEL", false)) {
            Playlist.sortChannelsInGroups(p)
        }
        Playlist.removeBlankChannels(p)
        val favorite = favorites.getList()
        if (prefs.getBoolean("SORT_FAVORITE", false)) {
            FavoriteSorter.sort(favorite)
        }
        // With at least one favorite, the favorites are added to the playlist; with none, any
        // favorites group is removed.
        if (favorite.getChannels() != null && favorite.getChannels()!!.isNotEmpty()) {
            Playlist.addChannels(p, favorite.getChannels())
        } else {
            Playlist.removeFavoritesGroup(p)
        }
        val catAdapter = FavoriteCategoryAdapter(p.groups)
        catAdapter.setListener(
            PlayerEventHandler(p, 1, this)
        )
        // Selects the first category at once, so the channel list has content before the user
        // taps.
        catAdapter.categories?.firstOrNull()?.let { firstCat ->
            catAdapter.onCategoryClick(firstCat, 0)
        }
        adapter = catAdapter
        // reloadPlaylist later gets this adapter back through getItemAdapter to clear it.
        binding.setItemAdapter(catAdapter)
        if (playlist == null) playlist = p
        // ChannelRepository.current receives the filtered playlist, not the full one.
        ChannelRepository.current = p
        favorites.update(p)
        setLoading(false)
        // Opens the player only when the setting is on and the startup flag is still pending.
        if (prefs.getBoolean("OPEN_LAST_WATCHED", false) && PlayerActivity.isStartupPending) {
            val i = Intent(requireContext(), PlayerActivity::class.java)
            i.putExtra("PLAYER_PARCELABLE", settings.getLastWatched())
            // Once: each render of the playlist comes here, before the player's onCreate clears it.
            PlayerActivity.isStartupPending = false
            startActivity(i)
        }
    }

    inner class CallbackReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The request name is taken from the extra; unknown or missing names are ignored.
            when (intent.getStringExtra("MAIN_CALLBACK")) {
                "REMOVE_FAVORITE" -> {
                    // Needs applyPlaylist to have rendered once, because the lateinit adapter
                    // throws if it is read before assignment.
                    adapter.removeEmptyFavorites()
                }
                "REFRESH_FAVORITE" -> {
                    adapter.refreshFavorites()
                }
                "INSERT_MULTICH" -> {
                    // From API 33 the channel is read through MultiChannelInsertExtras, and
                    // earlier through the serializable extra; if it is missing or of another type,
                    // the request is dropped.
                    val channel = (if (Build.VERSION.SDK_INT >= 33) MultiChannelInsertExtras.getInsertedChannel(intent) else intent.getSerializableExtra("INSERT_MULTICH") as? Channel) ?: return
                    multiAdapter.addFavorite(channel)
                    updateLayout()
                }
                "REMOVE_MULTICH" -> {
                    val channel = (if (Build.VERSION.SDK_INT >= 33) MultiChannelRemoveExtras.getRemovedChannel(intent) else intent.getSerializableExtra("REMOVE_MULTICH") as? Channel) ?: return
                    multiAdapter.removeFavorite(channel)
                    // An empty list only hides the header; otherwise the icon, header and span
                    // count are all recomputed.
                    if (multiAdapter.itemCount == 0) {
                        binding.headerLayout.setVisibility(View.GONE)
                    } else {
                        updateLayout()
                    }
                }
                "CHANNEL_UI_CHANGED" -> {
                    // Rebinds every row of the channel adapter so the changed UI settings take
                    // effect, and does nothing while no adapter is set.
                    val adapter = channelAdapter ?: return
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                }
                "UPDATE_PLAYLIST" -> {
                    reloadPlaylist(false)
                }
                "theme_changed" -> {
                    // The theme is read from stored settings, not from the intent.
                    val isDarkTheme = settings.isDarkMode()
                    val themeIcon = view?.findViewById<ImageView>(R.id.toggleThemeButton)
                    themeIcon?.let { icon ->
                        if (isDarkTheme) icon.setImageResource(R.drawable.ic_dark)
                        else icon.setImageResource(R.drawable.ic_bright)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * A single instance, so the unregister in onDestroyView matches the register in onViewCreated.
     */
    val callbackReceiver = CallbackReceiver()

    inner class RefreshTimer : Runnable {
        override fun run() {
            // Each run starts a new thread, and the next run is posted right away rather than
            // after that thread finishes.
            Thread(ActionRunnable(1, this@ChannelListFragment)).start()
            handler.postDelayed(this, 30000)
        }
    }

    @JvmField
    val refreshTimer = RefreshTimer()

    /** Hands each IP address the LiveData gives (ClockTickRunnable) to a footer function. */
    class FunctionObserver<T>(val function: Function1<Any?, Any?>) : Observer<T> {
        override fun onChanged(value: T) {
            // The value is passed on unchanged, and the function's result is discarded.
            function.invoke(value)
        }
    }
}

// The names this screen calls its views and helpers by, on the classes that hold them now.
private val ListPanelBinding.sortSpinner get() = categorySpinner
private fun FavoritesStore.getList() = getFavorites()
/**
 * applyPlaylist calls this with the playlist it is about to show, which is the filtered one.
 */
private fun FavoritesStore.update(playlist: ChannelRepository) = syncPlaylist(playlist)
private fun FavoriteCategoryAdapter.setListener(listener: FavoriteCategoryAdapter.OnCategorySelectedListener) {
    // Replaces any earlier listener on the adapter.
    this.listener = listener
}
private fun FavoriteAdapter.addFavorite(channel: Any) = addFavorite(channel as Channel)
private fun FavoriteAdapter.removeFavorite(channel: Any) = removeFavorite(channel as Channel)
/**
 * The library class has no one-argument constructor, so each StaggeredGridLayoutManager(n) call in
 * this file resolves here and lays out vertically.
 */
private fun StaggeredGridLayoutManager(spanCount: Int) = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
