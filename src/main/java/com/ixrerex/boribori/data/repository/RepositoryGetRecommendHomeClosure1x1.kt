package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.RecommendHomeResponse
import retrofit2.Response

/**
 * Holds a reference to the caller's mutable list, so changes made to it before invoke runs reach
 * the request.
 */
internal class RepositoryGetRecommendHomeClosure1x1(
    private val repository: Repository,
    private val prdNoList: MutableList<String>,
    private val resultType: String
) : suspend () -> Response<RecommendHomeResponse> {

    override suspend fun invoke(): Response<RecommendHomeResponse> {
        return repository.getRemoteDataSource().fetchRecommendHome(prdNoList, resultType)
    }
}
