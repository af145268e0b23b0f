package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection", "unused")
internal class MainViewModelFetchGetPushV3ResponseClosure1x1(val model: MainViewModel) : FlowCollector<NetworkResult<AlarmInfoResponse>> {
    @SuppressWarnings("unused")
    suspend fun storeResult(value: NetworkResult<AlarmInfoResponse>?) {
        // A null argument clears the stored alarm result instead of being ignored.
        model.alarmCountResult.value = value

    }
    override suspend fun emit(value: NetworkResult<AlarmInfoResponse>) {

        storeResult(value)
    }
}
