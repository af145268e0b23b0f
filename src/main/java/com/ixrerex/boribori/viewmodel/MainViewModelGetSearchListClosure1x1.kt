package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.SearchListResponse
import com.ixderex.common.ext.toSafe
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a search list page, advances currentPage and re-emits the response paired with the
 * caller's flag.
 */
class MainViewModelGetSearchListClosure1x1(
    private val viewModel: MainViewModel,
    private val flag: Boolean,
) : FlowCollector<NetworkResult<SearchListResponse>> {
    override suspend fun emit(result: NetworkResult<SearchListResponse>) {
        result.data?.let {
            // Advance the paging offset and flag an empty page
            viewModel.currentPage += 100
            val items = it.data2.result.hitsData.hitList
            // bannerVisible becomes true when the hit list is null or empty, treating both as no
            // results.
            viewModel.bannerVisible = items?.size.toSafe() == 0
        }
        // An error emits an empty SearchListResponse so collectors still receive a pair.
        when (result) {
            is NetworkResult.Error -> viewModel.stateValueFlow.emit(Pair(flag, SearchListResponse()))
            is NetworkResult.Success -> viewModel.stateValueFlow.emit(Pair(flag, result.data))
        }
    }

}
