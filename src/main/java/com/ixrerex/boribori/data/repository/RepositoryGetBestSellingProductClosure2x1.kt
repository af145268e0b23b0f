package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.PopularProductResponse
import retrofit2.Response

/**
 * Each invoke repeats one best-seller request with the captured brand flag, country code and goods
 * count.
 */
internal class RepositoryGetBestSellingProductClosure2x1(
    private val repository: Repository,
    private val brndGoodsYn: String,
    private val cnryCd: String,
    private val goodsCnt: Int
) : suspend () -> Response<PopularProductResponse> {
    override suspend fun invoke(): Response<PopularProductResponse> =
        repository.remoteDataSource.fetchBestSellingProducts(brndGoodsYn, cnryCd, goodsCnt)
}
