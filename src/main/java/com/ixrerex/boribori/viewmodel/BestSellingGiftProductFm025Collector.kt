package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PopularProductResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every emitted PopularProductResponse result into searchResult; each emission replaces
 * the previous value.
 */
class BestSellingGiftProductFm025Collector(private val viewModel: MainViewModel) :
    FlowCollector<NetworkResult<PopularProductResponse>> {
    override suspend fun emit(value: NetworkResult<PopularProductResponse>) {
        viewModel.searchResult.value = value
    }
}
