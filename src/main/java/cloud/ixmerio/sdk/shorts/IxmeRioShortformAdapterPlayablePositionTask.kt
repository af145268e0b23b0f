/*
 * Coroutine body that plays or pauses one holder by whether its adapter position is in the
 * playable list. Outside the detail view it first waits 500 ms, and the position is read after
 * that wait.
 */
package cloud.ixmerio.sdk.shorts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class IxmeRioShortformAdapterPlayablePositionTask(
    private val adapter: IxmeRioShortformAdapter,
    private val playablePositionList: List<Int>,
    private val holder: IxmeRioShortformAdapter.BaseViewHolder,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (adapter.listener.type != IxmeRioShortform.ViewType.DETAIL_TYPE) {
            delay(500)
        }
        if (playablePositionList.contains(holder.adapterPosition)) {
            holder.initVideoPlayer()
            holder.playVideo()
        } else {
            holder.pauseVideo()
        }
    }
}
