package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.SearchResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class MainViewModelGetGnbSearchFilterListClosure1x1(
    private val viewModel: MainViewModel,
    private val key: String
) : FlowCollector<NetworkResult<SearchResponse>> {
    /**
     * The flow for a key is created on first response and reused afterward, so earlier subscribers
     * still receive later data.
     */
    override suspend fun emit(value: NetworkResult<SearchResponse>) {
        viewModel.requestMap.getOrPut(key) {
            // Starts at null, and null data from a failed call is also stored, so collectors must
            // handle null.
            MutableStateFlow(null)
        }.value = value.data
    }
}
