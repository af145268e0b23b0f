package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.FavoriteBrandResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * The throwable is dropped and nothing is emitted to the collector.
 */
suspend fun FlowCollector<NetworkResult<FavoriteBrandResponse>>.handleFavoriteBrandListErrorAlt(
    err: Throwable
) {
    // Intentionally does nothing
}
