package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that stores every alarm response from this flow in alarmHistoryResult, replacing any
 * earlier value.
 */
internal class MainViewModelFetchPutPushV3ResponseClosure1x1(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<AlarmInfoResponse>> {
    override suspend fun emit(value: NetworkResult<AlarmInfoResponse>) {
        viewModel.alarmHistoryResult.value = value
    }
}
