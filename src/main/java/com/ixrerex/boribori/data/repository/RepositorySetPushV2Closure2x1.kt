package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.AlarmInfo
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import retrofit2.Response

/**
 * Captures one AlarmInfo; invoke sends it through setPushV2, separate from the setPushV3 closure.
 */
internal class RepositorySetPushV2Closure2x1(
    val repository: Repository,
    val data: AlarmInfo
) : suspend () -> Response<AlarmInfoResponse> {
    override suspend fun invoke(): Response<AlarmInfoResponse> =
        repository.remotDataSource.boriApi.setPushV2(data)
}
