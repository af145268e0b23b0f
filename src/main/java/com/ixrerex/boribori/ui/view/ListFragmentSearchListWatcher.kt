/*
 * For fragments whose categoryCode2 is "29260", this collects the view model's search list state
 * into a ListFragmentSearchCollector. Collection suspends the caller.
 */
package com.ixrerex.boribori.ui.view

import kotlinx.coroutines.CoroutineScope

internal class ListFragmentSearchListWatcher(
    private val fragment: ListFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.categoryCode2 != "29260") return

        fragment.activityMainViewModel.mutableSearchListState.collect(ListFragmentSearchCollector(fragment))
    }
}
