/*
 * Loads the previous page of shorts for the view model. It fetches up to five ids from the end of
 * the given list, puts the results in front of the view model's list, and keeps the earlier ids
 * for the following call. On failure, the exception goes to the view model's error value. In every
 * case it then waits 300 ms, releases the previous lock, clears loading and runs the optional
 * callback.
 */
package cloud.ixmerio.sdk.shorts

import cloud.ixmerio.sdk.common.IxmeRioCommon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class IxmeRioShortformViewModelPreviousTask(
    private val shortformIds: List<IxmeRioShortformIdData>,
    private val viewModel: IxmeRioShortformViewModel,
    private val finallyCallback: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            try {
                try {
                    val remaining = shortformIds.toMutableList()
                    // Loads the previous batch of at most five ids from the end.
                    val fetchedIds = mutableListOf<IxmeRioShortformIdData>()
                    if (remaining.size >= 5) {
                        fetchedIds.addAll(
                            remaining.subList(
                                remaining.size - 5,
                                remaining.size
                            )
                        )
                    } else {
                        fetchedIds.addAll(remaining)
                    }

                    val response = searchService.get(
                        IxmeRioCommon.accessKey,
                        fetchedIds.map { it.shortsId }
                    )
                    // Payloads are matched back by shortsId, and a null shortsList prepends
                    // nothing.
                    val newItems = response.shortsList?.map { item ->
                        val payload = fetchedIds.find { it.shortsId == item.shortsId }?.payload
                        item.copy(payload = payload)
                    }.orEmpty()

                    // Prepending places the fetched batch, in response order, ahead of the items
                    // already loaded.
                    _list.value = newItems.plus(_list.value.orEmpty())
                    currentList.apply {
                        clear()
                        addAll(_list.value.orEmpty())
                    }

                    // With 12 ids, ids 7-11 are fetched and ids 0-6 stay for the next call; with
                    // fewer than five, none stay.
                    if (remaining.size >= 5) {
                        previousRemainedIds.apply {
                            clear()
                            addAll(remaining.subList(0, remaining.size - 5))
                        }
                    } else {
                        previousRemainedIds.clear()
                    }
                } catch (e: Exception) {
                    _error.value = e
                }
            } finally {
                delay(300)
                previousLock.set(false)
                _loading.value = false
                finallyCallback?.invoke()
            }
        }
    }
}
