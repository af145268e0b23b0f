package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.BestResponse
import retrofit2.Response

/**
 * Argument order must match fetchBestList exactly; all eight parameters are Strings, so a swapped
 * pair would still compile.
 */
internal class RepositoryGetBestListClosure2x1(
    private val repository: Repository,
    private val brndNo: String,
    private val brndBannerYn: String,
    private val ctgrLevlNo: String,
    private val ctgrNo: String,
    private val gblOvsSctarCd: String,
    private val langCd: String,
    private val loginYn: String,
    private val lplSctarCd: String
) : suspend () -> Response<BestResponse> {
    override suspend fun invoke(): Response<BestResponse> =
        repository.remoteDataSource.fetchBestList(brndNo, brndBannerYn, ctgrLevlNo, ctgrNo, gblOvsSctarCd, langCd, loginYn, lplSctarCd)
}
