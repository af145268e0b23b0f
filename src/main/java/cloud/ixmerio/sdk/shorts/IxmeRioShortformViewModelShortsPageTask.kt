/*
 * Loads the first page of shorts around a chosen id. It splits the id list at that id's position,
 * fetches the current batch and then the earlier batch, and stores ids outside both batches in the
 * view model for later paging. The current batch's result is published as the initial success and
 * sets the current id; the earlier batch is then put in front of the list. Any exception sets the
 * error and initialization error values, and loading is cleared either way.
 */
package cloud.ixmerio.sdk.shorts

import cloud.ixmerio.sdk.common.IxmeRioCommon
import kotlinx.coroutines.CoroutineScope

internal class IxmeRioShortformViewModelShortsPageTask(
    private val shortformIds: List<IxmeRioShortformIdData>,
    private val viewModel: IxmeRioShortformViewModel,
    private val currentId: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadShortsPage(shortformIds, currentId)
    }

    // Loads up to 5 ids before and 5 ids from the current id; the rest are kept for later paging.
    private suspend fun IxmeRioShortformViewModel.loadShortsPage(ids: List<IxmeRioShortformIdData>, firstId: String?) { try {
        // An id that is not found gives -1, which is coerced to position 0, so loading starts from
        // the front.
        val position = ids.indexOfFirst { it.shortsId == firstId }.coerceAtLeast(0)
        val previousTargetIds = mutableListOf<IxmeRioShortformIdData>()
        val currentTargetIds = mutableListOf<IxmeRioShortformIdData>()
        // Both leftover lists are reset before refilling, so ids from an earlier load never mix
        // in.
        previousRemainedIds.clear()
        moreRemainedIds.clear()
        (if (position > 0) {
            // With 20 ids and the chosen one at 8, ids 3-7 form the earlier batch and 0-2 wait in
            // previousRemainedIds; ids 8-12 form the current batch and 13-19 wait in
            // moreRemainedIds.
            var previousIds = ids.subList(0, position)
            if (previousIds.size >= 5) {
                previousRemainedIds.addAll(previousIds.subList(0, previousIds.size - 5))
                previousIds = previousIds.subList(previousIds.size - 5, previousIds.size)
            }
            previousTargetIds.addAll(previousIds)
            var nextIds = ids.subList(position, ids.size)
            if (nextIds.size >= 5) {
                moreRemainedIds.addAll(nextIds.subList(5, nextIds.size))
                nextIds = nextIds.subList(0, 5)
            }
            nextIds
        } else if (ids.size < 5) {
            ids
        } else {
            moreRemainedIds.addAll(ids.subList(5, ids.size))
            ids.subList(0, 5)
        }).run { currentTargetIds.addAll(this) }
        // This is empty only when the id list is empty, since a positive position always leaves at
        // least the chosen id.
        if (currentTargetIds.isNotEmpty()) {
            searchService.get(IxmeRioCommon.accessKey, currentTargetIds.map { it.shortsId }).let { result ->
                _initializeSuccess.value = result
                // The current id is the first item the server returned, which need not be firstId.
                _currentIdLiveData.value = result.shortsList?.firstOrNull()?.shortsId
                _list.value = result.shortsList?.map { data -> data.copy(payload = currentTargetIds.firstOrNull { it.shortsId == data.shortsId }?.payload) }
                currentList.clear()
                currentList.addAll(_list.value ?: listOf())
            }
        }
        // The earlier batch is requested second and prepended, so the list reads earlier batch
        // then current batch; a failure here leaves the current batch already published.
        if (previousTargetIds.isNotEmpty()) {
            searchService.get(IxmeRioCommon.accessKey, previousTargetIds.map { it.shortsId }).let { result ->
                (result.shortsList?.map { data -> data.copy(payload = previousTargetIds.firstOrNull { it.shortsId == data.shortsId }?.payload) }.orEmpty() + _list.value.orEmpty()).run { _list.value = this }.also {
                    currentList.clear()
                    currentList.addAll(_list.value.orEmpty())
                }
            }
        }
        // Reached only for an empty id list, which publishes an empty list without any request.
        if (currentTargetIds.isEmpty() && previousTargetIds.isEmpty()) {
            _list.value = emptyList()
            currentList.clear()
        }
    } catch (e: Exception) { _error.value = e; _initializeError.value = true } finally { _loading.value = false } }
}
