/*
 * Shows a share dialog for a URL. It then brings the host's web view back unless the host is in
 * picture-in-picture mode, and finally clears the caller's lock.
 */
package cloud.ixmerio.sdk

import cloud.ixmerio.sdk.common.extension.showShareDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean

class IxmeRioPlayerActivityShareDialogTask(
    private val hostActivity: IxmeRioPlayerActivity,
    private val lock: AtomicBoolean,
    private val activity: IxmeRioPlayerActivity,
    private val url: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.showShareDialog(url)
        @Suppress("MagicNumber")
        delay(1)
        if (!hostActivity.isPipMode) {
            hostActivity.showWebView()
        }
        @Suppress("MagicNumber")
        delay(100)
        lock.set(false)
    }
}
