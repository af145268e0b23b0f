/*
 * Collects the fragment's search results for as long as the calling scope runs. Outside search
 * mode it collects the plain search-list flow; in search mode it collects the group search flow
 * for the fragment's prdGroupCd.
 */
package com.ixrerex.boribori.ui.view.dialog

import kotlinx.coroutines.CoroutineScope

internal class FilterDialogSearchResponseWatcher(private val fragment: FilterDialogFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // isSearchMode is read once per invocation, so changing it later does not switch which
        // flow is being collected.
        if (!fragment.isSearchMode) {
            fragment.mainViewModel.searchListState.collect(SearchListResponseCollector(fragment))
        } else {
            fragment.mainViewModel.getGroupSearchState(fragment.prdGroupCd).collect(SearchResponseCollector(fragment))
        }
    }
}
