/*
 * Hosts the main screen: it applies night mode and orientation, then compares the signing
 * certificate digest, and only if that passes registers a local broadcast receiver and the back
 * handler. applyLayoutOrientation picks a fragment class for the playbackArea container from two
 * preference flags. It runs from onCreate and whenever a "MAIN_CALLBACK" broadcast carries
 * "MAIN_UI_CHANGED". onResume registers a network callback kept in NetworkState's shared fields
 * and onPause unregisters it, so the two calls must stay paired. The Menu key opens the settings
 * dialog.
 */
package com.drarito.tv

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.KeyEvent
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common.AppPreferences
import app.common.NetworkChangeCallback
import app.common.NetworkState
import app.player3.CategoriesFragment
import app.player3.ChannelListFragment
import app.player3.MainFragment
import app.playlist.WindowFlagHelper
import app.settings.SettingsDialogFragment
import java.security.MessageDigest

class MainActivity : AppCompatActivity() {
    /**
     * Read once, when the activity is constructed, from the application's UiModeManager. On a
     * television the back handler skips the press-twice confirmation.
     */
    private val isTelevision =
        (App.instance.getSystemService(UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    /**
     * The first back press on a non-TV device sets this and it is cleared 2000 ms later. A second
     * press while it is true finishes the activity.
     */
    private var backPressedOnce = false

    private val settings = AppPreferences()
    /**
     * Only assigned on API 29 and above. Otherwise it stays false, and every fragment receives
     * dark_mode = false.
     */
    private var darkMode = false
    @SuppressLint("DefaultLocale")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_layout)
        // Runs before the certificate check, so a fragment transaction is already committed even
        // when the activity then finishes.
        applyLayoutOrientation()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            darkMode = settings.isDarkMode()
            AppCompatDelegate.setDefaultNightMode(if (darkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        }
        // Compare the SHA-1 of the signing certificate with the expected value
        val isPiracy = try {
            val signingCertificate =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Only the first signer is hashed. A null signingInfo or an empty signer array
                    // throws, and the catch below turns that into a failed check.
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo!!.apkContentsSigners.first()
                } else {
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures!!.first()
                }
            "KsgK4Tae/7vTzY4WzYNEVcOcpEs=" != Base64.encodeToString(MessageDigest.getInstance("SHA").digest(signingCertificate.toByteArray()), Base64.NO_WRAP)
        } catch (error: Exception) { true }
        if (isPiracy) {
            Toast.makeText(this, "SAMPLE PREMIUM APPS, DONT MOD, TELEGRAM @SAMPLE_SUPPORT", Toast.LENGTH_LONG).show()
            // finishAffinity closes every activity in this task. Returning here leaves the
            // receiver and the back callback unregistered.
            finishAffinity()
            return
        }
        // The action and the extra key are both "MAIN_CALLBACK". The extra's string value chooses
        // what the receiver does.
        LocalBroadcastManager.getInstance(this).registerReceiver(mainReceiver, IntentFilter("MAIN_CALLBACK"))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Example: on a phone the first press shows the toast and returns, and a second
                // press within 2000 ms reaches finish(). On a TV every press finishes at once.
                if (!isTelevision && !backPressedOnce) {
                    backPressedOnce = true
                    Toast.makeText(applicationContext, getString(R.string.toast_exit), Toast.LENGTH_SHORT).show()
                    // Each press makes a new main-looper Handler, so presses more than two seconds
                    // apart each show the toast again.
                    Handler(Looper.getMainLooper()).postDelayed({ backPressedOnce = false }, 2000)
                    return
                }
                finish()
            }
        })
    }

    /**
     * As a property initializer this runs during construction, before onCreate, so the receiver
     * already exists when it is registered.
     */
    private val mainReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getStringExtra("MAIN_CALLBACK")) {
                "MAIN_UI_CHANGED" -> applyLayoutOrientation()
            }
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mainReceiver)
        super.onDestroy()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Handled on key release. Returning true consumes the event so the default handling does
        // not also run.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            SettingsDialogFragment().show(supportFragmentManager, null)
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        try {
            // Any exception here is ignored, for example from unregistering a callback that was
            // never registered.
            NetworkState.connectivityManager?.unregisterNetworkCallback(NetworkState.networkCallback)
        } catch (error: Exception) { }
        super.onPause()
    }
    
    override fun onResume() {
        super.onResume()
        // A new callback is made on every resume and stored in the shared field, so onPause
        // unregisters exactly the object registered here.
        NetworkState.networkCallback = NetworkChangeCallback()
        // Transport types in one request are alternatives: a network matches if it uses any one of
        // them.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            .build()
        NetworkState.connectivityManager = applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        NetworkState.connectivityManager?.registerNetworkCallback(request, NetworkState.networkCallback)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The window flags are reapplied on every focus gain, not just once.
        if (hasFocus) WindowFlagHelper.applyFlags(window)
    }

    fun applyLayoutOrientation() {
        // The default UI locks the screen to landscape, either way up by sensor. Otherwise
        // rotation follows the user's system setting.
        requestedOrientation = if (settings.isDefaultUi()) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_USER
        }
        val mainFragment: Fragment
        // Choice table: USE_HORIZONTAL with the default UI gives ChannelListFragment,
        // USE_HORIZONTAL alone gives CategoriesFragment, the default UI alone gives MainFragment,
        // and neither gives CategoriesFragment.
        if (settings.prefs.getBoolean("USE_HORIZONTAL", false) && settings.isDefaultUi()) {
            mainFragment = ChannelListFragment()
        } else if (settings.prefs.getBoolean("USE_HORIZONTAL", false)) {
            mainFragment = CategoriesFragment()
        } else if (settings.isDefaultUi()) {
            mainFragment = MainFragment()
        } else {
            mainFragment = CategoriesFragment()
        }
        // The arguments go on the new instance, which is only used if the swap below happens.
        val args = Bundle()
        args.putBoolean("dark_mode", darkMode)
        mainFragment.arguments = args
        // Only swap the fragment when a different one is needed
        val currentFragment = supportFragmentManager.findFragmentById(R.id.playbackArea)
        // Only the classes are compared, so a change to dark_mode alone does not replace a
        // fragment that is already showing.
        if (currentFragment == null || currentFragment.javaClass != mainFragment.javaClass) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.playbackArea, mainFragment, null)
            // commitAllowingStateLoss lets the broadcast-driven call commit even after state has
            // been saved, at the cost of possibly losing the transaction on restore.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }
}
