package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.PopularBrandResponse
import retrofit2.Response

/**
 * Stores age and gender so the popular brand request can be started later by invoking this suspend
 * function.
 */
internal class RepositoryGetPopularBrandClosure2x1(
    private val repository: Repository,
    private val age: String,
    private val gender: String,
) : suspend () -> Response<PopularBrandResponse> {
    override suspend fun invoke(): Response<PopularBrandResponse> {
        return repository.remoteDataSource.fetchPopularBrands(
            age, gender
        )
    }
}
