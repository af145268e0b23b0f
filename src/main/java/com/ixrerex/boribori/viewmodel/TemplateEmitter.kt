package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.TemplateResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects template results; each new value replaces the last one held in templateResult.
 */
internal class TemplateEmitter(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<TemplateResponse>> {
    override suspend fun emit(value: NetworkResult<TemplateResponse>) = emitTemplates(value)
    suspend fun emitTemplates(result: NetworkResult<TemplateResponse>) {
        viewModel.templateResult.value = result
    }
}
