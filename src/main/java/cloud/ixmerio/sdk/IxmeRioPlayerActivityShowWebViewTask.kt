/*
 * Coroutine body that only makes the player activity's web view visible and ignores its scope.
 */
package cloud.ixmerio.sdk

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class IxmeRioPlayerActivityShowWebViewTask(
    private val activity: IxmeRioPlayerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.webView.visibility = View.VISIBLE
    }
}
