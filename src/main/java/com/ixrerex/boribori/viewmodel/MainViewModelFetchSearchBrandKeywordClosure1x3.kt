package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.SearchBrandKeywordResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * No-op handler taking only the collector, so nothing extra is emitted into the search brand
 * keyword flow.
 */
internal class MainViewModelFetchSearchBrandKeywordClosure1x3 :
    suspend (FlowCollector<NetworkResult<SearchBrandKeywordResponse>>) -> Unit {
    // Intentionally does nothing with the collector
    override suspend fun invoke(collector: FlowCollector<NetworkResult<SearchBrandKeywordResponse>>) {
    }
}
