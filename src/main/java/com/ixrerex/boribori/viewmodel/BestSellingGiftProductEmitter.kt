package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PopularProductResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each best-selling gift product result to the view model's filterResult, replacing the
 * previous value.
 */
internal class BestSellingGiftProductEmitter(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<PopularProductResponse>> {
    override suspend fun emit(value: NetworkResult<PopularProductResponse>) = emitBestSellingGiftProducts(value)
    suspend fun emitBestSellingGiftProducts(result: NetworkResult<PopularProductResponse>) {
        viewModel.filterResult.value = result
    }
}
