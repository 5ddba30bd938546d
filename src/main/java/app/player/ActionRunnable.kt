/*
 * Runs one of several actions chosen by kind, casting target to the type that branch expects.
 * Kinds 1 and 2 make a blocking HTTPS GET for a notification text on the host of the configured
 * source. They keep a default message unless a non-empty body arrives, then post the result to the
 * fragment's UI thread in a runnable. Because they do network I/O, those kinds must run off the
 * main thread. Kinds 0, 4 and 5 act directly on an activity, a view or a toolbar.
 */
package app.player

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.drarito.tv.SplashActivity
import app.player3.ChannelListFragment
import app.player3.MainFragment
import app.player3.TaskRunnable
import app.player3.UiUpdateRunnable
import kotlin.jvm.internal.Ref
import java.net.HttpURLConnection

/**
 * kind picks the branch and fixes target's required type; a mismatched target throws
 * ClassCastException at the cast.
 */
class ActionRunnable(
    val kind: Int,
    val target: Any
) : Runnable {

    override fun run() {

        when (kind) {

            0 -> {
                val activity = target as SplashActivity
                // finishAffinity closes this activity together with the activities below it in the
                // task that share its affinity.
                activity.finishAffinity()
            }

            1 -> {

                val fragment = target as ChannelListFragment
                // The message sits in a mutable holder so the same object can be handed to
                // TaskRunnable; its default stays unless a usable body arrives.
                val message = Ref.ObjectRef<String>()
                message.element = "Welcome To XCITV"

                var connection: HttpURLConnection? = null

                try {
                    val src = fragment.settings.getEditableSource()
                    val uri = fragment.buildStreamUrl(src)
                    // Only the host of the built stream URL is kept; the request always goes over
                    // https to that host, whatever scheme or path the source had.
                    val host = java.net.URL(uri).host

                    // The millisecond timestamp makes every request URL distinct, so together with
                    // useCaches = false no cached copy is returned.
                    val url = java.net.URL(
                        "https://$host/notif.m3u8?t=${System.currentTimeMillis()}"
                    )

                    connection = (url.openConnection() as HttpURLConnection).apply {
                        requestMethod = "GET"
                        // Both timeouts cap the blocking wait at 5000 ms each, so a dead host
                        // costs at most about ten seconds here.
                        connectTimeout = 5000
                        readTimeout = 5000
                        useCaches = false
                    }

                    // Only a 200 response is read; the body is trimmed and replaces the default
                    // only if something remains, so whitespace-only text is ignored.
                    if (connection.responseCode == 200) {

                        val body = connection.inputStream.bufferedReader()
                            .use { it.readText() }.trim()

                        if (body.isNotEmpty()) {
                            message.element = body
                        }
                    }

                } catch (e: Exception) {
                    // Any failure, such as a malformed source URL, a timeout or an I/O error,
                    // falls back to the default message.
                    message.element = "Welcome To XCITV"
                } finally {
                    // connection is still null if the failure happened before opening; otherwise
                    // it is released whether the request succeeded or not.
                    connection?.disconnect()
                }

                // The isAdded check keeps requireActivity from throwing IllegalStateException when
                // the fragment was detached during the request.
                if (fragment.isAdded) {
                    fragment.requireActivity().runOnUiThread(
                        TaskRunnable(fragment, 2, message)
                    )
                }
            }

            2 -> {

                // Same fetch as kind 1, but the URL comes from buildPlaylistUrl and the result
                // goes to UiUpdateRunnable with code 0.
                val fragment = target as MainFragment
                val message = Ref.ObjectRef<String>()
                message.element = "Welcome To XCITV"

                var connection: HttpURLConnection? = null

                try {
                    val src = fragment.settings.getEditableSource()
                    val uri = fragment.buildPlaylistUrl(src)
                    val host = java.net.URL(uri).host

                    val url = java.net.URL(
                        "https://$host/notif.m3u8?t=${System.currentTimeMillis()}"
                    )

                    connection = (url.openConnection() as HttpURLConnection).apply {
                        requestMethod = "GET"
                        connectTimeout = 5000
                        readTimeout = 5000
                        useCaches = false
                    }

                    if (connection.responseCode == 200) {

                        val body = connection.inputStream.bufferedReader()
                            .use { it.readText() }.trim()

                        if (body.isNotEmpty()) {
                            message.element = body
                        }
                    }

                } catch (e: Exception) {
                    message.element = "Welcome To XCITV"
                } finally {
                    connection?.disconnect()
                }

                if (fragment.isAdded) {
                    fragment.requireActivity().runOnUiThread(
                        UiUpdateRunnable(fragment, 0, message)
                    )
                }
            }

            3 -> {
            }

            4 -> {
                val v = target as View

                // The !! throws a NullPointerException if no input method service is found;
                // SHOW_IMPLICIT requests the keyboard as not explicitly asked for by the user.
                ContextCompat.getSystemService(v.context, InputMethodManager::class.java)!!
                    .showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
            }

            5 -> {
                val t = target as Toolbar
                // Collapses any expanded action view on the toolbar.
                t.collapseActionView()
            }

            else -> {
            }
        }
    }
}
