package com.drarito.tv

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import app.player.ChannelLoader
import app.player.SplashRunnable
import app.player.TaskRunnable
import model.ChannelGroup
import model.ChannelRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The start: the signing-certificate gate refuses here; what lies behind it is run from behind it. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private fun refusedSplash(): SplashActivity {
        // The night mode the splash sets with DARK_MODE off (see MainActivityTest).
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("SAMPLE PREMIUM APPS, DONT MOD, TELEGRAM @SAMPLE_SUPPORT", ShadowToast.getTextOfLatestToast())
        assertTrue(splash.isFinishing)
        return splash
    }

    @Test
    fun gateRefusesThisBuild() {
        // Nothing behind the gate ran: no status line, nothing started.
        val splash = refusedSplash()
        assertEquals("", splash.binding.titleText.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun reloadEndsInMainActivity() {
        val splash = refusedSplash()
        ChannelRepository.current.groups.add(ChannelGroup())
        // What the connected path posts at 1000 ms (and the theme-change path at 2000 ms, as kind 0).
        SplashRunnable(splash, 1).run()
        assertEquals(splash.getString(R.string.status_downloading), splash.binding.titleText.text.toString())
        assertTrue(ChannelRepository.current.groups.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // What the no-network path posts at 5000 ms, after closing at 2000 ms.
        TaskRunnable(SplashActivity.ZERO_INDEX, splash).run()
        assertEquals(splash.getString(R.string.error), splash.binding.titleText.text.toString())
    }

    /** What the stub server received: one line per request, with its headers. */
    @Suppress("UNCHECKED_CAST")
    private fun serverLog() = ArrayList(System.getProperties()["stubs.server.log"] as List<String>? ?: emptyList())

    @Test
    fun channelLoaderRegistersTheDevice() = runBlocking {
        stubs.server.StubServer.start()
        val splash = refusedSplash()
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(splash).edit().putString("EDITABLE_SOURCE", "DEMO2099").commit()
        val before = serverLog()
        CoroutineScope(Dispatchers.IO).launch(block = ChannelLoader(splash, "splash-" + System.nanoTime(), null)).join()
        // Posted as a form to the server of the active source (LIVE: primary-stream.example), under the access code.
        val posted = serverLog().filter { line -> before.none { it === line } && line.startsWith("POST /api/device/DEMO2099") }
        assertEquals(1, posted.size)
        assertTrue(posted[0].contains("Host: primary-stream.example"))
        assertTrue(posted[0].contains("Content-type: application/x-www-form-urlencoded"))
    }
}
