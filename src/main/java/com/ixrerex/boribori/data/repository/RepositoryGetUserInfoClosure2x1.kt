package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.UserInfoResponse
import retrofit2.Response

/**
 * Holds only the repository; invoke takes no user argument and calls getUserInfo on the remote API
 * each time.
 */
internal class RepositoryGetUserInfoClosure2x1(
    val repository: Repository
) : suspend () -> Response<UserInfoResponse> {
    override suspend fun invoke(): Response<UserInfoResponse> =
        repository.remotDataSource.boriApi.getUserInfo()
}
