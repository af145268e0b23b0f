/*
 * Restarts the preview after a fixed wait, which suits launching in a coroutine. The scope
 * argument is not used.
 */
package cloud.ixmerio.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * @suppress
 */
internal class IxmeRioPreviewRestartTask(private val preview: IxmeRioPreview): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The wait is 30,000 ms, which is 30 seconds. If the coroutine is cancelled during the
        // wait, start is never called.
        delay(30000L)
        preview.start()
    }
}
