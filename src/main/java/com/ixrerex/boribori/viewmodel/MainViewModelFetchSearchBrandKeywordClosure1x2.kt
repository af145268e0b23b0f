package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.SearchBrandKeywordResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Second no-op handler with the same signature; both the collector and the throwable are ignored,
 * so nothing is emitted.
 */
internal class MainViewModelFetchSearchBrandKeywordClosure1x2 :
    suspend (FlowCollector<NetworkResult<SearchBrandKeywordResponse>>, Throwable?) -> Unit {
    // Intentionally does nothing with the collector or the throwable
    override suspend fun invoke(collector: FlowCollector<NetworkResult<SearchBrandKeywordResponse>>, e: Throwable?) {
    }
}
