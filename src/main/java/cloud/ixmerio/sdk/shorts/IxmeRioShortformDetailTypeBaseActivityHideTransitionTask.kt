/*
 * Hides the activity's transition image 200 ms after the task starts. Cancelling the coroutine
 * during the delay leaves the image visible.
 */
package cloud.ixmerio.sdk.shorts

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class IxmeRioShortformDetailTypeBaseActivityHideTransitionTask(
    private val activity: IxmeRioShortformDetailTypeBaseActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)
        activity.transitionImageView.visibility = View.GONE
    }
}
