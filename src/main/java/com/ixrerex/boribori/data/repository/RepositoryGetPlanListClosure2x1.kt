package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.PlanResponse
import retrofit2.Response

/**
 * Holds offset and limit for a deferred plan list fetch; nothing runs until invoke is called.
 */
internal class RepositoryGetPlanListClosure2x1(
    private val repository: Repository,
    private val offset: Int,
    private val limit: Int
) : suspend () -> Response<PlanResponse> {
    /**
     * Passes offset before limit, matching the data source parameter order.
     */
    override suspend fun invoke(): Response<PlanResponse> {
        return repository.remoteDataSource.fetchPlanList(
            offset, limit
        )
    }
}
