package app.player3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.drarito.tv.App
import com.drarito.tv.R
import model.ChannelRepository
import com.drarito.tv.model.Source
import com.google.android.material.snackbar.Snackbar
import app.binding.RecyclerBindingBase
import app.common.AppPreferences
import app.common.FavoritesStore
import app.common.SourceLoader
import app.favorite.FavoriteSorter
import app.player.ActionClickListener
import app.player.PayloadClickListener
import app.player.MultiTaskRunnable
import app.player2.CategoryCountAdapter
import app.player2.ClickDispatcher
import app.playlist.Playlist
import app.settings.SearchOrDialogClickListener
import kotlin.jvm.internal.Ref
import app.player.TaskRunnable as NoticeTask

/**
 * The third home screen (neither default nor horizontal UI): one card per group with its channel
 * count; a card opens ChannelActivity on that group of ChannelRepository.current.
 */
class CategoriesFragment : Fragment() {

    @JvmField val settings = AppPreferences()
    @JvmField val favorites = FavoritesStore()
    lateinit var binding: RecyclerBindingBase
    @JvmField val items = ArrayList<Any>()
    @JvmField var snackbar: Snackbar? = null
    /** Set when a load failed, so that the end of the load leaves its error snackbar up. */
    @JvmField var loadFailed = false
    @JvmField var totalSources = 0
    @JvmField var loadedSources = 0

    @JvmField val handler = Handler(Looper.getMainLooper())
    /** Fetches the notice text now and every 30 s while the cards are shown. */
    @JvmField val refreshTask = object : Runnable {
        override fun run() {
            Thread(NoticeTask(1, this@CategoriesFragment)).start()
            handler.postDelayed(this, 30000L)
        }
    }

    /** Favourites changed while ChannelActivity was on top: the cards are shown again once it is gone. */
    private var favoritesChanged = false

    /** The MAIN_CALLBACK messages the sibling home screens handle that apply to the cards. */
    val mainReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.getStringExtra("MAIN_CALLBACK")) {
                "UPDATE_PLAYLIST" -> loadSources(false)
                // Not under ChannelActivity: a favourites card put first would shift the group it plays from.
                "REFRESH_FAVORITE", "REMOVE_FAVORITE" -> if (isResumed) loadPlaylist(ChannelRepository.current) else favoritesChanged = true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_categories, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.categoriesList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.closeButton.setOnClickListener(ActionClickListener(1, this))
        binding.addButton.setOnClickListener(SearchOrDialogClickListener(1, this))
        binding.backButton.setOnClickListener(ClickDispatcher(4, this))
        val sortIcon = Ref.IntRef()
        sortIcon.element = if (settings.isSortByCategory()) R.drawable.btn_sort_on else R.drawable.btn_sort_off
        binding.removeButton.setImageResource(sortIcon.element)
        binding.removeButton.setOnClickListener(PayloadClickListener(this, 3, sortIcon))
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mainReceiver, IntentFilter("MAIN_CALLBACK"))
        // A copy of one kind that a sibling screen shows is replaced by its whole playlist.
        if (!Playlist.isEmptyPlaylist(ChannelRepository.current)) loadPlaylist(ChannelRepository.current.whole) else loadSources(false)
    }

    override fun onResume() {
        super.onResume()
        if (favoritesChanged) loadPlaylist(ChannelRepository.current)
        favoritesChanged = false
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mainReceiver)
        handler.removeCallbacks(refreshTask)
        super.onDestroyView()
    }

    /** The playlist URL of the first source of the first active group, for the notice host. */
    fun buildUrl(code: String): String {
        val path = settings.getSources().firstOrNull { it.active }?.list?.firstOrNull()?.path
        val host = path?.let { Uri.parse(it).host } ?: "playlist.example"
        return String.format(getString(R.string.playlist_url_format), host, code)
    }

    fun loadSources(force: Boolean) {
        setLoading(true)
        loadFailed = false
        val sources = ArrayList<Source>()
        for (group in settings.getSources().filter { it.active }) sources.addAll(group.list.filter { it.active })
        totalSources = sources.size
        loadedSources = 0
        val merged = ChannelRepository()
        SourceLoader().prepare(sources, object : SourceLoader.SourceLoaderListener {
            override fun onFinished() = App.AppUtils.runOnMainThread(DispatchRunnable(this@CategoriesFragment, 1, merged))

            override fun showStatus(message: String) = reportProgress(loadedSources, message)

            override fun onSourceLoaded(playlist: ChannelRepository?) {
                loadedSources++
                reportProgress(loadedSources, "Loading source $loadedSources/$totalSources...")
                if (playlist != null) Playlist.appendPlaylist(merged, playlist)
                else if (isAdded) App.AppUtils.runOnMainThread(MultiTaskRunnable(1, this@CategoriesFragment))
            }

            override fun onLoadFailed(message: String) = App.AppUtils.runOnMainThread(TaskRunnable(this@CategoriesFragment, 0, message))
        }).start(force)
    }

    fun reportProgress(current: Int, label: String) {
        val progress = (current * 100 / (if (totalSources <= 0) 1 else totalSources)).coerceAtMost(100)
        App.AppUtils.runOnMainThread(ProgressUpdateRunnable(progress, 0, this, label))
    }

    fun setLoading(loading: Boolean) {
        handler.removeCallbacks(refreshTask)
        binding.contentFrame.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) {
            binding.titleText.text = "0%"
            binding.subtitleText.text = "Loading playlist..."
        } else {
            handler.post(refreshTask)
        }
    }

    /** Shows a loaded playlist: sorted as the settings say, with the favourites group first. */
    fun loadPlaylist(data: ChannelRepository) {
        if (settings.isSortByCategory()) Playlist.sortGroups(data)
        if (settings.prefs.getBoolean("SORT_CHANNEL", false)) Playlist.sortChannelsInGroups(data)
        Playlist.removeBlankChannels(data)
        val favData = favorites.getFavorites()
        if (settings.prefs.getBoolean("SORT_FAVORITE", false)) FavoriteSorter.sort(favData)
        if (favData.channels.isNotEmpty()) Playlist.addChannels(data, favData.channels) else Playlist.removeFavoritesGroup(data)
        ChannelRepository.current = data
        favorites.syncPlaylist(data)
        binding.setAdapter(CategoryCountAdapter(data.groups))
        setLoading(false)
    }
}
