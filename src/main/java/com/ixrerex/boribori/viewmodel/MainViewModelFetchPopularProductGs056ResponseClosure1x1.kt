package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PopularProductResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same shape as the Gs055 collector but writes to popularProductAltResult, so the two fetches
 * never overwrite each other.
 */
internal class MainViewModelFetchPopularProductGs056ResponseClosure1x1(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<PopularProductResponse>> {
    override suspend fun emit(value: NetworkResult<PopularProductResponse>) {
        viewModel.popularProductAltResult.value = value
    }
}
