package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.TemplateResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector storing each template response in templateSecondResult, replacing any earlier value
 * held there.
 */
internal class MainViewModelFetchTemplateResponseClosure1x1(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<TemplateResponse>> {
    override suspend fun emit(value: NetworkResult<TemplateResponse>) {
        viewModel.templateSecondResult.value = value
    }
}
