/*
 * Loads the page of shorts ids that comes before the ones the detail view already shows, from a
 * listener that returns a Future, and passes them to the view's previous method. The view's
 * previousLock is cleared directly when nothing comes back; otherwise previous clears it in its
 * completion callback.
 */
package cloud.ixmerio.sdk.shorts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class IxmeRioShortformDetailTypeViewPreviousFutureTask(
    private val detailView: IxmeRioShortformDetailTypeView,
    private val previousFutureListener: IxmeRioShortformMoreFutureListener?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The listener's future blocks, so it is resolved off the calling dispatcher
        val moreData = withContext(Dispatchers.IO) {
            try {
                // A null listener, a null Future, a null page and any exception thrown by get()
                // all end up as null here.
                previousFutureListener?.onMore()?.get()
            } catch (e: Exception) {
                null
            }
        }

        // previous is not called on this path, so its callback can't clear the lock; it is cleared
        // here instead.
        if (moreData == null) {
            detailView.previousLock.set(false)
            return
        }

        val ids = moreData.ids
        // A null hasMore counts as false, and the flag is stored before the ids are checked.
        detailView.shortformIdsHasPrevious = moreData.hasMore ?: false
        if (ids != null) {
            // The lock is cleared only when previous runs this completion callback, not when this
            // call returns.
            detailView.previous(ids, detailView.shortformIdsHasPrevious) {
                detailView.previousLock.set(false)
            }
        }
    }
}
