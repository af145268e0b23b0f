package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixderex.common.logD
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stores each keyword's latest response in its own state flow inside draftSearch.
 */
class MainViewModelGetGnbSearchListClosure2x1(
    private val keyword: String,
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<SearchResponse>> {
    override suspend fun emit(result: NetworkResult<SearchResponse>) {
        logD("GS113, call Api Response $keyword")
        (viewModel.draftSearch.getOrPut(keyword) { MutableStateFlow(null) } as MutableStateFlow<SearchResponse?>).value = result.data
    }
}
