package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import kotlinx.coroutines.flow.FlowCollector

internal class BrandSearchAutoCompleteCollector(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<SearchAutoCompleteResponse>> {
    /**
     * Every emitted result overwrites searchAutoCompleteAltResult, so only the most recent value
     * remains visible.
     */
    override suspend fun emit(value: NetworkResult<SearchAutoCompleteResponse>) {
        viewModel.searchAutoCompleteAltResult.value = value
    }
}
