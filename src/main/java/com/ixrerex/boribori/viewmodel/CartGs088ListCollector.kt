package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.CartProductResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CartGs088ListCollector(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<CartProductResponse>> {
    /**
     * Every emitted result overwrites homeResult, so only the latest value remains visible.
     */
    override suspend fun emit(value: NetworkResult<CartProductResponse>) {
        viewModel.homeResult.value = value
    }
}
