package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PopularProductResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the popular-product flow; each emitted result, loading or error included, replaces
 * the previous value in popularProductResult.
 */
internal class MainViewModelFetchPopularProductGs055ResponseClosure1x1(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<PopularProductResponse>> {
    override suspend fun emit(value: NetworkResult<PopularProductResponse>) {
        viewModel.popularProductResult.value = value
    }
}
