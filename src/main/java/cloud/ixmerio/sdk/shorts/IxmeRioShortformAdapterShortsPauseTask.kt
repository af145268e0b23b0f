/*
 * Applies a pause or play request to one view holder. Outside the detail view type it first waits
 * 500 ms; it then initializes the player and pauses it if data.pause is set, or plays it
 * otherwise.
 */
package cloud.ixmerio.sdk.shorts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class IxmeRioShortformAdapterShortsPauseTask(
    private val adapter: IxmeRioShortformAdapter,
    private val holder: IxmeRioShortformAdapter.BaseViewHolder,
    private val data: IxmeRioShortformReceiveSetVideoPause,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (adapter.listener.type != IxmeRioShortform.ViewType.DETAIL_TYPE) {
            delay(500)
        }
        holder.initVideoPlayer()
        if (data.pause) {
            holder.pauseVideo()
        } else {
            holder.playVideo()
        }
    }
}
