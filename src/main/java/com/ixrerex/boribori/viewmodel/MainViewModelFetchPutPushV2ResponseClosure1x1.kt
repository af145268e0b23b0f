package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import kotlinx.coroutines.flow.FlowCollector

internal class MainViewModelFetchPutPushV2ResponseClosure1x1(
    private val type: String,
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<AlarmInfoResponse>> {
    /**
     * The type string picks the target result holder; matching is exact and case-sensitive, so
     * "Push" falls to else.
     */
    override suspend fun emit(value: NetworkResult<AlarmInfoResponse>) {
        // Any unlisted type, including an empty string, lands in alarmInfoResult, the same holder
        // as "push", so those callers share one observer.
        when (type) {
            "agree" -> viewModel.alarmSettingResult.value = value
            "night" -> viewModel.alarmListResult.value = value
            "login" -> viewModel.alarmDetailResult.value = value
            "sms" -> viewModel.alarmDeleteResult.value = value
            "push" -> viewModel.alarmInfoResult.value = value
            "email" -> viewModel.alarmUpdateResult.value = value
            "marketing" -> viewModel.alarmRegisterResult.value = value
            else -> viewModel.alarmInfoResult.value = value
        }
    }
}
