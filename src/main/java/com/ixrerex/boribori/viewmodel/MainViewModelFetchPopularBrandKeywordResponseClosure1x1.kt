package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PopularKeywordResponse
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection", "unused", "MemberVisibilityCanBePrivate")
internal class MainViewModelFetchPopularBrandKeywordResponseClosure1x1(val model: MainViewModel) : FlowCollector<NetworkResult<PopularKeywordResponse>> {

    @SuppressWarnings("unused")
    suspend fun storeResult(value: NetworkResult<PopularKeywordResponse>?) {
        // A null argument clears the shared keyword result for both sources.
        model.popularKeywordResult.value = value
    }
    override suspend fun emit(value: NetworkResult<PopularKeywordResponse>) {
        storeResult(value)
    }
}
