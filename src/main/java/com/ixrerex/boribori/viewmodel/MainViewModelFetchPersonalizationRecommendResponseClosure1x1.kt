package com.ixrerex.boribori.viewmodel

import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PersonalizationRecommendResponse
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection", "MemberVisibilityCanBePrivate")
internal class MainViewModelFetchPersonalizationRecommendResponseClosure1x1(val model: MainViewModel) : FlowCollector<NetworkResult<PersonalizationRecommendResponse>> {

    @SuppressWarnings("unused")
    suspend fun storeResult(value: NetworkResult<PersonalizationRecommendResponse>?) {
        // A null argument clears the stored personalization result.
        model.personalizationResult.value = value
    }

    override suspend fun emit(value: NetworkResult<PersonalizationRecommendResponse>) {
        storeResult(value)
    }
}
