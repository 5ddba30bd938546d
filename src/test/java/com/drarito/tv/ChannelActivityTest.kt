package com.drarito.tv

import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.common.SourceLoader
import app.player2.CategoryAdapter
import com.drarito.tv.model.ChannelRepository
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

/** One category (J7), started directly as the category cards start it, on a playlist from the stub server. */
@RunWith(RobolectricTestRunner::class)
class ChannelActivityTest {
    private fun load(path: String) {
        stubs.server.StubServer.start()
        val done = CountDownLatch(1)
        SourceLoader().prepare(listOf(Source("VOD", path, true)), object : SourceLoader.SourceLoaderListener {
            override fun onFinished() = done.countDown()
            override fun showStatus(message: String) {}
            override fun onSourceLoaded(playlist: ChannelRepository?) { ChannelRepository.current = playlist!! }
            override fun onLoadFailed(message: String) = throw AssertionError(message)
        }).start(false)
        assertTrue(done.await(20, TimeUnit.SECONDS))
    }

    private fun start(category: Int): ChannelActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChannelActivity::class.java)
            .putExtra("CATEGORY", category).putExtra("FAVORITE", false)
        val activity = Robolectric.buildActivity(ChannelActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun showsCategoryGridAndTogglesLogos() {
        load("https://primary-stream.example/clo/vod/%s/west.m3u8")
        val group = ChannelRepository.current.groups[0]
        val activity = start(0)
        assertEquals(group.name, activity.binding.titleView.text.toString())
        assertEquals(View.GONE, activity.binding.extrasList.visibility)
        assertEquals(group.channels!!.size, activity.binding.sourcesList.adapter!!.itemCount)
        val useLogo = activity.themePreferences.isUseLogo()
        activity.binding.favoriteButton.performClick()
        assertEquals(!useLogo, activity.themePreferences.isUseLogo())
        val icon = if (useLogo) R.drawable.ic_baseline_image_24 else R.drawable.ic_baseline_subtitles_24
        assertEquals(icon, shadowOf(activity.binding.favoriteButton.drawable).createdFromResId)
    }

    @Test
    fun groupsSeriesBySeason() {
        load("https://primary-stream.example/clo/vod/%s/series.m3u8")
        val activity = start(0)
        assertEquals(View.VISIBLE, activity.binding.extrasList.visibility)
        val names = (activity.binding.extrasList.adapter as CategoryAdapter).categories.map { it.name }
        assertEquals(listOf("Harbor Lights - Season 01", "Harbor Lights - Season 02", "Desert Code"), names)
        assertEquals(names, ChannelRepository.seriesCategories.map { it.name })
        // The first series is selected: its episodes fill the grid.
        assertEquals(2, activity.binding.sourcesList.adapter!!.itemCount)
    }
}
