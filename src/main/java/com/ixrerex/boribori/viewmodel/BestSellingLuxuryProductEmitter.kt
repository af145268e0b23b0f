package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PopularProductResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects best-selling luxury product results; each new value replaces the last one held in
 * popularProductSubResult.
 */
internal class BestSellingLuxuryProductEmitter(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<PopularProductResponse>> {
    override suspend fun emit(value: NetworkResult<PopularProductResponse>) = emitBestSellingLuxuryProducts(value)
    suspend fun emitBestSellingLuxuryProducts(result: NetworkResult<PopularProductResponse>) {
        viewModel.popularProductSubResult.value = result
    }
}
