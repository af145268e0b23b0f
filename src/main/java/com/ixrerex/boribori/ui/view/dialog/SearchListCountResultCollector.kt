/*
 * Handles plain search-list results by hiding progress and, when a hit total is present, storing
 * it in resultCount and showing it formatted by Utils.formatWon. Unlike the keyed variant, every
 * emission is accepted.
 */
package com.ixrerex.boribori.ui.view.dialog

import com.ixrerex.boribori.data.model.SearchListResponse
import com.ixrerex.boribori.util.Utils

import kotlinx.coroutines.flow.FlowCollector

internal class SearchListCountResultCollector(private val fragment: FilterDialogFragment) :
    FlowCollector<Pair<Boolean, SearchListResponse?>?> {
    override suspend fun emit(value: Pair<Boolean, SearchListResponse?>?) {
        onSearchListCountResult(value)
    }

    private fun onSearchListCountResult(pair: Pair<Boolean, SearchListResponse?>?) {
        // Progress is hidden even when the emission or its total is null.
        fragment.hideProgress()
        val totalCount = pair?.second?.data?.result?.hits?.total?.value
        totalCount?.let { count ->
            fragment.resultCount = count
            fragment.binding.tvResult.text = Utils.formatWon(count, false)
        }
    }
}
