package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.PopularProductResponse
import retrofit2.Response

/**
 * Both codes are fixed at construction and passed in order brandCode then sortCode.
 */
internal class RepositoryGetComingSoonBrandProductClosure2x1(
    private val repository: Repository,
    private val brandCode: String,
    private val sortCode: String,
) : suspend () -> Response<PopularProductResponse> {
    override suspend operator fun invoke(): Response<PopularProductResponse> =
        repository.remoteDataSource.fetchComingSoonBrandProducts(brandCode, sortCode)
}
