package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.FavoriteBrandInfo
import com.ixrerex.boribori.data.model.StatusResponse
import kotlinx.coroutines.flow.FlowCollector

class MainViewModelPostFavoriteBrandClosure1x2(
    private val viewModel: MainViewModel,
    private val info: FavoriteBrandInfo
) : FlowCollector<NetworkResult<StatusResponse>> {
    override suspend fun emit(result: NetworkResult<StatusResponse>) {
        // The brand code is set before the status so a collector of statusResult can read it.
        viewModel.messageText.value = info.brandCd.toString()
        viewModel.statusResult.value = result
    }
}
