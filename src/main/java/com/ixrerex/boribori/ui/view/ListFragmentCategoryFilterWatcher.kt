/*
 * Suspending block that returns at once unless categoryCode2 equals one fixed code. For that code
 * it collects the view model's selected filter state, dropping consecutive equal lists, into
 * CategoryFilterClearCollector.
 */
package com.ixrerex.boribori.ui.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ListFragmentCategoryFilterWatcher(
    private val fragment: ListFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.categoryCode2 != "29260") {
            return
        }
        fragment.activityMainViewModel.selectedFilterState.buffer(capacity = 1).distinctUntilChanged()
            .collect(CategoryFilterClearCollector(fragment))
    }
}
