package app.player

import com.drarito.tv.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The splash's background step, launched on the IO dispatcher while "Loading playlists…" shows:
 * registers the device (ANDROID_ID) with the server of the active source. The playlists themselves
 * are loaded by the home screen after the splash's reload step has emptied the shared playlist.
 * The launch call passes no completion (null), as for a coroutine block's own constructor.
 */
class ChannelLoader(
    val activity: SplashActivity,
    val androidId: String,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DeviceIdStorer(activity, androidId).store()
    }
}
