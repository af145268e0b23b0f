package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PopularProductResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects best-selling product results; each new value replaces the last one held in
 * cartCountResult.
 */
internal class BestSellingProductEmitter(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<PopularProductResponse>> {
    override suspend fun emit(value: NetworkResult<PopularProductResponse>) = emitBestSellingProducts(value)
    suspend fun emitBestSellingProducts(result: NetworkResult<PopularProductResponse>) {
        viewModel.cartCountResult.value = result
    }
}
