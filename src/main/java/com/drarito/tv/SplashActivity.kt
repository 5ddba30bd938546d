/*
 * Startup screen. It sets night mode, brings an existing picture-in-picture PlayerActivity forward
 * if there is one, compares the signing certificate digest, and then picks a start path. After a
 * theme change it shows the chosen theme and posts SplashRunnable with 0. On a connected network
 * it first closes the app if a VPN is up, otherwise it starts ChannelLoader on the IO dispatcher
 * and posts SplashRunnable with 1. With no connection it posts two delayed runnables. Status text
 * always goes through showStatus on the UI thread.
 */
package com.drarito.tv

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.binding.TitleBindingBase
import model.ChannelRepository
import app.common.AppPreferences
import app.player.ActionRunnable
import app.player.ChannelLoader
import app.player.DeferredActionRunnable
import app.player.SplashRunnable
import app.player.TaskRunnable
import app.player.ViewUpdateRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {
    private val settings = AppPreferences()
    lateinit var binding: TitleBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (settings.isDarkMode()) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES) else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) { override fun handleOnBackPressed() { finish() } })
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings the existing PlayerActivity forward instead of
        // creating a new one. The splash finishes before any layout is set.
        if (PlayerActivity.isInPictureInPicture) {
            startActivity(Intent(this, PlayerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
            finish()
            return
        }
        requestedOrientation = if (settings.isDefaultUi()) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_USER
        binding = TitleBindingBase.inflate(layoutInflater)
        setContentView(binding.root)
        // Compare the SHA-1 of the signing certificate with the expected value
        val isPiracy = try {
            val signingCertificate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo!!.apkContentsSigners.first()
            } else {
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures!!.first()
            }
            "KsgK4Tae/7vTzY4WzYNEVcOcpEs=" != android.util.Base64.encodeToString(java.security.MessageDigest.getInstance("SHA").digest(signingCertificate.toByteArray()), android.util.Base64.NO_WRAP)
        } catch (error: Exception) { true }
        if (isPiracy) {
            Toast.makeText(this, "SAMPLE PREMIUM APPS, DONT MOD, TELEGRAM @SAMPLE_SUPPORT", Toast.LENGTH_LONG).show()
            finishAffinity()
            return
        }
        if (intent.getBooleanExtra("theme_change", false)) {
            if (settings.isDarkMode()) showStatus(R.string.status_dark_theme) else showStatus(R.string.status_light_theme)
            // The 2000 ms delay keeps the theme status visible before SplashRunnable runs with 0.
            Handler(Looper.getMainLooper()).postDelayed(SplashRunnable(this, ZERO_INDEX), 2000)
        } else {
            showStatus(R.string.status_starting)
            // A null active network counts as not connected and takes the offline branch.
            val connectivity = (getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).activeNetworkInfo
            if (connectivity?.isConnected == true) {
                showStatus(R.string.status_connected)
                // A VPN network that is connected or still connecting closes every activity in the
                // task.
                if ((getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).getNetworkInfo(android.net.ConnectivityManager.TYPE_VPN)?.isConnectedOrConnecting == true) {
                    Toast.makeText(this, "Close VPN", Toast.LENGTH_LONG).show()
                    finishAffinity()
                    return
                }
                showStatus(R.string.status_playlists)
                val androidId = android.provider.Settings.Secure.getString(contentResolver, android.provider.Settings.Secure.ANDROID_ID)
                // Loading runs off the main thread. SplashRunnable is posted 1000 ms later, whether
                // or not loading has finished.
                CoroutineScope(Dispatchers.IO).launch(block = ChannelLoader(this, androidId, null))
                Handler(Looper.getMainLooper()).postDelayed(SplashRunnable(this, 1), 1000)
            } else {
                // Offline, ActionRunnable runs after 2 s and TaskRunnable after 5 s. Both are
                // posted, and neither cancels the other here.
                Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(ZERO_INDEX, this), 2000)
                Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(ZERO_INDEX, this), 5000)
            }
        }
    }
    
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    fun reloadChannels() {
        // The new repository becomes the shared current one before DeferredActionRunnable runs
        // 2000 ms later.
        val repository = ChannelRepository()
        showStatus(R.string.status_downloading)
        ChannelRepository.current = repository
        Handler(Looper.getMainLooper()).postDelayed(DeferredActionRunnable(ZERO_INDEX, this), 2000)
    }

    fun showStatus(status: Int) {
        // runOnUiThread runs the update at once on the main thread and posts it from any other
        // thread, so this can be called from the IO coroutine.
        runOnUiThread(ViewUpdateRunnable(status, 1, this))
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
