/*
 * Coroutine body that runs a share callback, shows the web view again outside picture-in-picture,
 * then releases the lock.
 */
package cloud.ixmerio.sdk

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class IxmeRioPlayerActivityShareCallbackTask (
    private val callback: () -> Unit,
    private val activity: IxmeRioPlayerActivity,
    private val lock: AtomicBoolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback()
        delay(1)
        if (!activity.isPipMode) {
            activity.showWebView()
        }
        delay(100)
        // The lock is cleared only after both delays, so it stays set for at least about 101 ms
        // after the callback returns.
        lock.set(false)
    }
}
