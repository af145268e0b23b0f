package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BestBrandResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects best brand list results; each new value replaces the last one held in bestBrandResult.
 */
internal class BestBrandListEmitter(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<BestBrandResponse>> {
    override suspend fun emit(value: NetworkResult<BestBrandResponse>) = emitBestBrandList(value)
    suspend fun emitBestBrandList(result: NetworkResult<BestBrandResponse>) {
        viewModel.bestBrandResult.value = result
    }
}
