package com.drarito.tv

import android.content.Context
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import app.player3.CategoriesFragment
import app.player3.ChannelListFragment
import app.player3.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** Home: the home fragment is chosen before the gate refuses; the gate itself stays in force. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun picksHomeFragmentFromSettings() {
        stubs.server.StubServer.start()
        // The night mode MainActivity sets with DARK_MODE off: its own setting then changes nothing (a change
        // makes AppCompat recreate the activities earlier tests left alive while this one starts).
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // A device without a VPN: the home screens' VPN refusal reads this entry.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.DISCONNECTED))
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("SAMPLE PREMIUM APPS, DONT MOD, TELEGRAM @SAMPLE_SUPPORT", ShadowToast.getTextOfLatestToast())
        assertTrue(main.isFinishing)
        fun shown() = main.supportFragmentManager.findFragmentById(R.id.playbackArea)!!.javaClass
        assertEquals(MainFragment::class.java, shown())
        // What MAIN_UI_CHANGED runs, after the settings change.
        prefs.edit().putBoolean("USE_HORIZONTAL", true).commit()
        main.applyLayoutOrientation()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ChannelListFragment::class.java, shown())
        prefs.edit().putBoolean("USE_DEFAULT_UI", false).commit()
        main.applyLayoutOrientation()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CategoriesFragment::class.java, shown())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, main.requestedOrientation)
    }
}
