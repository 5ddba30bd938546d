package com.drarito.tv

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.EqualizerBindingBase
import app.binding.PlayerBindingBase
import app.common.AppPreferences
import app.common.CountdownTimer
import app.common.PlayerUtils
import app.player.PayloadClickListener
import app.player.ControllerTimeoutListener
import app.player.ControlsHideListener
import app.player.ControlsHider
import app.player.DialogDismissListener
import app.player.EpisodeDetailsCallback
import app.player.FinishBufferingCoroutine
import app.player.GenreCallback
import app.player.MultiTaskRunnable
import app.player.PlaybackSourceFactory
import app.player.PlayerActionRunnable
import app.player.PlayerButtonClickListener
import app.player.PlayerControlClickListener
import app.player.PlayerEventHandler
import app.player.PlayerLongClickListener
import app.player.PlayerMenuItemClickListener
import app.player.PlayerNavClickListener
import app.player.PlayerPlayPauseClickListener
import app.player.PlayerTransportClickListener
import app.player.PlayerViewBinder
import app.player.PlayerViewHolder
import app.player.PlayerVisibilityListener
import app.player.SetPlaylistCoroutine
import app.player.SheetStateListener
import app.player.StartBufferingCoroutine
import app.player.StreamSourceRegistry
import app.player.TvDetailsCallback
import app.player.VolumeToggleListener
import app.player2.PlayerChannelAdapter
import app.playlist.DrmUtils
import app.settings.TrackSelectionDialog
import model.Channel
import model.ChannelGroup
import app.model.ChannelRef
import model.ChannelRepository
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.ClearKey
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.LocalMediaDrmCallback
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern

/**
 * Plays one channel of the loaded playlist: the PLAYER_PARCELABLE ChannelRef, or else the single
 * channel chosen for the multi-player. Around the player: the channel queue of its group, the
 * controls (custom_control), the menus, the buffering text, the FPS overlay and the info panel from
 * the movie database.
 */
class PlayerActivity : AppCompatActivity() {
    lateinit var bindingRoot: PlayerBindingBase
    lateinit var plAdapter: PlayerChannelAdapter
    @JvmField var player: SimpleExoPlayer? = null
    @JvmField val settings = AppPreferences()
    @JvmField var currentGroup: ChannelGroup? = null
    @JvmField var currentItem: Channel? = null
    // Index of the group the queue shows, in the list the group navigation walks.
    @JvmField var currentGroupIndex = 0
    @JvmField var retryCount = 0
    // 0 while muted; a new player takes the saved VOLUME_CONTROL level otherwise.
    @JvmField var volume = 1f
    @JvmField var hasPressedBackOnce = false
    @JvmField var isLocked = false
    var bufferPercent = 0
    // The FPS overlay: frames counted since startTime, and the video width and height.
    @JvmField var startTime = 0L
    @JvmField var frameCount = 0
    @JvmField var videoWidth = 0
    @JvmField var videoHeight = 0

