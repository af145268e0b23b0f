package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.NewBrandResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Records the refresh flag together with each new brand result so observers can tell a refresh
 * from a plain load.
 */
internal class MainViewModelFetchNewBrandPrdListClosure1x4(val model: MainViewModel, val isRefresh: Boolean) : FlowCollector<NetworkResult<NewBrandResponse>> {
    @SuppressWarnings("unused")
    suspend fun storeResult(value: NetworkResult<NewBrandResponse>?) {
        // Set before newBrandResult so that toggleFlag already holds the matching value when the
        // result update is observed.
        model.toggleFlag.value = isRefresh
        model.newBrandResult.value = value
    }

    override suspend fun emit(value: NetworkResult<NewBrandResponse>) {
        storeResult(value)
    }

}
