package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.PopularProductResponse
import retrofit2.Response

/**
 * Deferred call to the Gs055 variant of the popular product fetch for the given id.
 */
internal class RepositoryGetPopularProductGs055Closure2x1(
    private val repository: Repository,
    private val id: String
) : suspend () -> Response<PopularProductResponse> {
    override suspend fun invoke(): Response<PopularProductResponse> {
        return repository.remoteDataSource.fetchPopularProductsGs055(
            id
        )
    }
}
