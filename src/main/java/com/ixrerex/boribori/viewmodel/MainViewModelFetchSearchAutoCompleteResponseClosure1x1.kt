package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector storing each autocomplete response in searchAutoCompleteResult; a slower earlier
 * response emitted later would overwrite a newer one.
 */
internal class MainViewModelFetchSearchAutoCompleteResponseClosure1x1(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<SearchAutoCompleteResponse>> {
    override suspend fun emit(value: NetworkResult<SearchAutoCompleteResponse>) {
        viewModel.searchAutoCompleteResult.value = value
    }
}
