package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixderex.common.ext.toSafe
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a search result for a keyword, updates paging state on it, then re-emits the keyword,
 * flag and response as a pair to currentDraftSearch.
 */
class MainViewModelGetGnbSearchListClosure1x1(
    private val viewModel: MainViewModel,
    private val keyword: String,
    private val flag: Boolean
) : FlowCollector<NetworkResult<SearchResponse>> {
    override suspend fun emit(result: NetworkResult<SearchResponse>) {
        result.data?.let {
            // Advance the paging offset and flag an empty page
            viewModel.searchPage += 100
            val items = it.data2?.result?.hitsData?.hitList
            // Any page with data advances searchPage by 100; isSearching becomes true when the hit
            // list is missing or empty.
            viewModel.isSearching = items?.size.toSafe() == 0
        }
        // An error still emits, with an empty SearchResponse, so collectors always get a value per
        // request.
        when (result) {
            is NetworkResult.Error -> viewModel.currentDraftSearch.emit(
                Pair(
                    keyword, Pair(
                        flag, SearchResponse()
                    )
                )
            )
            is NetworkResult.Success -> viewModel.currentDraftSearch.emit(Pair(keyword, Pair(flag, result.data)))
        }

    }

}
