package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.SearchListResponse
import retrofit2.Response

/**
 * Forwards the whole map as given; an empty map is passed through unchanged.
 */
internal class RepositoryGetSearchListClosure1x1(
    private val repository: Repository,
    private val map: Map<String, String>
) : suspend () -> Response<SearchListResponse> {

    override suspend fun invoke(): Response<SearchListResponse> {
        return repository.getRemoteDataSource().searchList(map)
    }
}
