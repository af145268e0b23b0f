package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BestBrandResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects best brand results; each new value replaces the last one held in bestBrandListResult.
 */
internal class BestBrandEmitter(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<BestBrandResponse>> {
    override suspend fun emit(value: NetworkResult<BestBrandResponse>) = emitBestBrands(value)
    suspend fun emitBestBrands(result: NetworkResult<BestBrandResponse>) {
        viewModel.bestBrandListResult.value = result
    }
}
