package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.RecommendMLProductResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector storing each ML recommendation result in recommendMlResult; every new emission
 * replaces the earlier value.
 */
internal class MainViewModelFetchRecommendProductListClosure1x1(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<RecommendMLProductResponse>> {
    override suspend fun emit(value: NetworkResult<RecommendMLProductResponse>) {
        viewModel.recommendMlResult.value = value
    }
}
