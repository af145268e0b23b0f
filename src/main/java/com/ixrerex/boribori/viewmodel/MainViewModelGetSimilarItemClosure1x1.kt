package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.RecommendHomeResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes every similar-item result unchanged into subscribeCountResult.
 */
class MainViewModelGetSimilarItemClosure1x1(private val viewModel: MainViewModel): FlowCollector<NetworkResult<RecommendHomeResponse>> {
    override suspend fun emit(result: NetworkResult<RecommendHomeResponse>) {
        viewModel.subscribeCountResult.value = result
    }
}
