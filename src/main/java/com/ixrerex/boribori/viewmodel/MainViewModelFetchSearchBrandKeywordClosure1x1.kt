package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.SearchBrandKeywordResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the collector and a nullable throwable; a null throwable means the flow ended without
 * error.
 */
internal class MainViewModelFetchSearchBrandKeywordClosure1x1 :
    suspend (FlowCollector<NetworkResult<SearchBrandKeywordResponse>>, Throwable?) -> Unit {
    // Intentionally does nothing with the collector or the throwable
    override suspend fun invoke(collector: FlowCollector<NetworkResult<SearchBrandKeywordResponse>>, e: Throwable?) {
    }
}
