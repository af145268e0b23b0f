package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.UserInfoResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector storing each user info response in userInfoResult, replacing any earlier value.
 */
internal class MainViewModelFetchUserInfoResponseClosure1x1(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<UserInfoResponse>> {
    override suspend fun emit(value: NetworkResult<UserInfoResponse>) {
        viewModel.userInfoResult.value = value
    }
}
