package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.SearchResponse
import retrofit2.Response

/**
 * Shares the SearchResponse type with brand search but calls the separate GNB search endpoint.
 */
internal class RepositoryGetGnbSearchListClosure1x1(
    private val repository: Repository,
    private val params: Map<String, String>,
) : suspend () -> Response<SearchResponse> {
    override suspend operator fun invoke(): Response<SearchResponse> =
        repository.remoteDataSource.fetchGnbSearchList(params)
}
