/*
 * Polls one holder every 100 ms and sends the web view the item's srn, the holder's video URL and
 * its position divided by 1000. It stops when its coroutine is cancelled or when the count reaches
 * Int.MAX_VALUE.
 */
package cloud.ixmerio.sdk.shorts

import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class IxmeRioShortformAdapterVideoDurationCheckTask(
    private val holder: IxmeRioShortformAdapter.BaseViewHolder,
    private val item: IxmeRioShortformData,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var checkCount = 0
        val checkLimit = Int.MAX_VALUE
        // Reports the playback position in seconds to the web view every 100 ms
        while (checkCount < checkLimit) {
            delay(100)
            // A null web view skips that report, but the count still advances.
            holder.webView?.onVideoTimeUpdated(
                IxmeRioShortformMessageOnVideoTimeUpdated(
                    item.srn,
                    holder.videoUrl,
                    holder.currentPosition / 1000,
                )
            )
            checkCount++
        }
    }
}
