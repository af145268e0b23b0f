package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.RecommendBrandPrdResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the keyword so it reaches brandMessage only after a response arrives.
 */
internal class MainViewModelFetchRecommendBrandProductClosure1x1(
    private val viewModel: MainViewModel,
    private val keyword: String
) : FlowCollector<NetworkResult<RecommendBrandPrdResponse>> {
    /**
     * Result is stored before the keyword is posted; postValue delivers later on the main thread,
     * so observers may see the result first.
     */
    override suspend fun emit(value: NetworkResult<RecommendBrandPrdResponse>) {
        viewModel.bannerResult.value = value
        viewModel.brandMessage.postValue(keyword)
    }
}
