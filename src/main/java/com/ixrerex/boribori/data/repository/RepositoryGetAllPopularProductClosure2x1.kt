package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.PopularProductResponse
import retrofit2.Response

/**
 * endPrice is a String here and is passed to the data source unchanged.
 */
internal class RepositoryGetAllPopularProductClosure2x1(
    private val repository: Repository,
    private val body: String,
    private val endPrice: String,
) : suspend () -> Response<PopularProductResponse> {

    /**
     * The request is made afresh on every invoke, never stored.
     */
    override suspend fun invoke(): Response<PopularProductResponse> {

        return repository.remoteDataSource.fetchAllPopularProducts(
            body,
            endPrice
        )
    }
}
