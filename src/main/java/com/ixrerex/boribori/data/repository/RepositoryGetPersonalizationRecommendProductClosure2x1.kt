package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.PersonalizationRecommendResponse
import retrofit2.Response

/**
 * Captures the repository and id so the fetch can run later as a suspend call that yields the raw
 * Retrofit response.
 */
internal class RepositoryGetPersonalizationRecommendProductClosure2x1(
    private val repository: Repository,
    private val id: String
) : suspend () -> Response<PersonalizationRecommendResponse> {
    override suspend fun invoke(): Response<PersonalizationRecommendResponse> {
        return repository.remoteDataSource.fetchPersonalizationRecommendProducts(
            id
        )
    }
}
