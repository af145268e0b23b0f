package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.StatusResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each delete result to the view model along with the notice text given at construction.
 */
internal class DeleteFavoriteBrandEmitter(
    private val viewModel: MainViewModel,
    private val noticeText: String
) : FlowCollector<NetworkResult<StatusResponse>> {
    override suspend fun emit(value: NetworkResult<StatusResponse>) = emitDeleteFavoriteBrandResult(value)
    suspend fun emitDeleteFavoriteBrandResult(result: NetworkResult<StatusResponse>) {
        // The notice is set before the result so observers of the result already see the matching
        // notice.
        viewModel.noticeText.value = noticeText
        viewModel.mutableStatusResult.value = result
    }
}
