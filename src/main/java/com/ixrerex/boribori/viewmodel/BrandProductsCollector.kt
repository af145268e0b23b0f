package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BrandProductResponse
import kotlinx.coroutines.flow.FlowCollector

internal class BrandProductsCollector(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<BrandProductResponse>> {
    /**
     * Every emitted result overwrites noticeResult, so only the latest value remains visible.
     */
    override suspend fun emit(value: NetworkResult<BrandProductResponse>) {
        viewModel.noticeResult.value = value
    }
}
