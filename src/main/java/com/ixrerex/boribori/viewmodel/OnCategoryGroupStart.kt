package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.CategoryGroupResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Nothing is emitted on start, so collectors receive no initial value.
 */
suspend fun FlowCollector<NetworkResult<CategoryGroupResponse>>.onCategoryGroupStart() {
    // Intentionally does nothing
}
