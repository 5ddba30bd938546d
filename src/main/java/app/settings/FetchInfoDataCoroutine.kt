package app.settings

import android.net.Uri
import android.provider.Settings
import com.drarito.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.BufferedReader
import java.net.HttpURLConnection
import java.net.URL

class FetchInfoDataCoroutine(private val dialog: SettingsDialogFragment) {
    
    suspend operator fun invoke() {
        // Step 1: Get the source key from preferences
        
        
        val sourceKey = dialog.preferences.editableSource
        // Step 2: Get Host from the first source of the active source list
        val baseUrl = dialog.preferences.sources.firstOrNull { it.active }?.list?.firstOrNull()?.path?.let { 
            // Only the host of the first path in the first active source is used; with no active
            // source, no path or no host, the fallback host applies.
            Uri.parse(it).host 
        } ?: "stream-source.example"
        
        // The format arguments go in a fixed order: host first, then the source key.
        val urlString = String.format(dialog.requireActivity().getString(R.string.url_account_info), baseUrl, sourceKey)
        
        // Step 3: Make HTTP GET request
        val response = try {
            val url = URL(urlString)
            val connection = url.openConnection() as HttpURLConnection
    
            val inputStream = connection.inputStream
    
            inputStream.bufferedReader().use(BufferedReader::readText)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
                val deviceIdValue = Settings.Secure.getString(dialog.requireActivity().contentResolver, Settings.Secure.ANDROID_ID)
        // Storing the ID runs in its own scope. It is not awaited and is not cancelled along with
        // this coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            StoreDeviceIdCoroutine(dialog, deviceIdValue).invoke()
        }
        // Parse the response
        val cleanResult = response?.let {
            val originalDeviceId = deviceIdValue
            // Mask everything except the last six characters of the device ID
            val suffixLength = originalDeviceId.length - 6
            // IDs shorter than six characters throw here, outside the JSON try block, so the
            // exception leaves invoke.
            if (suffixLength < 0) throw IndexOutOfBoundsException("End index ($suffixLength) is less than start index (0).")
                // For a 16-character ID, this keeps characters 10 to 15, shown as "xxxxx" plus the
                // last six.
                val maskedDeviceId = "xxxxx" + originalDeviceId.substring(suffixLength)
            
            try {
                val jsonObject = JSONObject(it)
                val changelogArray = jsonObject.getJSONArray("changelog")
                var expireDateString: String? = null
                var maxConn: String? = null

                // If several entries share a prefix, the last one wins.
                for (i in 0 until changelogArray.length()) {
                    val item = changelogArray.getString(i)
                    if (item.startsWith("Expire")) {
                        expireDateString = item
                    } else if (item.startsWith("Max Conn")) {
                        // For example, "Max Conn = 2 Device" becomes "2 Dev".
                        maxConn = item.substringAfter("Max Conn = ")
                            .replace("Device", "")
                            .trim() + " Dev"
                    }
                }

                // Both entries are required. Otherwise, as on any network or parse failure, the
                // default title is shown.
                if (expireDateString != null && maxConn != null) {
                    // Include the masked device ID
                    "$expireDateString | $maxConn | ID = $maskedDeviceId"
                } else {
                    null // Return null if an entry is missing
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            
        }

        // Determine the final text
        val finalValue = cleanResult ?: "STREAM PLAYER"
        
        // Update info text on Main thread
    withContext(Dispatchers.Main) {
    // The text view is touched only on the main thread.
    SetInfoTextCoroutine(dialog, finalValue).invoke()
    
    
}
    }
    
    class SetInfoTextCoroutine(private val dialog: SettingsDialogFragment, private val info: String) {
        suspend operator fun invoke() {
            dialog.infoAccTextView.text = info
        }
    }
}

// The dialog's account line (its title view, id infoacc) is SettingsDialogFragment.infoView.
private val SettingsDialogFragment.infoAccTextView get() = infoView
