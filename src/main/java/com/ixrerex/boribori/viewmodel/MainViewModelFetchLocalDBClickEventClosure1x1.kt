package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BestResponse
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection", "unused")
internal class MainViewModelFetchLocalDBClickEventClosure1x1(val model: MainViewModel) : FlowCollector<NetworkResult<BestResponse>> {
    @SuppressWarnings("unused")
    suspend fun storeResult(value: NetworkResult<BestResponse>) {
        // Overwrites the previous result, so observers see only the newest emission.
        model.subscribeResult.value = value

    }
    override suspend fun emit(value: NetworkResult<BestResponse>) {
        storeResult(value)
    }
}
