package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PopularProductResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects category best product results; each new value replaces the last one held in wishResult.
 */
internal class CategoryBestProductEmitter(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<PopularProductResponse>> {
    override suspend fun emit(value: NetworkResult<PopularProductResponse>) = emitCategoryBestProducts(value)
    suspend fun emitCategoryBestProducts(result: NetworkResult<PopularProductResponse>) {
        viewModel.wishResult.value = result
    }
}
