/*
 * Coroutine body that starts a share intent, shows the web view outside picture-in-picture, then
 * clears the lock.
 */
package cloud.ixmerio.sdk

import android.content.Intent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class IxmeRioPlayerActivityShareIntentTask(
    private val activity: IxmeRioPlayerActivity,
    private val lock: AtomicBoolean,
    private val sharingActivity: IxmeRioPlayerActivity,
    private val shareIntent: Intent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The intent is launched from sharingActivity, while the picture-in-picture check and the
        // web view use activity.
        sharingActivity.startActivity(shareIntent)
        delay(1)
        if (!activity.isPipMode) {
            activity.showWebView()
        }
        delay(100)
        lock.set(false)
    }
}
