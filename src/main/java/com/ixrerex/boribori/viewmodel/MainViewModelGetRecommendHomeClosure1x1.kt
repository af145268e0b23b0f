package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.RecommendHomeResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes every result, success or error, unchanged to recommendHomeResult.
 */
class MainViewModelGetRecommendHomeClosure1x1(private val viewModel: MainViewModel): FlowCollector<NetworkResult<RecommendHomeResponse>> {
    override suspend fun emit(result: NetworkResult<RecommendHomeResponse>) {
    viewModel.recommendHomeResult.value = result
    }
}
