package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.PushResponse
import retrofit2.Response

/**
 * Needs no arguments; each invoke issues a fresh push list request.
 */
internal class RepositoryGetPushListClosure2x1(
    private val repository: Repository
) : suspend () -> Response<PushResponse> {
    override suspend fun invoke(): Response<PushResponse> {
        // Calls the API service held by the remote data source directly
        return repository.remoteDataSource.apiService.getPushList()
    }
}
