package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.RecommendProductResponse
import retrofit2.Response

/**
 * Captures one product number; each invoke issues a new remote request, so invoking twice fetches
 * twice.
 */
internal class RepositoryGetRecommendProductGs039Closure2x1(
    private val repository: Repository,
    private val prdNo: String
) : suspend () -> Response<RecommendProductResponse> {

    override suspend fun invoke(): Response<RecommendProductResponse> {
        return repository.getRemoteDataSource().fetchRecommendProductsGs039(prdNo)
    }
}
