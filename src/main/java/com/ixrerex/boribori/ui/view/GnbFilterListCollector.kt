/*
 * Collects per-category filter emissions for a ListFragment and logs them. If selectedFilters has
 * no category filter, it drops the fragment's categoryId entry from SingletonData's filter map and
 * resets its text list to empty. It then refreshes the filter tab row if one exists.
 */
package com.ixrerex.boribori.ui.view

import com.ixrerex.boribori.data.model.SelectFilterModel
import com.ixrerex.boribori.util.FilterType
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.ViewType
import com.ixderex.common.logD
import kotlinx.coroutines.flow.FlowCollector

internal class GnbFilterListCollector(
    private val fragment: ListFragment,
) : FlowCollector<List<SelectFilterModel>> {
    override suspend fun emit(value: List<SelectFilterModel>) {
        fragment.applyGnbFilterList(value)
    }

    private fun ListFragment.applyGnbFilterList(list: List<SelectFilterModel>) {
        logD("GS113, activityMainViewModel.gnbFilterModelList tabName: $tabName ,gs113PrdGroupCd: $categoryId")
        val isCategoryFilterExists = selectedFilters.any { filter ->
            filter.filterType == FilterType.CATEGORY.ordinal
        }
        if (!isCategoryFilterExists) {
            // Both maps are keyed by categoryId, so only this fragment's category is reset and
            // entries for other categories stay.
            SingletonData.categoryFilterMap.remove(key = categoryId)
            SingletonData.categoryTextMap.put(categoryId, arrayListOf())
        }
        val index = listAdapter.indexOfViewType(ViewType.FILTER_TAB.ordinal)
        // The check is index >= 0, so only a missing filter tab is never
        // refreshed.
        if (index >= 0) listAdapter.notifyItemChanged(index)
    }
}
