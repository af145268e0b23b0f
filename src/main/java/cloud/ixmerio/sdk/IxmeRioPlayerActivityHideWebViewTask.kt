/*
 * When run as a suspend task, makes the activity's web view invisible while it keeps its layout
 * space.
 */
package cloud.ixmerio.sdk

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class IxmeRioPlayerActivityHideWebViewTask(
    private val activity: IxmeRioPlayerActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.webView.visibility = View.INVISIBLE
    }
}
