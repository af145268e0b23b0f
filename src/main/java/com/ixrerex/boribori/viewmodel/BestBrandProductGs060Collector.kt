package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PopularProductResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted result into reviewResult; a later emission replaces the earlier value.
 */
class BestBrandProductGs060Collector(private val viewModel: MainViewModel) :
    FlowCollector<NetworkResult<PopularProductResponse>> {
    override suspend fun emit(value: NetworkResult<PopularProductResponse>) {
        viewModel.reviewResult.value = value
    }
}
