package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.PopularProductResponse
import retrofit2.Response

/**
 * Packs the outlet best-selling request as a suspend lambda; the request runs only when invoked.
 */
internal class RepositoryGetAllBestSellingOutletProductClosure2x1(
    private val repository: Repository,
    private val body: String,
    private val endPrice: Int,
) : suspend () -> Response<PopularProductResponse> {

    /**
     * Calling this again repeats the request with identical arguments.
     */
    override suspend fun invoke(): Response<PopularProductResponse> {

        return repository.remoteDataSource.fetchAllBestSellingOutletProducts(
            body,
            endPrice
        )
    }
}
