package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.FavoriteBrandResponse
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection", "unused")
internal class MainViewModelFetchFavoriteBrandListClosure1x4(val model: MainViewModel) : FlowCollector<NetworkResult<FavoriteBrandResponse>> {

    @SuppressWarnings("unused")
    suspend fun storeResult(value: NetworkResult<FavoriteBrandResponse>?) {
        // A null argument is stored as is, so observers of this state must handle a cleared value
        // as well as a result.
        model.favoriteBrandResult.value = value
    }
    override suspend fun emit(value: NetworkResult<FavoriteBrandResponse>) {
        storeResult(value)
    }
}
