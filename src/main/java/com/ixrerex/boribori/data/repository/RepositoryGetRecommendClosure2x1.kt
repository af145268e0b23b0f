package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.RecommendResponse
import retrofit2.Response

/**
 * Captures ten positional values for a deferred recommend fetch; only value9 may be null.
 */
internal class RepositoryGetRecommendClosure2x1(
    private val repository: Repository,
    private val value1: String,
    private val value2: String,
    private val value3: String,
    private val value4: String,
    private val value5: String,
    private val value6: String,
    private val value7: String,
    private val value8: String,
    private val value9: Int?,
    private val value10: String
) : suspend () -> Response<RecommendResponse> {
    /**
     * Values are passed strictly in order one to ten, so reordering fields changes which parameter
     * each value fills.
     */
    override suspend fun invoke(): Response<RecommendResponse> {
        return repository.remoteDataSource.fetchRecommend(
            value1,
            value2,
            value3,
            value4,
            value5,
            value6,
            value7,
            value8,
            value9,
            value10
        )
    }
}
