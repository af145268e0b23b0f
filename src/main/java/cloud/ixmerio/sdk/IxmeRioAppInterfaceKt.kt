/*
 * Wraps a function so each call runs it in a new coroutine on the given scope, unless the previous
 * run is still active. A run counts as active until the function returns and skipMs more has
 * passed.
 */
package cloud.ixmerio.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private fun <T> throttleFirst(
    skipMs: Long = 300L,
    coroutineScope : CoroutineScope,
    destinationFunction: (T) -> Unit
): (T) -> Unit {
    var throttleJob: Job? = null

    return { param: T ->
        if (throttleJob?.isCompleted != false) {
            throttleJob = coroutineScope.launch {
                destinationFunction(param)
                delay(skipMs)
            }
        }
    }
}
