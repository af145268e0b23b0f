package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BestCtgrWithRecmPrdResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pushes each emitted result into bestCtgrRecmResult, so only the most recent one remains.
 */
class BestCategoryWithMdProductCollector(private val viewModel: MainViewModel) :
    FlowCollector<NetworkResult<BestCtgrWithRecmPrdResponse>> {
    override suspend fun emit(value: NetworkResult<BestCtgrWithRecmPrdResponse>) {
        viewModel.bestCtgrRecmResult.value = value
    }
}
