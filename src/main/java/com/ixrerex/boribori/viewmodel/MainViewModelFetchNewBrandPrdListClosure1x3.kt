package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.NewBrandResponse
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection", "unused", "MemberVisibilityCanBePrivate")
internal class MainViewModelFetchNewBrandPrdListClosure1x3 : suspend (FlowCollector<NetworkResult<NewBrandResponse>>) -> Unit {

    @SuppressWarnings("unused")
    override suspend fun invoke(value: FlowCollector<NetworkResult<NewBrandResponse>>) {
        // Intentionally does nothing
    }
}
