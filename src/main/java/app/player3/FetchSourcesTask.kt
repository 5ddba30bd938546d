package app.player3

import androidx.fragment.app.Fragment
import app.player.DeviceIdStorer
import com.drarito.tv.App

/**
 * Registers this device (its ANDROID_ID) under the access code with the server of the first
 * active source, each time a home fragment loads the playlist: the splash's DeviceIdStorer, under
 * the names the home fragments call it by.
 */
class FetchSourcesTask(val fragment: Fragment, val deviceId: String?) {
    suspend fun run() = DeviceIdStorer(App.AppUtils.getContext(), deviceId).store()
}

/** MainFragment's name for the same registration. */
suspend fun refreshFromServer(fragment: Fragment, deviceId: String?) = FetchSourcesTask(fragment, deviceId).run()
