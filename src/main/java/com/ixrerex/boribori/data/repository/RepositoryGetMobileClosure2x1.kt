package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.BoriResponse
import retrofit2.Response

/**
 * Stateless apart from the repository; invoking it simply fetches the mobile response again.
 */
internal class RepositoryGetMobileClosure2x1(private val repository: Repository) :
    suspend () -> Response<BoriResponse> {
    override suspend operator fun invoke(): Response<BoriResponse> =
        repository.remoteDataSource.fetchMobile()
}
