package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.PopularProductResponse
import retrofit2.Response

/**
 * Captures one request; offset and limit may be null and are passed through unchanged to the data
 * source.
 */
internal class RepositoryGetAllBestSellingGiftProductClosure2x1(
    private val repository: Repository,
    private val body: String,
    private val endPrice: Int,
    private val offset: Int?,
    private val limit: Int?,
) : suspend () -> Response<PopularProductResponse> {

    /**
     * Each call performs a new request; the returned Response is not checked here.
     */
    override suspend fun invoke(): Response<PopularProductResponse> {

        return repository.remoteDataSource.fetchAllBestSellingGiftProducts(
            body,
            endPrice,
            offset,
            limit
        )
    }
}
