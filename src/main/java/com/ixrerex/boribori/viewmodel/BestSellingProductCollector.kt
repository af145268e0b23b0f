package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PopularProductResponse
import kotlinx.coroutines.flow.FlowCollector

internal class BestSellingProductCollector(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<PopularProductResponse>> {
    /**
     * Every emitted result overwrites timeResult, so only the most recent value remains visible.
     */
    override suspend fun emit(value: NetworkResult<PopularProductResponse>) {
        viewModel.timeResult.value = value
    }
}
