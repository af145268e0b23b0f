package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.NewBrandResponse
import retrofit2.Response

/**
 * Argument order must stay brandCode, page, sortCode to match fetchNewBrandProducts, since all
 * three are Strings.
 */
internal class RepositoryGetNewBrandPrdListClosure2x1(
    private val repository: Repository,
    private val brandCode: String,
    private val page: String,
    private val sortCode: String
) : suspend () -> Response<NewBrandResponse> {
    override suspend operator fun invoke(): Response<NewBrandResponse> =
        repository.remoteDataSource.fetchNewBrandProducts(brandCode, page, sortCode)
}
