package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.FavoriteBrandResponse
import retrofit2.Response

/**
 * Page is an Int here, while the new-brand closure passes its page as a String.
 */
internal class RepositoryGetFavoriteBrandListClosure2x1(
    private val repository: Repository,
    private val userId: String,
    private val page: Int,
) : suspend () -> Response<FavoriteBrandResponse> {
    override suspend operator fun invoke(): Response<FavoriteBrandResponse> =
        repository.remoteDataSource.fetchFavoriteBrands(userId, page)
}
