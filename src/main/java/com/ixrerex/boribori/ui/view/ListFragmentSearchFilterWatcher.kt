/*
 * Supplies a suspend block that collects searchListState into a SearchFilterCollector, only when
 * categoryCode2 equals "29260". The AtomicReference lives here and is handed to each new
 * collector, so the last handled response outlives a restarted collection.
 */
package com.ixrerex.boribori.ui.view

import com.ixrerex.boribori.data.model.SearchListResponse
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class ListFragmentSearchFilterWatcher(
    private val fragment: ListFragment,
    private val ref: AtomicReference<SearchListResponse?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.categoryCode2 == "29260") {
            fragment.activityMainViewModel.searchListState.collect(SearchFilterCollector(ref, fragment))
        }
    }
}
