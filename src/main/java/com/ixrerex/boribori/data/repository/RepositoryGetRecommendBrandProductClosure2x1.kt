package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.RecommendBrandPrdResponse
import retrofit2.Response

/**
 * Captures the arguments so the request can be run later; the call is made only when invoke runs,
 * not at construction.
 */
internal class RepositoryGetRecommendBrandProductClosure2x1(
    private val repository: Repository,
    private val brandNo: String,
    private val sortType: String,
    private val pageNo: String
) : suspend () -> Response<RecommendBrandPrdResponse> {

    override suspend fun invoke(): Response<RecommendBrandPrdResponse> {
        return repository.getRemoteDataSource().fetchRecommendBrandProducts(brandNo, sortType, pageNo)
    }
}
