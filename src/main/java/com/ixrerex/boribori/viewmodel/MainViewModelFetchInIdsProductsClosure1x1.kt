package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BestProductDTO
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection", "unused", "MemberVisibilityCanBePrivate")
internal class MainViewModelFetchInIdsProductsClosure1x1(val model: MainViewModel) : FlowCollector<NetworkResult<List<BestProductDTO>>> {
    @SuppressWarnings("unused")
    suspend fun storeResult(value: NetworkResult<List<BestProductDTO>>?) {
        // An empty list is stored like any other result, and null clears the value.
        model.pagingResult.value = value
    }
    override suspend fun emit(value: NetworkResult<List<BestProductDTO>>) {
        storeResult(value)
    }
};
