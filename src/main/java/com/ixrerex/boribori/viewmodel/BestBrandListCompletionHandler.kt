package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BestBrandResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Completion hook for the best brand list; it takes no action and emits nothing.
 */
internal class BestBrandListCompletionHandler {
    suspend operator fun invoke(collector: FlowCollector<NetworkResult<BestBrandResponse>>, e: Throwable) {}
}
