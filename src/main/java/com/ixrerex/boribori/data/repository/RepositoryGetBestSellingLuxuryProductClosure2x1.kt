package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.PopularProductResponse
import retrofit2.Response

/**
 * Captures brand flag, country code and goods count; each invoke repeats the same luxury
 * best-seller request.
 */
internal class RepositoryGetBestSellingLuxuryProductClosure2x1(
    private val repository: Repository,
    private val brndGoodsYn: String,
    private val cnryCd: String,
    private val goodsCnt: Int
) : suspend () -> Response<PopularProductResponse> {
    override suspend fun invoke(): Response<PopularProductResponse> =
        repository.remoteDataSource.fetchBestSellingLuxuryProducts(brndGoodsYn, cnryCd, goodsCnt)
}
