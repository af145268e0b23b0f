package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.PopularProductResponse
import retrofit2.Response

/**
 * setPrdYn and subGoodsUseYn are nullable and passed through unchanged; null reaches
 * fetchBestSellingGiftProducts as is.
 */
internal class RepositoryGetBestSellingGiftProductClosure2x1(
    private val repository: Repository,
    private val brndGoodsYn: String,
    private val cnryCd: String,
    private val goodsCnt: Int,
    private val setPrdYn: Int?,
    private val subGoodsUseYn: Int?
) : suspend () -> Response<PopularProductResponse> {
    override suspend fun invoke(): Response<PopularProductResponse> =
        repository.remoteDataSource.fetchBestSellingGiftProducts(brndGoodsYn, cnryCd, goodsCnt, setPrdYn, subGoodsUseYn)
}
