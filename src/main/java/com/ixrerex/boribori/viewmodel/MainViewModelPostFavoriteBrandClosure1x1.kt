package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.StatusResponse
import kotlinx.coroutines.flow.FlowCollector

class MainViewModelPostFavoriteBrandClosure1x1 :
    suspend (FlowCollector<NetworkResult<StatusResponse>>, Throwable) -> Unit {
    /**
     * Handles a thrown error by emitting nothing, so the flow completes without a value.
     */
    override suspend fun invoke(collector: FlowCollector<NetworkResult<StatusResponse>>, e: Throwable) {
        // Errors from the request are ignored
    }

}
