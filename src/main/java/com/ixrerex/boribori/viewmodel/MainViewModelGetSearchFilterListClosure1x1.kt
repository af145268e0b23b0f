package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.SearchListResponse
import kotlinx.coroutines.flow.FlowCollector

class MainViewModelGetSearchFilterListClosure1x1(private val viewModel: MainViewModel): FlowCollector<NetworkResult<SearchListResponse>>  {
    override suspend fun emit(result: NetworkResult<SearchListResponse>) {
        // Only the payload reaches loadingState; an error without data emits null.
        viewModel.loadingState.emit(result.data)
    }

}
