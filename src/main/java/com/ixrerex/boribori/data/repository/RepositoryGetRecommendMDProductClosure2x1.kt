package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.RecommendMdPrdResponse
import retrofit2.Response

/**
 * Captures one product number and runs the fetch only when invoked, so the caller decides when and
 * how often.
 */
internal class RepositoryGetRecommendMDProductClosure2x1(
    private val repository: Repository,
    private val prdNo: String
) : suspend () -> Response<RecommendMdPrdResponse> {

    override suspend fun invoke(): Response<RecommendMdPrdResponse> {
        return repository.getRemoteDataSource().fetchRecommendMdProducts(prdNo)
    }
}
