/*
 * Posts the given device ID as a form field to an account URL built from the saved editable-source
 * key and a host. The host comes from the first path of the first active source list. invoke()
 * switches no dispatcher, so its blocking network calls run wherever the caller runs it. Failures
 * are printed and swallowed.
 */
package app.settings

import android.net.Uri
import com.drarito.tv.R
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

class StoreDeviceIdCoroutine(private val dialog: SettingsDialogFragment, private val deviceId: String) {
    
    suspend operator fun invoke() {
        // Get the source key from preferences
        val sourceKey = dialog.preferences.editableSource
        
        // Get Host from the first source of the active source list
        val baseUrl = dialog.preferences.sources.firstOrNull { it.active }?.list?.firstOrNull()?.path?.let { 
            // A path without a host gives null here, which also falls back to the fixed host.
            Uri.parse(it).host 
        } ?: "stream-source.example"
        
        // The string resource is a format pattern that takes the host first and the source key
        // second.
        val urlString = String.format(dialog.requireActivity().getString(R.string.url_uniqueid), baseUrl, sourceKey)
        
        // Make HTTP POST request
        try {
            val url = URL(urlString)
            val connection = url.openConnection() as HttpURLConnection
            
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            
            val data = "device_id=${deviceId}"
            val writer = BufferedWriter(OutputStreamWriter(connection.outputStream, Charsets.UTF_8), 8192)
            // use() closes the writer, and with it the request body stream, before the status is
            // read.
            writer.use {
                it.write(data)
                it.flush()
            }
            
            // Reading responseCode completes the request and waits for the reply; only 200 is
            // logged as success.
            val responseCode = connection.responseCode
            if (responseCode == 200) {
                println("Device ID stored successfully")
            } else {
                println("Failed to store device ID: $responseCode")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
