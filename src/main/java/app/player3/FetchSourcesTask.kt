package app.player3

import android.net.Uri
import androidx.fragment.app.Fragment
import app.common.AppPreferences
import com.drarito.tv.R
import java.net.HttpURLConnection
import java.net.URL

/**
 * Registers this device (its ANDROID_ID) under the access code with the server of the first
 * active source, each time a home fragment loads the playlist. Failures are only printed.
 */
class FetchSourcesTask(val fragment: Fragment, val deviceId: String?) {
    fun run() {
        val settings = AppPreferences()
        val host = settings.getSources().firstOrNull { it.active }?.list?.firstOrNull()?.path?.let { Uri.parse(it).host } ?: "stream-host.example"
        val url = String.format(settings.context.getString(R.string.url_device_save), host, settings.getEditableSource())
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.bufferedWriter().use { it.write("device_id=$deviceId") }
            println(if (connection.responseCode == HttpURLConnection.HTTP_OK) "Device ID stored successfully" else "Failed to store device ID: ${connection.responseCode}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** MainFragment's name for the same registration. */
fun refreshFromServer(fragment: Fragment, deviceId: String?) = FetchSourcesTask(fragment, deviceId).run()
