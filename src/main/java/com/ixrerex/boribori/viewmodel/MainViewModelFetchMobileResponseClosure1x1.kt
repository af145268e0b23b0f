package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BoriResponse
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection", "unused")
internal class MainViewModelFetchMobileResponseClosure1x1(val model: MainViewModel) : FlowCollector<NetworkResult<BoriResponse>> {

    @SuppressWarnings("unused")
    suspend fun storeResult(value: NetworkResult<BoriResponse>?) {
        // Passing null clears the stored result.
        model.boriResult.value = value
    }

    override suspend fun emit(value: NetworkResult<BoriResponse>) {
        storeResult(value)
    }
}
