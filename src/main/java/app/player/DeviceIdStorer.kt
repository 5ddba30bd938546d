/*
 * Sends the device id in a form-encoded POST to a save URL. That URL is built from a string
 * resource formatted with a server host and the editable source. Errors are only printed, and
 * nothing is returned to the caller.
 */
package app.player

import android.content.Context
import app.common.AppPreferences
import com.drarito.tv.R
import java.net.HttpURLConnection

class DeviceIdStorer(val context: Context, val deviceId: String?) {
    suspend fun store() {
        val settings = AppPreferences()
        val source = settings.getEditableSource()
        // The host comes from the path of the first list entry of the first active source; if any
        // step is missing or the path has no host, the fixed fallback host is used.
        val activeSource = settings.getSources().find { it.active }?.list?.firstOrNull()
        val serverUrl = activeSource?.path?.let { android.net.Uri.parse(it).host } ?: "stream-host.example"
        // The resource string must take two format arguments in this order: host, then source.
        val url = String.format(context.getString(R.string.url_device_save), serverUrl, source)

        try {
            with(java.net.URL(url).openConnection() as HttpURLConnection) {
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")

                outputStream.bufferedWriter().use {
                    // The body is a single form field; the string template writes a null deviceId
                    // as the text null.
                    it.write("device_id=$deviceId")
                    it.flush()
                }

                // Reading responseCode sends the request and blocks until the status arrives; the
                // outcome is only logged.
                val responseCode = responseCode
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    println("Device ID stored successfully")
                } else {
                    println("Failed to store device ID: $responseCode")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
