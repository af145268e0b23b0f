package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.PopularProductResponse
import retrofit2.Response

/**
 * Captures type, value and age for a popular product fetch performed only when invoked.
 */
internal class RepositoryGetPopularProductClosure2x1(
    private val repository: Repository,
    private val type: String,
    private val value: String,
    private val age: String
) : suspend () -> Response<PopularProductResponse> {
    override suspend fun invoke(): Response<PopularProductResponse> {
        return repository.remoteDataSource.fetchPopularProducts(
            type, value, age
        )
    }
}
