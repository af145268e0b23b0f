package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.RecommendProductResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Gs089 variant writing to recommendProductAltResult so it does not overwrite the Gs039 result in
 * recommendProductResult.
 */
internal class MainViewModelFetchRecommendProductGs089ResponseClosure1x1(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<RecommendProductResponse>> {
    override suspend fun emit(value: NetworkResult<RecommendProductResponse>) {
        viewModel.recommendProductAltResult.value = value
    }
}
