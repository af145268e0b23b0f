package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.StatusResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error hook for deleting a favorite brand; it emits nothing, so the collector gets no failure
 * value.
 */
internal class DeleteFavoriteBrandErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<NetworkResult<StatusResponse>>, e: Throwable) {}
}
