/*
 * Advances the activity's shared bufferPercent in random steps every 120 ms, updating the loading
 * label each time, until it reaches 90.
 */
package app.player

import com.drarito.tv.PlayerActivity
import kotlinx.coroutines.delay
import kotlin.random.Random

internal class StartBufferingCoroutine(private val activity: PlayerActivity) {

    suspend fun invokeSuspend() {
        while (activity.bufferPercent < 90) {
            delay(120L)
            activity.bufferPercent += Random.nextInt(1, 5)
            // Steps of 1 to 4 can overshoot, for example 88 + 4 = 92, so the value is clamped to
            // 90.
            if (activity.bufferPercent > 90) {
                activity.bufferPercent = 90
            }
            activity.bindingRoot.loadingText.text = "Loading ${activity.bufferPercent}%"

            if (activity.bufferPercent >= 90) {
                break
            }
        }
    }
}
