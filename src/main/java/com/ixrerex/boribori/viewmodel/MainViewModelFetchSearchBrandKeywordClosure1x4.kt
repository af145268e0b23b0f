package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.SearchBrandKeywordResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector storing each search brand keyword result in searchBrandKeywordResult, replacing
 * whatever value was held before.
 */
internal class MainViewModelFetchSearchBrandKeywordClosure1x4(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<SearchBrandKeywordResponse>> {
    override suspend fun emit(value: NetworkResult<SearchBrandKeywordResponse>) {
        viewModel.searchBrandKeywordResult.value = value
    }
}
