package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.BrandProductResponse
import retrofit2.Response

/**
 * pageNo and pageSize are Strings and go to fetchBrandProducts unchanged; moving to another page
 * needs a new instance.
 */
internal class RepositoryGetBrandProductsClosure2x1(
    private val repository: Repository,
    private val brndNo: String,
    private val cnryCd: String,
    private val pageNo: String,
    private val pageSize: String
) : suspend () -> Response<BrandProductResponse> {
    override suspend fun invoke(): Response<BrandProductResponse> =
        repository.remoteDataSource.fetchBrandProducts(brndNo, cnryCd, pageNo, pageSize)
}
