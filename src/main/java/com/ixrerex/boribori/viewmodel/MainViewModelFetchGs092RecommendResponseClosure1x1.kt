package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.RecommendResponse
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection", "MemberVisibilityCanBePrivate", "unused")
internal class MainViewModelFetchGs092RecommendResponseClosure1x1(val model: MainViewModel) : FlowCollector<NetworkResult<RecommendResponse>> {
    @SuppressWarnings("unused")
    suspend fun storeResult(value: NetworkResult<RecommendResponse>?) {
        // Null is stored unchanged, so readers of recommendResult must allow for an empty value.
        model.recommendResult.value = value
    }

    override suspend fun emit(value: NetworkResult<RecommendResponse>) {

        storeResult(value)
    }
}
