package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BestReviewResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes each emitted result to bestReviewResult, overwriting the previous value on every
 * emission.
 */
class BestReviewsCollector(private val viewModel: MainViewModel) :
    FlowCollector<NetworkResult<BestReviewResponse>> {
    override suspend fun emit(value: NetworkResult<BestReviewResponse>) {
        viewModel.bestReviewResult.value = value
    }
}
