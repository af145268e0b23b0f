package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.FavoriteBrandResponse
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection", "unused", "MemberVisibilityCanBePrivate")
internal class MainViewModelFetchFavoriteBrandListClosure1x3 : suspend (FlowCollector<NetworkResult<FavoriteBrandResponse>>) -> Unit {
    @SuppressWarnings("unused")
    override suspend fun invoke(value: FlowCollector<NetworkResult<FavoriteBrandResponse>>) {
        // Intentionally does nothing
    }
}
