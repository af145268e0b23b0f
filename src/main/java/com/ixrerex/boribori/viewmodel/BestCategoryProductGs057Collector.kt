package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BestResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes every emitted BestResponse result to wishlistResult, replacing whatever value it held.
 */
class BestCategoryProductGs057Collector(private val viewModel: MainViewModel) :
    FlowCollector<NetworkResult<BestResponse>> {
    override suspend fun emit(value: NetworkResult<BestResponse>) {
        viewModel.wishlistResult.value = value
    }
}
