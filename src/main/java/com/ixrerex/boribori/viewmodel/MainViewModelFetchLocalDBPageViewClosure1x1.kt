package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BestResponse
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection", "unused", "MemberVisibilityCanBePrivate")
internal class MainViewModelFetchLocalDBPageViewClosure1x1(val model: MainViewModel) : FlowCollector<NetworkResult<BestResponse>> {
    @SuppressWarnings("unused")
    suspend fun storeResult(value: NetworkResult<BestResponse>?) {
        // Null is accepted and stored, clearing bestResultAlt for any observer.
        model.bestResultAlt.value = value

    }
    override suspend fun emit(value: NetworkResult<BestResponse>) {
        storeResult(value)
    }
}
