package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.CartResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CartResponseCollector(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<CartResponse>> {
    /**
     * Every emitted result overwrites cartResult, so only the latest value remains visible.
     */
    override suspend fun emit(value: NetworkResult<CartResponse>) {
        viewModel.cartResult.value = value
    }
}
