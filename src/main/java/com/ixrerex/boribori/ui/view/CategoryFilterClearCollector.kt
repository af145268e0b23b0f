/*
 * Collects selected-filter emissions for a ListFragment. If the fragment's selectedFilters hold no
 * category filter, it empties the shared category lists and texts in SingletonData. In every case
 * it then refreshes the filter tab row.
 */
package com.ixrerex.boribori.ui.view

import com.ixrerex.boribori.data.model.SelectFilterModel
import com.ixrerex.boribori.util.FilterType
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.ViewType
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryFilterClearCollector(
    private val fragment: ListFragment,
) : FlowCollector<List<SelectFilterModel>> {
    override suspend fun emit(value: List<SelectFilterModel>) {
        fragment.clearCategoryFilters(value)
    }

    private fun ListFragment.clearCategoryFilters(list: List<SelectFilterModel>) {
        // Reads selectedFilters, not the emitted list; the emission only triggers the check.
        val isCategoryFilterExists = selectedFilters.any { filter ->
            filter.filterType == FilterType.CATEGORY.ordinal
        }
        if (!isCategoryFilterExists) {
            SingletonData.categoryFilterLists.clear()
            SingletonData.categoryTexts = arrayListOf()
        }
        val index = listAdapter.indexOfViewType(ViewType.FILTER_TAB.ordinal)
        // Only a positive index triggers a refresh, so a filter tab at position 0 or an absent one
        // (negative index) is skipped.
        if (index > 0) listAdapter.notifyItemChanged(index)
    }
}
