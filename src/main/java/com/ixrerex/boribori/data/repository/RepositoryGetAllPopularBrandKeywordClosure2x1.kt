package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.PopularKeywordResponse
import retrofit2.Response

/**
 * Unlike the other closures, this goes through cacheApi on the data source rather than a fetch
 * method.
 */
internal class RepositoryGetAllPopularBrandKeywordClosure2x1(
    private val repository: Repository,
    private val body: String,
) : suspend () -> Response<PopularKeywordResponse> {

    /**
     * Only body is passed; no second argument exists for this request.
     */
    override suspend fun invoke(): Response<PopularKeywordResponse> {

        return repository.remoteDataSource.cacheApi.getAllPopularBrandKeyword(
            body
        )
    }
}
