package com.drarito.tv

import android.os.Looper
import app.player.ChannelLoader
import app.player.SplashRunnable
import app.player.TaskRunnable
import com.drarito.tv.model.ChannelGroup
import com.drarito.tv.model.ChannelRepository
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
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The start (J1): the signing-certificate gate refuses here; what lies behind it is run from behind it. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private fun refusedSplash(): SplashActivity {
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

    @Test
    fun channelLoaderRegistersTheDevice() = runBlocking {
        stubs.server.StubServer.start()
        val splash = refusedSplash()
        val deviceId = "splash-" + System.nanoTime()
        CoroutineScope(Dispatchers.IO).launch(block = ChannelLoader(splash, deviceId, null)).join()
        // The server of the active source (LIVE: primary-stream.example) knows the id under the access code.
        val again = URL("https://primary-stream.example/api/device/DEMO2099").openConnection() as HttpURLConnection
        again.requestMethod = "POST"
        again.doOutput = true
        again.outputStream.use { it.write("device_id=$deviceId".toByteArray()) }
        assertEquals(200, again.responseCode)
        assertTrue(again.inputStream.bufferedReader().readText().startsWith("Device already registered"))
    }
}
