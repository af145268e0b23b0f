package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.PopularKeywordResponse
import retrofit2.Response

/**
 * Deferred fetch of popular keyword products; the four strings are forwarded unchanged when
 * invoked.
 */
internal class RepositoryGetPopularKeywordProductsClosure2x1(
    private val repository: Repository,
    private val type: String,
    private val age: String,
    private val gender: String,
    private val keyword: String
) : suspend () -> Response<PopularKeywordResponse> {
    /**
     * Argument order type, age, gender, keyword must match the data source signature.
     */
    override suspend fun invoke(): Response<PopularKeywordResponse> {
        return repository.remoteDataSource.fetchPopularKeywordProducts(
            type, age, gender, keyword
        )
    }
}
