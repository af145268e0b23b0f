/*
 * Stores the data of each non-null search-list response on the fragment and passes its hit total,
 * which may be null, to updateFilterResultText. Null emissions are ignored and leave the previous
 * data in place.
 */
package com.ixrerex.boribori.ui.view.dialog

import com.ixrerex.boribori.data.model.SearchListResponse

import kotlinx.coroutines.flow.FlowCollector

internal class SearchListResponseCollector(private val fragment: FilterDialogFragment) :
    FlowCollector<SearchListResponse?> {
    override suspend fun emit(value: SearchListResponse?) {
        onSearchListResponse(value)
    }

    private fun onSearchListResponse(it: SearchListResponse?) {
        it?.let { sr ->
            fragment.searchData = sr.data
            val total = sr.data.result.hits.total
            fragment.updateFilterResultText(total?.value)
        }
    }
}
