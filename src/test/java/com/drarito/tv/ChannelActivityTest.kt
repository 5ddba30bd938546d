/*
 * Tests ChannelActivity under Robolectric, started as the category cards start it, on a playlist
 * fetched from the stub server. Each test first calls load, which waits until SourceLoader has
 * fetched one source and stored it in the shared ChannelRepository.current. Only then does start
 * build the activity from an Intent that carries the category index, so the activity reads an
 * already filled repository. The tests then drive the activity's binding views and check the grid,
 * the logo toggle, the dialogs, the multi-channel bar and series grouping.
 */
package com.drarito.tv

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import app.common.SourceLoader
import app.player2.CategoryAdapter
import app.settings.SearchDialogFragment
import app.settings.SettingsDialogFragment
import model.ChannelRepository
import com.drarito.tv.model.Source
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** One category, started directly as the category cards start it, on a playlist from the stub server. */
@RunWith(RobolectricTestRunner::class)
class ChannelActivityTest {
    private fun load(path: String) {
        stubs.server.StubServer.start()
        // The access code goes into the default settings before the loader starts, so the loader
        // can read it while preparing the source.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("EDITABLE_SOURCE", "DEMO2099").commit()
        val done = CountDownLatch(1)
        SourceLoader().prepare(listOf(Source("VOD", path, true)), object : SourceLoader.SourceLoaderListener {
            // Counting down releases the wait below once the loader reports it has finished.
            override fun onFinished() = done.countDown()
            override fun showStatus(message: String) {}
            // The loaded playlist becomes the shared repository that ChannelActivity reads when it
            // starts.
            override fun onSourceLoaded(playlist: ChannelRepository?) { ChannelRepository.current = playlist!! }
            // A failed load raises an assertion error instead of being ignored.
            override fun onLoadFailed(message: String) = throw AssertionError(message)
        }).start(false)
        // The wait is bounded, so a load that never finishes fails the test after 20 seconds
        // instead of hanging it.
        assertTrue(done.await(20, TimeUnit.SECONDS))
    }

    private fun start(category: Int): ChannelActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChannelActivity::class.java)
            .putExtra("CATEGORY", category).putExtra("FAVORITE", false)
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(ChannelActivity::class.java, intent).setup().get()
        // Running the queued main-looper work lets posted layout and adapter updates finish before
        // the caller asserts on the views.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun showsCategoryGridAndTogglesLogos() {
        load("https://primary-stream.example/clo/vod/%s/west.m3u8")
        // Category 0 in the Intent selects groups[0], so its name and channel count are what the
        // screen must show.
        val group = ChannelRepository.current.groups[0]
        val activity = start(0)
        assertEquals(group.name, activity.binding.titleView.text.toString())
        // The west playlist has no series, so the series list stays hidden.
        assertEquals(View.GONE, activity.binding.seriesList.visibility)
        assertEquals(group.channels!!.size, activity.binding.channelsList.adapter!!.itemCount)
        // The setting is read before the click so the assertion after it can check that one click
        // flips it.
        val useLogo = activity.themePreferences.isUseLogo()
        activity.binding.favoriteButton.performClick()
        assertEquals(!useLogo, activity.themePreferences.isUseLogo())
        // A trace of the expected icon: if logos were on before the click, they are off after it
        // and the button shows the image drawable; if they were off, the subtitles drawable.
        val icon = if (useLogo) R.drawable.ic_baseline_image_24 else R.drawable.ic_baseline_subtitles_24
        assertEquals(icon, shadowOf(activity.binding.favoriteButton.drawable).createdFromResId)
        // Search, settings, exit.
        activity.binding.playButton.performClick()
        activity.binding.shareButton.performClick()
        // The dialog fragments are added through transactions, which only commit once the looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle()
        // The list order checks that the search dialog was added first and the settings dialog
        // second, in the same order as the clicks.
        assertEquals(listOf(SearchDialogFragment::class.java, SettingsDialogFragment::class.java),
            activity.supportFragmentManager.fragments.map { it.javaClass })
        activity.binding.backButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun multiChannelBarFollowsTheBroadcastsAndPlays() {
        load("https://primary-stream.example/clo/vod/%s/west.m3u8")
        // The selection is shared static state, and channels left in it from another test would
        // change the bar's visibility and item count.
        ChannelRepository.selectedChannels.clear()
        val activity = start(0)
        val channel = ChannelRepository.current.groups[0].channels!![0]
        // Each message is a MAIN_CALLBACK broadcast whose extra names the action and carries the
        // channel under that action's key; idling the looper delivers it to the activity's
        // receiver.
        fun send(action: String) {
            LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(Intent("MAIN_CALLBACK").putExtra("MAIN_CALLBACK", action).putExtra(action, channel))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // With an empty selection the bar starts hidden.
        assertEquals(View.GONE, activity.binding.actionBar.visibility)
        send("INSERT_MULTICH")
        assertEquals(View.VISIBLE, activity.binding.actionBar.visibility)
        assertEquals(1, activity.binding.multiList.adapter!!.itemCount)
        // One chosen channel plays in the single player.
        activity.binding.actionButton.performClick()
        assertEquals(PlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Removing the only chosen channel empties the selection, so the bar hides again.
        send("REMOVE_MULTICH")
        assertEquals(View.GONE, activity.binding.actionBar.visibility)
    }

    @Test
    fun groupsSeriesBySeason() {
        load("https://primary-stream.example/clo/vod/%s/series.m3u8")
        val activity = start(0)
        assertEquals(View.VISIBLE, activity.binding.seriesList.visibility)
        // The adapter's categories are the series groups the activity built from the playlist.
        val names = (activity.binding.seriesList.adapter as CategoryAdapter).categories.map { it.name }
        // The two seasons of one show become separate entries, followed by a show without seasons.
        assertEquals(listOf("Harbor Lights - Season 01", "Harbor Lights - Season 02", "Desert Code"), names)
        // The same list is published to ChannelRepository.seriesCategories, which the player uses
        // for series references.
        assertEquals(names, ChannelRepository.seriesCategories.map { it.name })
        // The series list lays out a row for each.
        assertEquals(3, activity.binding.seriesList.childCount)
        // The first series is selected: its episodes fill the grid.
        assertEquals(2, activity.binding.channelsList.adapter!!.itemCount)
    }
}
