package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.AlarmInfoResponse
import retrofit2.Response

/**
 * Wraps the alarm info fetch for an id; the response type is AlarmInfoResponse.
 */
internal class RepositoryGetPushV3Closure2x1(
    private val repository: Repository,
    private val id: String
) : suspend () -> Response<AlarmInfoResponse> {
    override suspend fun invoke(): Response<AlarmInfoResponse> {
        return repository.remoteDataSource.fetchAlarmInfo(
            id
        )
    }
}
