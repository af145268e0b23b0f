package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PushResponse
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection", "unused")
internal class MainViewModelFetchGetPushListClosure1x1(val model: MainViewModel) : FlowCollector<NetworkResult<PushResponse>> {

    @SuppressWarnings("unused")
    suspend fun storeResult(value: NetworkResult<PushResponse>?) {
        // Accepts null as well, which clears the stored push list result.
        model.pushResult.value = value
    }
    override suspend fun emit(value: NetworkResult<PushResponse>) {
        storeResult(value)
    }
}
