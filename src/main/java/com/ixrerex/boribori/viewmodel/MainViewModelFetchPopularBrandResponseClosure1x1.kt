package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PopularBrandResponse
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection", "MemberVisibilityCanBePrivate", "unused")
internal class MainViewModelFetchPopularBrandResponseClosure1x1(val model: MainViewModel) : FlowCollector<NetworkResult<PopularBrandResponse>> {

    @SuppressWarnings("unused")
    suspend fun storeResult(value: NetworkResult<PopularBrandResponse>?) {
        // Passing null clears the stored brand result.
        model.popularBrandResult.value = value
    }

    override suspend fun emit(value: NetworkResult<PopularBrandResponse>) {
        storeResult(value)
    }
}
