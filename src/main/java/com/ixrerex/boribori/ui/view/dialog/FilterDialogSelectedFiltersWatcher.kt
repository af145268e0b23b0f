/*
 * Collects lists of selected filters and feeds each one to the fragment's select list. Outside
 * search mode it reads the main view model's selected filter state; in search mode it reads the
 * flow for the fragment's product group code.
 */
package com.ixrerex.boribori.ui.view.dialog

import kotlinx.coroutines.CoroutineScope

internal class FilterDialogSelectedFiltersWatcher(
    private val fragment: FilterDialogFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The mode is read once per call, because collect suspends for as long as the flow runs,
        // so a later mode change does not switch flows.
        if (!fragment.isSearchMode) {
            fragment.mainViewModel.selectedFilterState
                .collect { list -> fragment.submitSelectListOf(list) }
        } else {
            // 검색어 관련 필터들 리스트 수집
            fragment.mainViewModel.selectFilterFlow(fragment.prdGroupCd)
                .collect { list -> fragment.submitSelectListOf(list) }
        }
    }
}
