/*
 * Builds a SearchData from a grouped search response, stores it on the fragment, and then reports
 * the response's hit total. Missing hits or aggregations are replaced with default-constructed
 * instances, so searchData is always set for a non-null response. Null emissions are ignored.
 */
package com.ixrerex.boribori.ui.view.dialog

import com.ixrerex.boribori.data.model.Aggregations
import com.ixrerex.boribori.data.model.HitsData
import com.ixrerex.boribori.data.model.SearchData
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixrerex.boribori.data.model.SearchResult
import com.ixderex.common.logD

import kotlinx.coroutines.flow.FlowCollector

internal class SearchResponseCollector(private val fragment: FilterDialogFragment) :
    FlowCollector<SearchResponse?> {
    override suspend fun emit(value: SearchResponse?) {
        onSearchResponse(value)
    }

    private fun onSearchResponse(it: SearchResponse?) {
        it?.let { sr ->
            val hitsData = sr.data?.result?.hitsData ?: HitsData()
            val aggregations =
                sr.data?.result?.aggregations ?: Aggregations()
            fragment.searchData = SearchData(
                result = SearchResult(
                    hits = hitsData,
                    aggregations = aggregations
                )
            )
            // The total is read from the original response, so it is null when hitsData was
            // missing, even though a default HitsData was stored.
            val totalCount = sr.data?.result?.hitsData?.total?.value
            logD("observeFilterListResponse gs113PrdGroupCd: ${fragment.prdGroupCd}, count: $totalCount")
            fragment.updateFilterResultText(totalCount)
        }
    }

}
