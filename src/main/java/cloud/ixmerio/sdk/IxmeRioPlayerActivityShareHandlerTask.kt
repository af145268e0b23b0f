/*
 * Coroutine body that hands share data to the global handler, logs it, shows the web view outside
 * picture-in-picture, then clears the lock.
 */
package cloud.ixmerio.sdk

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class IxmeRioPlayerActivityShareHandlerTask(
    private val activity: IxmeRioPlayerActivity,
    private val lock: AtomicBoolean,
    private val sharingActivity: IxmeRioPlayerActivity,
    private val data: IxmeRioPlayerShareData
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If no handler is registered, the safe call skips sharing, but logging and the lock
        // release still run.
        IxmeRio.handler?.handleShare(sharingActivity, data)
        IxmeRio.logInternal(
            "IxmeRioLogType.CALLBACK",
            "handleShare >> $data"
        )
        delay(1)
        if (!activity.isPipMode) {
            activity.showWebView()
        }
        delay(100)
        lock.set(false)
    }

}
