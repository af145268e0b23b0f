/*
 * Does the same previous-page load as the Future-based task but awaits a suspending listener
 * instead. The page is fetched on Dispatchers.IO, its hasMore flag is saved on the detail view,
 * and its ids go to previous.
 */
package cloud.ixmerio.sdk.shorts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 이전 숏폼 리스트 로딩을 처리하는 작업 객체
 */
class IxmeRioShortformDetailTypeViewPreviousSuspendTask(
    private val detailView: IxmeRioShortformDetailTypeView,
    private val previousSuspendListener: IxmeRioShortformMoreSuspendListener?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null listener, a null page and any exception thrown by onMore all give null.
        val result = withContext(Dispatchers.IO) {
            try {
                previousSuspendListener?.onMore()
            } catch (e: Exception) {
                null
            }
        }

        // previous is skipped on this path, so the lock is cleared here rather than in its
        // callback.
        if (result == null) {
            detailView.previousLock.set(false)
            return
        }

        val ids = result.ids
        detailView.shortformIdsHasPrevious = result.hasMore ?: false
        if (ids != null) {
            // previousLock is cleared in the completion callback, after previous has finished with
            // the ids.
            detailView.previous(
                ids,
                detailView.shortformIdsHasPrevious
            ) { detailView.previousLock.set(false) }
        }
    }
}
