package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.RecommendMdPrdResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that writes each recommended MD product result into recommendMdPrdResult, replacing
 * the earlier value.
 */
internal class MainViewModelFetchRecommendMDProductClosure1x1(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<RecommendMdPrdResponse>> {
    override suspend fun emit(value: NetworkResult<RecommendMdPrdResponse>) {
        viewModel.recommendMdPrdResult.value = value
    }
}
