/*
 * Reads the current filter selection once and either shows the selected-filter strip and submits
 * the selection to it, or hides the strip. Only the first value of the selection flow is taken, so
 * later selection changes are not picked up by this call.
 */
package com.ixrerex.boribori.ui.view.dialog

import com.ixderex.common.ext.gone
import com.ixderex.common.ext.visible

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class FilterDialogSelectedFiltersLoader(private val fragment: FilterDialogFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dataModels = if (!fragment.isSearchMode) {
            fragment.mainViewModel.selectedFilterState.first()
        } else {
            fragment.mainViewModel.selectFilterFlow(fragment.prdGroupCd).first()
        }
        // An empty selection hides the strip instead of submitting an empty list.
        if (dataModels.isNotEmpty()) {
            fragment.binding.flSelectList.visible()
            fragment.submitSelectListOf(dataModels)
        } else {
            fragment.binding.flSelectList.gone()
        }
    }
}
