package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.TemplateResponse
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection", "MemberVisibilityCanBePrivate", "unused")
internal class MainViewModelFetchGetAppEndPopupResponseClosure1x1(val model: MainViewModel) : FlowCollector<NetworkResult<TemplateResponse>> {
    @SuppressWarnings("unused")
    suspend fun storeResult(value: NetworkResult<TemplateResponse>?) {
        // Each assignment replaces the previous value, so only the most recent template result is
        // kept for observers.
        model.templateSubResult.value = value


    }
    override suspend fun emit(value: NetworkResult<TemplateResponse>) {
        storeResult(value)
    }
}
