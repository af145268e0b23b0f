package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.BestBrandResponse
import retrofit2.Response

/**
 * Captures the repository and filter codes at construction, so each invoke repeats the same
 * best-brand request with those values.
 */
internal class RepositoryGetBestBrandListClosure2x1(
    private val repository: Repository,
    private val gblOvsSctarCd: String,
    private val loginYn: String,
    private val lplSctarCd: String
) : suspend () -> Response<BestBrandResponse> {
    override suspend fun invoke(): Response<BestBrandResponse> =
        repository.remoteDataSource.fetchFilteredBestBrands(gblOvsSctarCd, loginYn, lplSctarCd)
}
