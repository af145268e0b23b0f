package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BestBrandResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error hook for the best brand list; it emits nothing, so the collector gets no failure value.
 */
internal class BestBrandListErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<NetworkResult<BestBrandResponse>>, e: Throwable) {}
}
