package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.data.model.WishResponse
import retrofit2.Response

/**
 * Keeps one Wish; invoking again repeats the same putWishes request with it.
 */
internal class RepositoryPutWishesClosure2x1(
    val repository: Repository,
    val data: Wish
) : suspend () -> Response<WishResponse> {
    override suspend fun invoke(): Response<WishResponse> =
        repository.remotDataSource.boriApi.putWishes(data)
}
