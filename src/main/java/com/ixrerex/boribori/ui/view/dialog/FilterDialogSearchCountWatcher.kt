package com.ixrerex.boribori.ui.view.dialog

import kotlinx.coroutines.CoroutineScope

// Search mode collects the count keyed by request; otherwise the plain list count
internal class FilterDialogSearchCountWatcher(private val fragment: FilterDialogFragment) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Each collect suspends for the flow's lifetime, so the chosen branch is fixed at launch.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (!fragment.isSearchMode) {
            fragment.mainViewModel.mutableSearchListState.collect(SearchListCountResultCollector(fragment))
        } else {
            fragment.mainViewModel.searchState.collect(SearchCountResultCollector(fragment))
        }
    }
}
