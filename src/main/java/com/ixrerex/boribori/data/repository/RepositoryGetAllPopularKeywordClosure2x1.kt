package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.PopularKeywordResponse
import retrofit2.Response

/**
 * Here endPrice is a String, not an Int as in the best-selling closures.
 */
internal class RepositoryGetAllPopularKeywordClosure2x1(
    private val repository: Repository,
    private val body: String,
    private val endPrice: String,
) : suspend () -> Response<PopularKeywordResponse> {

    /**
     * The request is made afresh on every invoke, never stored.
     */
    override suspend fun invoke(): Response<PopularKeywordResponse> {

        return repository.remoteDataSource.fetchAllPopularKeywords(
            body,
            endPrice
        )
    }
}
