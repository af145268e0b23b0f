package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.data.model.WishResponse
import kotlinx.coroutines.flow.FlowCollector

class MainViewModelPutWishesResponseClosure1x1(
    private val viewModel: MainViewModel,
    private val wish: Wish
) : FlowCollector<NetworkResult<WishResponse>> {
    override suspend fun emit(result: NetworkResult<WishResponse>) {
        // The product number is set before wishData so an observer of wishData can read it.
        viewModel.settingResult.value = wish.prdNo.toString()
        viewModel.wishData.value = result
    }
}
