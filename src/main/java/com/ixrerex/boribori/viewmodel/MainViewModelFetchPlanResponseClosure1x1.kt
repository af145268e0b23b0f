package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PlanResponse
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection", "unused")
internal class MainViewModelFetchPlanResponseClosure1x1(val model: MainViewModel) : FlowCollector<NetworkResult<PlanResponse>> {
    @SuppressWarnings("unused")
    suspend fun storeResult(value: NetworkResult<PlanResponse>?) {
        // Null is stored unchanged, clearing planResult.
        model.planResult.value = value
    }

    override suspend fun emit(value: NetworkResult<PlanResponse>) {
        storeResult(value)
    }
}
