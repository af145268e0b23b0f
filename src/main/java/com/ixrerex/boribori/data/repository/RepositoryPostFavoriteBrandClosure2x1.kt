package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.FavoriteBrandInfo
import com.ixrerex.boribori.data.model.StatusResponse
import retrofit2.Response

/**
 * Keeps the FavoriteBrandInfo given at construction; every invoke posts that same object again.
 */
internal class RepositoryPostFavoriteBrandClosure2x1(
    val repository: Repository,
    val data: FavoriteBrandInfo
) : suspend () -> Response<StatusResponse> {
    override suspend fun invoke(): Response<StatusResponse> =
        repository.remotDataSource.boriApi.postFavoriteBrand(data)
}
