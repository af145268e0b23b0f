package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixderex.common.ext.toSafe
import com.ixderex.common.logD
import kotlinx.coroutines.flow.FlowCollector

internal class MainViewModelGetBrandSearchListClosure1x1(
    private val index: Int,
    private val params: Map<String, String>,
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<SearchResponse>> {
    /**
     * A missing "prdGroupCd" goes through toSafe in both the log and the event, so both carry the
     * same value.
     */
    override suspend fun emit(value: NetworkResult<SearchResponse>) {
        logD("BM_GS_112 repository.getBrandSearchList, index:$index, prdGroupCd: ${params["prdGroupCd"].toSafe()}")
        // Index travels with the response so receivers can match it to the requester; data may be
        // null on loading or error.
        viewModel.eventFlow.emit(Triple(index, params["prdGroupCd"].toSafe(), value.data))
    }
}
