/*
 * Shows one channel group's channels in a grid and keeps a separate strip of selected channels in
 * step with local broadcasts. When any channel name carries a season/episode marker, the group is
 * split into one group per series, and per season when a series has several seasons; these are
 * shown in a second list, and tapping one swaps the grid to that group's episodes. The strip's
 * column count, the action button icon and the action bar's visibility are all derived from
 * ChannelRepository.selectedChannels in updateLayout. onCreate must assign binding and
 * multiAdapter before registering the receiver, because the receiver uses both; onDestroy
 * unregisters it.
 */
package com.drarito.tv

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.DetailHeaderBinding
import app.common.AppPreferences
import kotlin.jvm.internal.Ref
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import model.Channel
import model.ChannelGroup
import model.ChannelRepository
import app.player.ActionClickListener
import app.player.ChannelClickListener
import app.player.ChannelListUpdater
import app.player.FinishClickListener
import app.player.LogoToggleListener
import app.player.MultiActionClickListener
import app.player.MultiChannelInsertExtras
import app.player.MultiChannelRemoveExtras
import app.player2.CategoryAdapter
import app.player2.FavoriteAdapter
import app.player2.SimpleChannelAdapter
import app.playlist.WindowFlagHelper
import java.util.regex.Pattern

class ChannelActivity : androidx.appcompat.app.AppCompatActivity() {
    lateinit var binding: DetailHeaderBinding
    @JvmField var episodeAdapter: SimpleChannelAdapter? = null
    private lateinit var multiAdapter: FavoriteAdapter
    @JvmField val themePreferences = AppPreferences()


