/*
 * Loads the next page of shorts for the view model. It fetches up to five ids from the front of
 * the given list, appends the results to the view model's list, and keeps the leftover ids for the
 * following call. Errors are stored in the view model's error value. Whatever happens, it then
 * waits 300 ms, releases the more lock, clears loading and runs the optional callback.
 */
package cloud.ixmerio.sdk.shorts

import cloud.ixmerio.sdk.common.IxmeRioCommon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class IxmeRioShortformViewModelMoreTask(
    private val shortformIds: List<IxmeRioShortformIdData>,
    private val viewModel: IxmeRioShortformViewModel,
    private val finallyCallback: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            try {
                try {
                    val remaining = shortformIds.toMutableList()
                    // Loads the next batch of at most five ids from the front.
                    val fetchedIds = mutableListOf<IxmeRioShortformIdData>()
                    if (remaining.size >= 5) {
                        fetchedIds.addAll(remaining.subList(0, 5))
                    } else {
                        fetchedIds.addAll(remaining)
                    }

                    val response = searchService.get(
                        IxmeRioCommon.accessKey,
                        fetchedIds.map { it.shortsId }
                    )

                    // Each fetched item gets back the payload of the id it was requested with;
                    // items the response omits are simply missing, and a null shortsList adds
                    // nothing.
                    val newItems = response.shortsList?.map { item ->
                        val payload = fetchedIds.find { it.shortsId == item.shortsId }?.payload
                        item.copy(payload = payload)
                    }.orEmpty()

                    // The list is published first and currentList is then rebuilt from it, so both
                    // hold the same items.
                    _list.value = _list.value.orEmpty().plus(newItems)
                    currentList.apply {
                        clear()
                        addAll(_list.value.orEmpty())
                    }

                    // With 12 ids, ids 0-4 are fetched and ids 5-11 remain for the next call; with
                    // 3 ids, none remain.
                    if (remaining.size >= 5) {
                        moreRemainedIds.apply {
                            clear()
                            addAll(remaining.subList(5, remaining.size))
                        }
                    } else {
                        moreRemainedIds.clear()
                    }
                } catch (e: Exception) {
                    _error.value = e
                }
            } finally {
                delay(300)
                moreLock.set(false)
                _loading.value = false
                finallyCallback?.invoke()
            }
        }
    }
}
