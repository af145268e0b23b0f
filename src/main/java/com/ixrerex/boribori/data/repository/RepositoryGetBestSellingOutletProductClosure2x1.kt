package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.PopularProductResponse
import retrofit2.Response

/**
 * Same captured arguments as the luxury variant, but each invoke calls the outlet best-seller
 * endpoint instead.
 */
internal class RepositoryGetBestSellingOutletProductClosure2x1(
    private val repository: Repository,
    private val brndGoodsYn: String,
    private val cnryCd: String,
    private val goodsCnt: Int
) : suspend () -> Response<PopularProductResponse> {
    override suspend fun invoke(): Response<PopularProductResponse> =
        repository.remoteDataSource.fetchBestSellingOutletProducts(brndGoodsYn, cnryCd, goodsCnt)
}
