package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.BestResponse
import retrofit2.Response

/**
 * All six arguments are captured once and passed in the same order on every invoke, so a retry
 * reissues the identical request.
 */
internal class RepositoryGetBestGs057ListClosure2x1(
    private val repository: Repository,
    private val brndNo: String,
    private val brndBannerYn: String,
    private val gblOvsSctarCd: String,
    private val langCd: String,
    private val loginYn: String,
    private val lplSctarCd: String
) : suspend () -> Response<BestResponse> {
    override suspend fun invoke(): Response<BestResponse> =
        repository.remoteDataSource.fetchBestGs057List(brndNo, brndBannerYn, gblOvsSctarCd, langCd, loginYn, lplSctarCd)
}
