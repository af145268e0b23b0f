package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.BestCtgrWithRecmPrdResponse
import retrofit2.Response

/**
 * Holds the three filter codes fixed; every invoke sends an identical best-category request with
 * MD products to the remote data source.
 */
internal class RepositoryGetBestCategoryWithMDProductClosure2x1(
    private val repository: Repository,
    private val gblOvsSctarCd: String,
    private val loginYn: String,
    private val lplSctarCd: String
) : suspend () -> Response<BestCtgrWithRecmPrdResponse> {
    override suspend fun invoke(): Response<BestCtgrWithRecmPrdResponse> =
        repository.remoteDataSource.fetchBestCategoryWithMdProducts(gblOvsSctarCd, loginYn, lplSctarCd)
}
