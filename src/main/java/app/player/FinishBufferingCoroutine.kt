/*
 * Marks loading as complete 100%, waits one second without blocking the thread, then hides the
 * activity's controls layout.
 */
package app.player

import com.drarito.tv.PlayerActivity
import kotlinx.coroutines.delay

internal class FinishBufferingCoroutine(private val activity: PlayerActivity) {

    suspend fun invokeSuspend() {
        activity.bindingRoot.loadingText.text = "Complete 100%"
        delay(1000L)
        activity.bindingRoot.controlsLayout.visibility = android.view.View.GONE
    }
}