    private lateinit var controls: EqualizerBindingBase
    private var trackSelector: DefaultTrackSelector? = null
    private val handler = Handler(Looper.getMainLooper())
    private val fpsTask = FpsCounterTask(this, handler)
    private val countdown = CountdownTimer()
    private var bufferJob: Job? = null
    // The screen's coroutines (queue refill, buffering text); cancelled with the screen.
    private val scope = MainScope()

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_BUFFERING) {
                bindingRoot.controlsLayout.visibility = View.VISIBLE
                bufferPercent = 0
                bufferJob?.cancel()
                bufferJob = scope.launch { StartBufferingCoroutine(this@PlayerActivity).invokeSuspend() }
            } else if (playbackState == Player.STATE_READY) {
                bufferJob?.cancel()
                bufferJob = scope.launch { FinishBufferingCoroutine(this@PlayerActivity).invokeSuspend() }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Log.e("Player", "Playback failed", error)
            // A few silent retries, then the error dialog (Exit / Retry).
            if (retryCount < MAX_RETRIES) {
                retryCount++
                handler.post { restartPlayback(0) }
            } else {
                bufferJob?.cancel()
                runOnUiThread(PlayerViewBinder(this@PlayerActivity, 1))
                ShowErrorDialog(this@PlayerActivity).invoke(currentItem?.name.orEmpty())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The home screens open the last watched channel by themselves only once, at startup.
        isStartupPending = false
        volume = settings.prefs.getFloat("VOLUME_CONTROL", 1f)
        countdown.listener = ControlsHideListener(this)
        // The last watched ref finds its channel in the groups on screen now.
        val ref = intent.getParcelableExtra<ChannelRef>("PLAYER_PARCELABLE")?.locate(ChannelRepository.current.groups)
        if (ref != null) {
            val groups = if (ref.playlistMode) ChannelRepository.seriesCategories else ChannelRepository.current.groups
            currentGroupIndex = ref.position
            currentGroup = groups.getOrNull(ref.position)
            currentItem = currentGroup?.channels?.getOrNull(ref.index)
        } else {
            // Opened from the multi-channel bar with a single channel chosen.
            currentItem = ChannelRepository.selectedChannels.firstOrNull()
            currentGroup = ChannelRepository.current.groups.firstOrNull { it.channels.contains(currentItem) }
            currentGroupIndex = ChannelRepository.current.groups.indexOf(currentGroup)
        }
        if (currentItem == null) {
            // A ref to no channel (a last watched one not on screen now) closes quietly.
            if (ref == null) Toast.makeText(this, "There are no channels to play!", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        layoutPlayer()
        playCurrentSource()
        handler.post(MultiTaskRunnable(0, this))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    bindingRoot.groupSecondary.visibility == View.VISIBLE -> showPlaybackControls(false)
                    bindingRoot.overlayView.visibility == View.VISIBLE -> setOverlay(0)
                    bindingRoot.playerView.isControllerVisible -> hideControls(this@PlayerActivity, true)
                    hasPressedBackOnce -> finish()
                    else -> {
                        // A second back within two seconds closes the player.
                        hasPressedBackOnce = true
                        Toast.makeText(this@PlayerActivity, getString(R.string.toast_exit), Toast.LENGTH_SHORT).show()
                        handler.postDelayed(ControlsHider(this@PlayerActivity, 1), 2000L)
                    }
                }
            }
        })
    }

    /** Inflates activity_player for the current orientation and wires its views and controls. */
    private fun layoutPlayer() {
        val b: PlayerBindingBase = DataBindingUtil.setContentView(this, R.layout.activity_player)
        bindingRoot = b
        b.playerView.controllerShowTimeoutMs = CONTROLLER_TIMEOUT_MS
        b.playerView.setControllerVisibilityListener(PlayerVisibilityListener(this))
        b.playerView.setOnTouchListener(PlayerViewHolder(b.playerView, this))
        val controller = b.playerView.findViewById<ViewGroup>(com.google.android.exoplayer2.ui.R.id.exo_controller)
        controls = DataBindingUtil.bind(controller!!.getChildAt(0))!!
        controls.backButton.setOnClickListener(PlayerControlClickListener(this, 4))
        controls.forwardButton.setOnClickListener(PlayerControlClickListener(this, 5))
        // Seek back and the track dialog (what PlayerControlClickListener 2 and 1 do as well).
        controls.rewindButton.setOnClickListener(PlayerNavClickListener(this, 4))
        controls.tracksButton.setOnClickListener(PlayerControlClickListener(this, 3))
        // The controller's play and pause buttons, and restart at the position reached.
        controls.playButton.setOnClickListener(PlayerTransportClickListener(this, 3))
        controls.pauseButton.setOnClickListener(PlayerButtonClickListener(this, 1))
        controller.findViewById<View>(R.id.btn_restart)!!.setOnClickListener(PlayerNavClickListener(this, 2))
        controls.moreButton.setOnClickListener(PlayerControlClickListener(this, 0))
        controls.buttonVolume.setOnClickListener(VolumeToggleListener(this, controls.buttonVolume))
        controls.buttonVolume.setImageResource(if (volume == 0f) R.drawable.ic_baseline_volume_mute_24 else R.drawable.ic_baseline_volume_up_24)
        controls.volumeSliderButton.setOnClickListener(PayloadClickListener(this, 0, controls))
        // The volume slider is offered with the "VOLUME" setting on.
        controls.volumeSliderButton.visibility = if (settings.prefs.getBoolean("VOLUME", false)) View.VISIBLE else View.GONE
        controls.lockButton.setOnClickListener(PlayerButtonClickListener(this, 3))
        controls.lockButton.setOnLongClickListener(PlayerLongClickListener(this))
        controls.lockButton.setImageResource(if (isLocked) R.drawable.ic_action_lock_close else R.drawable.ic_action_lock_open)
        setLocked(isLocked)
        controls.reloadButton.setOnClickListener(PlayerNavClickListener(this, 0))
        controls.infoButton.setOnClickListener(PlayerButtonClickListener(this, 2))
        controls.queueButton.setOnClickListener(PlayerNavClickListener(this, 3))
        b.prevButton.setOnClickListener(PlayerButtonClickListener(this, 0))
        b.nextButton.setOnClickListener(PlayerNavClickListener(this, 1))
        findViewById<View>(R.id.btn_queue_close)!!.setOnClickListener(PlayerPlayPauseClickListener(this, 0))
        plAdapter = PlayerChannelAdapter(b.queueList).also { it.listener = PlaybackSourceFactory(this) }
        b.queueList.layoutManager = LinearLayoutManager(this)
        b.queueList.adapter = plAdapter
        b.channelNameText.text = currentItem?.name
        currentGroup?.let { setPlaylist(it) }
        if (player != null) {
            PlayerViewBinder(this, 2).run()
            PlayerViewBinder(this, 0).run()
        }
    }

    fun setLocked(locked: Boolean) {
        isLocked = locked
        // Locked, the playback and seek rows go; the row with the lock button (long press) stays.
        val visibility = if (locked) View.INVISIBLE else View.VISIBLE
        controls.topLayout.visibility = visibility
        controls.bottomLayout.visibility = visibility
    }

    /** The controller and the header group (logo, name, clock); they hide after a few seconds. */
    fun showControls(show: Boolean) {
        if (show) {
            bindingRoot.groupPrimary.visibility = View.VISIBLE
            if (!bindingRoot.playerView.isControllerVisible) bindingRoot.playerView.showController()
            countdown.startCountdown(CONTROLLER_TIMEOUT_MS / 1000)
        } else {
            bindingRoot.groupPrimary.post(ControlsHider(this, 0))
        }
    }

    /** The queue panel: the channels of a group, with the group switch. */
    fun showPlaybackControls(show: Boolean) {
        bindingRoot.groupSecondary.visibility = if (show) View.VISIBLE else View.GONE
        if (show) bindingRoot.queueList.requestFocus() else bindingRoot.playerView.requestFocus()
    }

    /** Builds a player for currentItem: its headers, its DRM entry, the source type its URL names. */
    fun playCurrentSource() {
        val channel = currentItem ?: return
        val userAgent = channel.userAgent ?: StreamSourceRegistry.userAgent
        val headers = LinkedHashMap<String, String>()
        channel.referer?.let { headers["Referer"] = it }
        val rawHeaders = channel.headers?.trim()
        if (rawHeaders != null && rawHeaders.startsWith("{") && rawHeaders.endsWith("}")) {
            Gson().fromJson(rawHeaders, Map::class.java).forEach { (k, v) -> headers[k.toString()] = v.toString() }
        } else if (!rawHeaders.isNullOrEmpty()) {
            headers[rawHeaders.substringBefore("=")] = rawHeaders.substringAfter("=")
        }
        // OkHttp follows redirects (also between http and https) and retries by default.
        val httpFactory = OkHttpDataSource.Factory(httpClient).setUserAgent(userAgent).setDefaultRequestProperties(headers)
        val dataSourceFactory = DefaultDataSource.Factory(this, httpFactory)
        val uri = Uri.parse(channel.url.orEmpty())
        val entry = ChannelRepository.current.entries.firstOrNull { channel.id != null && channel.id == it.id }
        val uuid = DrmUtils.getUuid(entry?.type)
        var drm: DrmSessionManager = DrmSessionManager.DRM_UNSUPPORTED
        if (entry != null && uuid != C.UUID_NIL) {
            // A licence URL is asked with the channel's own headers; anything else is ClearKey keys.
            val callback = if (DrmUtils.isUrl(entry.license)) HttpMediaDrmCallback(entry.license, httpFactory)
            else LocalMediaDrmCallback(ClearKey.from(entry.license))
            drm = DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .setMultiSession(uuid != C.CLEARKEY_UUID).build(callback)
        }
        val type = if (uuid == C.WIDEVINE_UUID) C.CONTENT_TYPE_DASH else Util.inferContentType(uri)
        val factory: MediaSource.Factory = when (type) {
            C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
            C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
            C.CONTENT_TYPE_SS -> SsMediaSource.Factory(dataSourceFactory)
            else -> ProgressiveMediaSource.Factory(dataSourceFactory, PlaybackSourceFactory(DefaultExtractorsFactory()))
        }
        val source = factory.setDrmSessionManagerProvider(PlaybackSourceFactory(drm)).createMediaSource(MediaItem.fromUri(uri))
        val selector = DefaultTrackSelector(this)
        trackSelector = selector
        val builder = SimpleExoPlayer.Builder(this).setTrackSelector(selector)
        if (settings.prefs.getBoolean("OPTIMIZE_PREBUFFER", false)) {
            // Starts (and resumes after a stall) on a shorter buffer.
            builder.setLoadControl(DefaultLoadControl.Builder().setBufferDurationsMs(DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
                DefaultLoadControl.DEFAULT_MAX_BUFFER_MS, 500, 1000).build())
        }
        val exo = builder.build()
        player = exo
        exo.addListener(playerListener)
        exo.addAnalyticsListener(PlayerAnalyticsListener(this))
        exo.setVideoFrameMetadataListener(FrameCounterListener(this))
        exo.volume = if (volume == 0f) 0f else settings.prefs.getFloat("VOLUME_CONTROL", 1f)
        exo.playbackParameters = PlaybackParameters(settings.prefs.getFloat("SPEED_MODE", 1f))
        exo.setMediaSource(source)
        exo.prepare()
        exo.playWhenReady = true
        PlayerViewBinder(this, 2).run()
        PlayerViewBinder(this, 0).run()
        bindingRoot.channelNameText.text = channel.name
        saveLastWatched()
        fetchInfo(channel)
    }

    /** 0 plays the channel again from the start (or the live edge); 1 goes back to where it was. */
    fun restartPlayback(mode: Int) {
        val position = player?.currentPosition ?: 0L
        PlayerUtils.releasePlayer(player)
        player = null
        playCurrentSource()
        if (mode == 1) player?.seekTo(position)
    }

    fun showTrackDialog() {
        val selector = trackSelector ?: return
        TrackSelectionDialog.Factory.create(selector, DialogDismissListener()).show(supportFragmentManager, null)
    }

    /** Lays the screen out again for the orientation it now has (layout or layout-port). */
    fun postOrientationLayout() {
        window.decorView.post {
            if (!isFinishing) layoutPlayer()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        postOrientationLayout()
    }

    fun showMoreMenu(view: View) {
        showMenu(view, R.menu.menu_more, PlayerMenuItemClickListener(this, view, 0), ControllerTimeoutListener(CONTROLLER_TIMEOUT_MS, 0, this))
    }

    fun showSpeedMenu(view: View) {
        val popup = showMenu(view, R.menu.menu_speed, PlayerEventHandler(this, 0, view), SheetStateListener(CONTROLLER_TIMEOUT_MS, this))
        val speed = settings.prefs.getFloat("SPEED_MODE", 1f)
        // Items after "back": 0.25x to 5x.
        SPEEDS.indexOf(speed).takeIf { it >= 0 }?.let { popup.menu.getItem(it + 1).isChecked = true }
    }

    fun showResizeMenu(view: View) {
        val popup = showMenu(view, R.menu.menu_resize, PlayerMenuItemClickListener(this, view, 1), ControllerTimeoutListener(CONTROLLER_TIMEOUT_MS, 0, this))
        // Items after "back": fill, fit, fixed height, fixed width, zoom.
        val item = intArrayOf(AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_FIT, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, AspectRatioFrameLayout.RESIZE_MODE_ZOOM).indexOf(bindingRoot.playerView.resizeMode)
        if (item >= 0) popup.menu.getItem(item + 1).isChecked = true
    }

    /** The controller stays up while a menu is open; the dismiss listener gives it its timeout back. */
    private fun showMenu(view: View, menu: Int, click: PopupMenu.OnMenuItemClickListener, dismiss: PopupMenu.OnDismissListener): PopupMenu {
        bindingRoot.playerView.controllerShowTimeoutMs = 0
        return PopupMenu(this, view).apply {
            inflate(menu)
            setOnMenuItemClickListener(click)
            setOnDismissListener(dismiss)
            show()
        }
    }

    fun loadEpisodes(group: ChannelGroup) {
        setPlaylist(group)
    }

    /** Info overlay: 1 shows the info panel over the picture, 0 hides it. */
    fun setOverlay(mode: Int) {
        val visibility = if (mode == 1) View.VISIBLE else View.GONE
        bindingRoot.overlayView.visibility = visibility
        bindingRoot.infoPanel.visibility = visibility
        if (mode == 1) showControls(true)
    }

    fun setPlaylist(group: ChannelGroup) {
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = SetPlaylistCoroutine(this, group, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Seconds as m:ss, as the double-tap seek label shows them. */
    fun formatTime(seconds: Int): String = String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60)

    /** 1 plays the next channel of the group, 0 the previous one (the other way round with REVERSE_NAVIGATION). */
    fun changeChannel(direction: Int) {
        val group = currentGroup ?: return
        // "REVERSE_NAVIGATION" swaps the two directions.
        val forward = (direction == 1) != settings.prefs.getBoolean("REVERSE_NAVIGATION", false)
        val index = group.channels.indexOf(currentItem) + if (forward) 1 else -1
        if (index < 0 || index >= group.channels.size) return
        val groupIndex = groupsOf(group).indexOf(group)
        PlaybackSourceFactory(this).onSelect(groupIndex, index)
        plAdapter.selectItem(groupIndex, index)
    }

    /** The list a group is indexed in: the series groups, or the playlist's groups. */
    private fun groupsOf(group: ChannelGroup) =
        if (ChannelRepository.seriesCategories.contains(group)) ChannelRepository.seriesCategories else ChannelRepository.current.groups

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_MENU -> handler.post(PlayerActionRunnable(this, 0))
            else -> return super.onKeyUp(keyCode, event)
        }
        return true
    }

    /** Where AppPreferences.getLastWatched reads it: the ChannelRef and the URL of the channel playing. */
    private fun saveLastWatched() {
        val group = currentGroup ?: return
        val groups = groupsOf(group)
        val ref = ChannelRef(groups.indexOf(group), group.channels.indexOf(currentItem), groups === ChannelRepository.seriesCategories).also { it.url = currentItem?.url }
        settings.editor.putString("LAST_WATCHED", Gson().toJson(ref)).apply()
    }

    /** The info panel: a series episode ("Name S01 Ep02") or a film ("Title (2019)"); live channels have none. */
    private fun fetchInfo(channel: Channel) {
        bindingRoot.infoPanel.visibility = View.GONE
        // Only an episode shows its name; a film's update leaves it as it is.
        bindingRoot.episodeText.visibility = View.GONE
        val name = channel.name ?: return
        if (channel.url.orEmpty().contains("/live/")) return
        val episode = EPISODE.matcher(name)
        if (episode.find()) {
            val series = name.substring(0, episode.start()).trim()
            val info = EpisodeInfo(episode.group(1)?.toIntOrNull(), episode.group(2)?.toIntOrNull())
            movieDb("search/tv", mapOf("query" to series)).enqueue(SeriesSearchCallback(this, series, info))
            return
        }
        val film = FILM.matcher(name)
        val found = film.find()
        val title = if (found) film.group(1)!!.trim() else name.trim()
        val year = if (found) film.group(2) else null
        val query = if (year != null) mapOf("query" to title, "year" to year) else mapOf("query" to title)
        movieDb("search/movie", query).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("TMDb", "Movie search failed", e)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val movie = JSONObject(it.body?.string() ?: "{}").optJSONArray("results")?.optJSONObject(0) ?: return
                    // The panel shows "genres • year".
                    val released = movie.optString("release_date").take(4)
                    movieDb("movie/" + movie.getInt("id"), emptyMap()).enqueue(GenreCallback(this@PlayerActivity, movie.optDouble("vote_average", 0.0), released))
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        isActive = true
        startTime = System.currentTimeMillis()
        handler.post(fpsTask)
    }

    override fun onStop() {
        isActive = false
        handler.removeCallbacks(fpsTask)
        if (!isInPictureInPicture) player?.playWhenReady = false
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        player?.playWhenReady = true
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && player != null) {
            enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        isInPictureInPicture = isInPictureInPictureMode
        bindingRoot.playerView.useController = !isInPictureInPictureMode
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        scope.cancel()
        PlayerUtils.releasePlayer(player)
        player = null
        isInPictureInPicture = false
        super.onDestroy()
    }

    /** Season and episode parsed from a channel name, for the series search. */
    class EpisodeInfo(@JvmField val season: Int?, @JvmField val episode: Int?)

    companion object {
        @JvmField var isInPictureInPicture = false
        @JvmField var isActive = false
        // True until a player screen has opened; OPEN_LAST_WATCHED acts only while it is.
        @JvmField var isStartupPending = true

        const val CONTROLLER_TIMEOUT_MS = 5000
        const val MAX_RETRIES = 3
        const val MOVIE_DB = "https://api.moviedb.example/3/"
        val SPEEDS = listOf(0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f, 3f, 5f)
        val EPISODE: Pattern = Pattern.compile("S(\\d+)[_ ]?Ep(\\d+)", Pattern.CASE_INSENSITIVE)
        val FILM: Pattern = Pattern.compile("^(.*?)\\s*\\((\\d{4})\\)")
        val httpClient = OkHttpClient()

        private fun movieDb(path: String, query: Map<String, String>): Call {
            val url = (MOVIE_DB + path).toHttpUrl().newBuilder()
            query.forEach { (k, v) -> url.addQueryParameter(k, v) }
            return httpClient.newCall(Request.Builder().url(url.build()).build())
        }

        /** Hides the controller (when asked) and then the header group. */
        @JvmStatic fun hideControls(activity: PlayerActivity, hideController: Boolean) {
            val view = activity.bindingRoot.playerView
            if (hideController) view.post(PlayerActionRunnable(activity, 1))
            view.post(ControlsHider(activity, 0))
        }

        @JvmStatic fun fetchTvDetails(rating: Double, showId: Int, activity: PlayerActivity, season: Int?, episode: Int?, year: String) {
            movieDb("tv/$showId", emptyMap()).enqueue(TvDetailsCallback(rating, showId, activity, season, episode, year))
        }

        @JvmStatic fun fetchEpisodeDetails(activity: PlayerActivity, showId: Int, season: Int, episode: Int, year: String, genreText: String, rating: Double, overview: String) {
            movieDb("tv/$showId/season/$season/episode/$episode", emptyMap())
                .enqueue(EpisodeDetailsCallback(rating, activity, genreText, year, overview))
        }

        /** The result named exactly like the series, else the first one. */
        @JvmStatic fun findBestTvMatch(activity: PlayerActivity, results: JSONArray, name: String): JSONObject? {
            for (i in 0 until results.length()) {
                val result = results.optJSONObject(i) ?: continue
                if (result.optString("name").equals(name, ignoreCase = true)) return result
            }
            return results.optJSONObject(0)
        }
    }
}