    /**
     * Listens on the "MAIN_CALLBACK" action and switches on the extra of the same name; an unknown
     * or missing value does nothing.
     */
    private val callbackReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.getStringExtra("MAIN_CALLBACK")) {

                "INSERT_MULTICH" -> {
                    // From API 33 the channel is read through the helper; older versions use the
                    // untyped getSerializableExtra with a safe cast. Either way, a missing or
                    // wrongly typed extra ends onReceive through the elvis return.
                    val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        MultiChannelInsertExtras.getInsertedChannel(intent)
                    } else {
                        intent.getSerializableExtra("INSERT_MULTICH") as? Channel
                    } ?: return

                    multiAdapter.addFavorite(channel)
                    updateLayout()
                }

                "REMOVE_MULTICH" -> {
                    val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        MultiChannelRemoveExtras.getRemovedChannel(intent)
                    } else {
                        intent.getSerializableExtra("REMOVE_MULTICH") as? Channel
                    } ?: return

                    multiAdapter.removeFavorite(channel)

                    // Emptiness is read from the shared repository list, not from the adapter.
                    // When that list is empty, only the bar is hidden and the strip's layout
                    // manager is left as it was.
                    if (ChannelRepository.selectedChannels.isEmpty()) {
                        binding.actionBar.visibility = View.GONE
                    } else {
                        updateLayout()
                    }
                }

                "REMOVE_FAVORITE", "UPDATE_PLAYLIST" -> finish()

                "CHANNEL_UI_CHANGED" -> {
                    (binding.channelsList.adapter ?: episodeAdapter)?.let { adapter ->
                        adapter.notifyItemRangeChanged(0, adapter.itemCount)
                    }
                }

                "theme_changed" -> {
                    // Runs the same icon choice as onCreate, so the button shows the theme the
                    // user would switch to.
                    val isDarkMode = themePreferences.isDarkMode()
                    binding.root.findViewById<ImageView>(R.id.toggleThemeButton)?.apply {
                        setImageResource(
                            if (isDarkMode) R.drawable.ic_light_theme
                            else R.drawable.ic_dark_theme
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra gives index 0. The index is used directly on groups below, so it must be
        // in range or the lookup throws.
        val categoryIndex = intent.getIntExtra("CATEGORY", 0)
        val isFavorite = intent.getBooleanExtra("FAVORITE", false)
        themePreferences.apply {

            val isDarkMode = isDarkMode()

            binding.root.findViewById<ImageView>(R.id.toggleThemeButton)?.apply {
                setImageResource(
                    if (isDarkMode) R.drawable.ic_light_theme
                    else R.drawable.ic_dark_theme
                )
            }
        }


        // Load category data
        val category = ChannelRepository.current.groups[categoryIndex]
        // Matches a season/episode marker such as S01Ep02, S1_Ep3 or s01 ep02 in either case; "==
        // true" turns a null channel list into false.
        binding.titleView.text = category.name

        val channels = category.channels

        // Check if this category contains series episodes
        val hasSeries = channels?.any { channel ->
            val title = channel.name ?: return@any false
            Pattern.compile(
                "S\\d+[_ ]?Ep\\d+",
                Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
            ).matcher(title).find()
        } == true

        if (hasSeries && channels != null) {
            // 1. Group channels by series name (text before S01Ep01)
            val seriesMap = channels.groupBy { channel ->
                val title = channel.name ?: "Unknown"
                val regex = "(S\\d+[_ ]?Ep\\d+)"
                val matcher = Pattern.compile(regex, Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE).matcher(title)

                if (matcher.find()) {
                    title.substring(0, matcher.start())
                        .trim()
                } else {
                    title
                }
            }

            // 2. Create separate category for each series
            val newCategories = ArrayList<ChannelGroup>()
            seriesMap.forEach { (seriesName, episodes) ->
                // 3. Group episodes by season (Season 1, Season 2, etc.)
                val seasonMap = episodes.groupBy { episode ->
                    val title = episode.name ?: ""
                    // Takes the first S or s followed by digits anywhere in the title, not
                    // necessarily the one inside the episode marker. The digits keep their
                    // padding, so "S01" and "S1" land in different seasons.
                    val seasonRegex = "S(\\d+)"  // Finds S01, S02, etc.
                    val seasonMatcher = Pattern.compile(seasonRegex, Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE).matcher(title)

                    if (seasonMatcher.find()) {
                        "Season ${seasonMatcher.group(1)}"  // digits as written, e.g. "Season 01"
                    } else {
                        "Season 1"  // Default if no season found
                    }
                }

                // 4. Create sub-categories if multiple seasons exist
                val seasonCategories = if (seasonMap.size > 1) {
                    // With two or more seasons, each becomes its own group named like "Show -
                    // Season 01". A single season keeps just the series name.
                    seasonMap.map { (seasonName, seasonEpisodes) ->
                        ChannelGroup().apply {
                            name = "$seriesName - $seasonName"
                            this.channels = ArrayList(seasonEpisodes)
                        }
                    }
                } else {
                    // Single season - use series name directly
                    listOf(ChannelGroup().apply {
                        name = seriesName
                        this.channels = ArrayList(episodes)
                    })
                }

                // 5. Append the season categories to the result
                newCategories.addAll(seasonCategories)
            }

            // Update series view if we created categories
            if (newCategories.isNotEmpty()) {
                // The shared list is replaced, not appended to, so positions in it match the list
                // given to the adapter.
                ChannelRepository.seriesCategories.apply {
                    clear()
                    addAll(newCategories)
                }

                // Setup adapter (CATEGORY CLICK → SHOW EPISODES)
                val seriesAdapter = CategoryAdapter(newCategories) { seriesCat ->
                    // Find position of clicked series in the full list
                    val seriesPosition = ChannelRepository.seriesCategories.indexOf(seriesCat)

                    // Update episodes list to show ONLY this series's episodes
                    binding.channelsList.adapter = SimpleChannelAdapter(
                        ArrayList(seriesCat.channels ?: emptyList()),
                        seriesPosition,  // Use actual position in full list
                        isFavorite,
                        true
                    )
                }

                // Show series list UI
                binding.seriesList.visibility = View.VISIBLE
                binding.seriesList.adapter = seriesAdapter

                // post queues the updater to run on the UI thread after the current work, once
                // seriesList has its adapter.
                binding.seriesList.post(
                    ChannelListUpdater(
                        seriesAdapter,
                        newCategories,
                        this,
                        isFavorite
                    )
                )

            } else {
                // FALLBACK - no series → normal category view
                ChannelRepository.seriesCategories.clear()
                binding.seriesList.visibility = View.GONE
                // The grid adapter is handed to the layout through the binding's handler variable
                // instead of being set on channelsList here. It is also kept in episodeAdapter so
                // the broadcast receiver can still reach it.
                episodeAdapter = SimpleChannelAdapter(
                    category.channels,
                    categoryIndex,
                    isFavorite,
                    false
                )
                binding.handler = episodeAdapter
            }
        } else {
            // Clearing stops series groups left over from an earlier screen from staying in the
            // shared list.
            ChannelRepository.seriesCategories.clear()
            binding.seriesList.visibility = View.GONE
            // FALLBACK - no series → normal category view
            episodeAdapter = SimpleChannelAdapter(
                category.channels,
                categoryIndex,
                isFavorite,
                false
            )
            binding.handler = episodeAdapter
        }


        val displayMetrics = applicationContext.resources.displayMetrics
        var screenWidth = displayMetrics.widthPixels.toFloat()
        val resources = applicationContext.resources
        // Item size comes from a TV or a mobile dimension, chosen by the UI mode.
        val itemSize =
            resources.getDimension(if ((App.AppUtils.getContext().getSystemService(Context.UI_MODE_SERVICE) as android.app.UiModeManager).currentModeType == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION) R.dimen.item_height else R.dimen.item_height_mobile).toInt()
// Calculate number of columns
        val calculatedSpanCount = Math.rint(screenWidth.toDouble() / itemSize).toInt()
        // For example, 1920 px wide with 200 px items gives rint(9.6) = 10 columns, above the
        // minimum of 3. An 800 px landscape phone with 150 px items gives rint(5.33) = 5, which is
        // raised to MIN_COLUMNS, 8.
        val uiModeManager = App.AppUtils.getContext().getSystemService(Context.UI_MODE_SERVICE) as android.app.UiModeManager
        val minColumns = if (uiModeManager.currentModeType == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION) {
            3
        } else {
            if (this.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) 3 else MIN_COLUMNS
        }

        val spanCount = maxOf(calculatedSpanCount, minColumns)

        val channelLayoutManager = GridLayoutManager(this, spanCount)
        binding.channelsList.layoutManager = channelLayoutManager
        // Must exist before updateLayout and before the receiver is registered, since both touch
        // multiAdapter.
        multiAdapter = FavoriteAdapter(this, itemSize)
        binding.multiList.adapter = multiAdapter

        updateLayout()
        // Setup UI
        binding.iconView.setOnClickListener(ChannelClickListener(this, 0))

        // A mutable holder passed to the listener, so the icon id can be shared with it after
        // onCreate returns.
        val iconState = Ref.IntRef().apply {
            element = if (themePreferences.isUseLogo()) {
                R.drawable.ic_logo_filled_24
            } else {
                R.drawable.ic_logo_24
            }
        }

        val logoButton = binding.favoriteButton
        logoButton.setImageResource(iconState.element)

        logoButton.setOnClickListener(LogoToggleListener(this, iconState, logoButton))
        binding.playButton.setOnClickListener(MultiActionClickListener(0, this))
        binding.shareButton.setOnClickListener(ActionClickListener(0, this))
        binding.backButton.setOnClickListener(FinishClickListener(0, this))
        binding.actionButton.setOnClickListener(ChannelClickListener(this, 1))

        // Register broadcast receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(
            callbackReceiver, IntentFilter("MAIN_CALLBACK")
        )
    }

    companion object {
        /**
         * The minimum grid width for non-TV devices in landscape; TV and portrait use 3.
         */
        private const val MIN_COLUMNS = 8
        /** Read by the listeners of this screen when they run; it has no other use. */
        const val DEFAULT_VALUE = 0
    }

    override fun onDestroy() {
        // Unregistered before super so no broadcast reaches the receiver during teardown.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callbackReceiver)
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied every time the window regains focus, not just once.
        if (hasFocus) WindowFlagHelper.applyFlags(window)
    }

    private fun updateLayout() {
        // For example, two selected channels give the ic_genre icon, a visible bar and a
        // two-column strip. One selected channel gives ic_favorite and a single column.
        val iconRes = if (ChannelRepository.selectedChannels.size > 1)
            R.drawable.ic_genre
        else
            R.drawable.ic_favorite

        binding.actionButton.setImageResource(iconRes)

        val visibility = if (ChannelRepository.selectedChannels.isEmpty()) View.GONE else View.VISIBLE
        binding.actionBar.visibility = visibility

        // One strip column per selected channel, so every selection sits in its own column of a
        // single vertical grid.
        var mColumns = ChannelRepository.selectedChannels.size


        val channelLayoutManager = StaggeredGridLayoutManager(
            mColumns,
            StaggeredGridLayoutManager.VERTICAL
        )
        binding.multiList.layoutManager = channelLayoutManager
    }



}
