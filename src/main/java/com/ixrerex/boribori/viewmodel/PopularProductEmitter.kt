package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PopularProductResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects popular product results; each new value replaces the last one held in orderResult.
 */
internal class PopularProductEmitter(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<PopularProductResponse>> {
    override suspend fun emit(value: NetworkResult<PopularProductResponse>) = emitPopularProducts(value)
    suspend fun emitPopularProducts(result: NetworkResult<PopularProductResponse>) {
        viewModel.orderResult.value = result
    }
}
