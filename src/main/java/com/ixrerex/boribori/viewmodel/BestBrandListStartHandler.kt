package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BestBrandResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Start hook for the best brand list; it emits no initial value.
 */
internal class BestBrandListStartHandler {
    suspend operator fun invoke(collector: FlowCollector<NetworkResult<BestBrandResponse>>) {
    }
}
