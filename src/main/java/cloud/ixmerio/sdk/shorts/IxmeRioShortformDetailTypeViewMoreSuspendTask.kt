/*
 * Works like the future-based paging task, but awaits the listener's suspend onMore on the IO
 * dispatcher. A null listener, a null result or any exception clears moreLock. Returned IDs go to
 * more with a lambda that clears the lock when done, while a result without IDs keeps the lock
 * set.
 */
package cloud.ixmerio.sdk.shorts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 다음 숏폼 리스트 로딩을 처리하는 작업 객체
 */
class IxmeRioShortformDetailTypeViewMoreSuspendTask(
    private val detailView: IxmeRioShortformDetailTypeView,
    private val moreSuspendListener: IxmeRioShortformMoreSuspendListener?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) {
            try {
                moreSuspendListener?.onMore()
            } catch (e: Exception) {
                null
            }
        }

        if (result == null) {
            detailView.moreLock.set(false)
            return
        }

        val ids = result.ids
        detailView.shortformIdsHasMore = result.hasMore ?: false
        if (ids != null) {
            detailView.more(
                ids,
                detailView.shortformIdsHasMore
            ) { detailView.moreLock.set(false) }
        }
    }
}
