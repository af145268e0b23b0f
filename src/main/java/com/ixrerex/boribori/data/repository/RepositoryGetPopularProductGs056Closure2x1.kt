package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.PopularProductResponse
import retrofit2.Response

/**
 * Same shape as the Gs055 closure but calls the Gs056 variant, returning the same response type.
 */
internal class RepositoryGetPopularProductGs056Closure2x1(
    private val repository: Repository,
    private val id: String
) : suspend () -> Response<PopularProductResponse> {
    override suspend fun invoke(): Response<PopularProductResponse> {
        return repository.remoteDataSource.fetchPopularProductsGs056(
            id
        )
    }
}
