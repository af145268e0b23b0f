package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.RecommendProductResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the Gs039 recommendation flow; every emission replaces recommendProductResult, the
 * holder separate from the Gs089 flow.
 */
internal class MainViewModelFetchRecommendProductGs039ResponseClosure1x1(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<RecommendProductResponse>> {
    override suspend fun emit(value: NetworkResult<RecommendProductResponse>) {
        viewModel.recommendProductResult.value = value
    }
}
