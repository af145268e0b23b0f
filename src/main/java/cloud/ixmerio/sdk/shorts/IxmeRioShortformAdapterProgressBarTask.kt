/*
 * Shows the holder's progress bar when, one second after the task starts, playback is still at
 * position zero or below.
 */
package cloud.ixmerio.sdk.shorts

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class IxmeRioShortformAdapterProgressBarTask(
    private val holder: IxmeRioShortformAdapter.BasePlayerViewHolder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        if(holder.currentPosition <= 0.0) holder.progressBar?.visibility = View.VISIBLE
    }
}
