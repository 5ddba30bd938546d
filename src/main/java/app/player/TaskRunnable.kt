/*
 * Runs one small job chosen by an integer kind code, casting the untyped target to the type that
 * job expects. Kind 0 shows an error status on the splash screen. Kind 1 fetches a notice text
 * over HTTP with blocking I/O, so run must execute off the UI thread, then hands the text back to
 * the fragment on the UI thread through DispatchRunnable.
 */
package app.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.player3.CategoriesFragment
import app.player3.DispatchRunnable
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.drarito.tv.R
import com.drarito.tv.SplashActivity
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * The target must match the kind, otherwise the cast in run throws ClassCastException.
 */
class TaskRunnable(
    private val kind: Int,
    private val target: Any
) : Runnable {

    override fun run() {
        when (kind) {
            TASK_SPLASH_ERROR -> {
                (target as SplashActivity).showStatus(R.string.error)
            }
            TASK_CATEGORIES_FETCH -> {
                val fragment = target as CategoriesFragment
                // Reads the notice text from the server host, keeping the default on failure.
                var message = "Welcome To XCITV"
                var connection: HttpURLConnection? = null
                try {
                    val base = fragment.buildUrl(fragment.settings.getEditableSource())
                    val host = URL(base).host
                    // Only the host of the configured source is kept, and the millisecond
                    // timestamp makes every request URL distinct, which together with useCaches =
                    // false keeps a cached notice from being returned.
                    val url = URL("https://$host/notif.m3u8?t=${System.currentTimeMillis()}")
                    connection = url.openConnection() as HttpURLConnection
                    connection!!.requestMethod = "GET"
                    connection!!.connectTimeout = 5000
                    connection!!.readTimeout = 5000
                    connection!!.useCaches = false
                    if (connection!!.responseCode == 200) {
                        val raw = BufferedReader(
                            InputStreamReader(connection!!.inputStream, Charsets.UTF_8),
                            8192
                        ).use { it.readText() }
                        val trimmed = raw.trim()
                        // A body of only whitespace trims to empty and keeps the default message.
                        if (trimmed.length > 0) {
                            message = trimmed
                        }
                    }
                    connection!!.disconnect()
                } catch (e: Exception) {
                    message = "Welcome To XCITV"
                    connection?.disconnect()
                } catch (t: Throwable) {
                    // Errors that are not Exceptions are rethrown after closing the connection
                    // instead of falling back to the default message.
                    connection?.disconnect()
                    throw t
                }
                // The fragment may have been detached during the fetch, and requireActivity would
                // throw in that case, so the result is dropped.
                if (fragment.isAdded) {
                    fragment.requireActivity().runOnUiThread(DispatchRunnable(fragment, 0, message))
                }
            }
            TASK_FRAME_LISTENER -> {
                val source = target as ProcessLifecycleOwner
            }
            TASK_SPHERICAL_VIEW -> {
            }
            else -> {
            }
        }
    }

    companion object {
        const val TASK_SPLASH_ERROR = 0
        const val TASK_CATEGORIES_FETCH = 1
        private const val TASK_FRAME_LISTENER = 2
        private const val TASK_SPHERICAL_VIEW = 3
    }
}
