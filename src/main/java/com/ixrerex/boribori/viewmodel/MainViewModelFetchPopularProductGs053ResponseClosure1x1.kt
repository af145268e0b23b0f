package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PopularProductResponse
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection", "unused", "MemberVisibilityCanBePrivate")
internal class MainViewModelFetchPopularProductGs053ResponseClosure1x1(val model: MainViewModel) : FlowCollector<NetworkResult<PopularProductResponse>> {

    @SuppressWarnings("unused")
    suspend fun storeResult(value: NetworkResult<PopularProductResponse>?) {
        // A null argument clears recentKeywordResult.
        model.recentKeywordResult.value = value
    }
    override suspend fun emit(value: NetworkResult<PopularProductResponse>) {
        storeResult(value)
    }
}
