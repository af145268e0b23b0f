package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.CategoryGroupResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * The throwable is dropped and nothing is emitted to the collector.
 */
suspend fun FlowCollector<NetworkResult<CategoryGroupResponse>>.handleCategoryGroupError(
    exception: Throwable
) {
    // Intentionally does nothing
}
