/*
 * Defines a suspending helper that ends only by throwing, and delivers the exception after a hop
 * through the default dispatcher.
 */
package app.network.suspend

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

// Suspends, then throws the exception once resumed through the default dispatcher.
suspend fun suspendAndThrow(exception: Exception): Nothing {
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            // intercepted() hands the resumption back to the caller's own dispatcher, so the throw
            // surfaces in the caller's context.
            continuation.intercepted().resumeWithException(exception)
        })
        COROUTINE_SUSPENDED
    }
}
