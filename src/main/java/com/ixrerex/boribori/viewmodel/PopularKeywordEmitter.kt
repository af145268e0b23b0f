package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PopularKeywordResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects popular keyword results; each new value replaces the last one held in addressResult.
 */
internal class PopularKeywordEmitter(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<PopularKeywordResponse>> {
    override suspend fun emit(value: NetworkResult<PopularKeywordResponse>) = emitPopularKeywords(value)
    suspend fun emitPopularKeywords(result: NetworkResult<PopularKeywordResponse>) {
        viewModel.addressResult.value = result
    }
}
