/*
 * Loads the next page of IDs for the detail view from a future-based listener. A null listener, a
 * null result or any exception clears moreLock and stops. Otherwise hasMore is stored, with null
 * treated as false, and any IDs that came back are passed to more along with a task that clears
 * the lock when done. A result with null IDs leaves the lock set.
 */
package cloud.ixmerio.sdk.shorts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class IxmeRioShortformDetailTypeViewMoreFutureTask(
    private val detailView: IxmeRioShortformDetailTypeView,
    private val moreFutureListener: IxmeRioShortformMoreFutureListener?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The listener's future blocks, so it is resolved off the calling dispatcher
        val moreData = withContext(Dispatchers.IO) {
            try {
                moreFutureListener?.onMore()?.get()
            } catch (e: Exception) {
                null
            }
        }

        if (moreData == null) {
            detailView.moreLock.set(false)
            return
        }

        val ids = moreData.ids
        detailView.shortformIdsHasMore = moreData.hasMore ?: false
        if (ids != null) {
            detailView.more(
                ids,
                detailView.shortformIdsHasMore,
                IxmeRioShortformDetailTypeViewMoreUnlockTask(detailView)
            )
        }
    }
}
