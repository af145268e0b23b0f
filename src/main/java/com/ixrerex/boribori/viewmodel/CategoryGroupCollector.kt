package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.CategoryGroupResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryGroupCollector(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<CategoryGroupResponse>> {
    /**
     * Every emitted result overwrites categoryGroupResult, so only the most recent value remains
     * visible.
     */
    override suspend fun emit(value: NetworkResult<CategoryGroupResponse>) {
        viewModel.categoryGroupResult.value = value
    }
}
