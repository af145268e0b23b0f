package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.SearchResponse
import retrofit2.Response

/**
 * Holds the query map and replays it unchanged to searchBrandList each time the lambda is invoked.
 */
internal class RepositoryGetBrandSearchListClosure1x1(
    private val repository: Repository,
    private val params: Map<String, String>,
) : suspend () -> Response<SearchResponse> {
    override suspend operator fun invoke(): Response<SearchResponse> =
        repository.remoteDataSource.searchBrandList(params)
}
