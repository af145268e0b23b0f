package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PopularProductResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects best-selling outlet product results; each new value replaces the last one held in
 * recentViewResult.
 */
internal class BestSellingOutletProductEmitter(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<PopularProductResponse>> {
    override suspend fun emit(value: NetworkResult<PopularProductResponse>) = emitBestSellingOutletProducts(value)
    suspend fun emitBestSellingOutletProducts(result: NetworkResult<PopularProductResponse>) {
        viewModel.recentViewResult.value = result
    }
}
