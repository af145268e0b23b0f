package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.BestReviewResponse
import retrofit2.Response

/**
 * Takes no filters, so every invoke issues the same parameterless best-review request.
 */
internal class RepositoryGetBestReviewsClosure2x1(
    private val repository: Repository
) : suspend () -> Response<BestReviewResponse> {
    override suspend fun invoke(): Response<BestReviewResponse> =
        repository.remoteDataSource.fetchBestReviews()
}
