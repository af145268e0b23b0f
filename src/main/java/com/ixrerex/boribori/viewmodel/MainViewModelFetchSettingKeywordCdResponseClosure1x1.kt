package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.TemplateByCornerCdResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the setting-keyword flow; results go to templateCornerResult, the holder typed for
 * TemplateByCornerCdResponse.
 */
internal class MainViewModelFetchSettingKeywordCdResponseClosure1x1(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<TemplateByCornerCdResponse>> {
    override suspend fun emit(value: NetworkResult<TemplateByCornerCdResponse>) {
        viewModel.templateCornerResult.value = value
    }
}
