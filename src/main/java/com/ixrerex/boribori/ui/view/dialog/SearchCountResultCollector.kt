/*
 * Receives search count results tagged with a request key and writes the hit total into the result
 * text view, formatted by Utils.formatWon. Results whose key differs from the fragment's current
 * searchRequestKey are dropped before the progress indicator is hidden, so stale responses neither
 * clear progress nor overwrite the count.
 */
package com.ixrerex.boribori.ui.view.dialog

import com.ixrerex.boribori.data.model.SearchResponse
import com.ixrerex.boribori.util.Utils
import com.ixderex.common.logD

import kotlinx.coroutines.flow.FlowCollector

internal class SearchCountResultCollector(private val fragment: FilterDialogFragment) :
    FlowCollector<Pair<String, Pair<Boolean, SearchResponse?>>?> {
    override suspend fun emit(value: Pair<String, Pair<Boolean, SearchResponse?>>?) {
        onSearchCountResult(value)
    }

    private fun onSearchCountResult(it: Pair<String, Pair<Boolean, SearchResponse?>>?) {
        // Ignore counts that belong to another request
        if (it?.first != fragment.searchRequestKey) return
        fragment.hideProgress()
        // A null at any level of the response leaves the previous text in place, though progress
        // has already been hidden.
        val totalCount = it?.second?.second?.data?.result?.hitsData?.total?.value
        totalCount?.let { count ->
            logD("observeSearchListCount gs113PrdGroupCd: ${fragment.prdGroupCd}, count: $count")
            fragment.binding.tvResult.text = Utils.formatWon(count, false)
        }
    }
}
