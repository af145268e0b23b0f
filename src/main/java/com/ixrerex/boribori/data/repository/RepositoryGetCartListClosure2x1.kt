package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.CartProductResponse
import retrofit2.Response

/**
 * Binds one cartId at construction, so every invoke fetches that same cart's list.
 */
internal class RepositoryGetCartListClosure2x1(
    private val repository: Repository,
    private val cartId: String,
) : suspend () -> Response<CartProductResponse> {
    override suspend operator fun invoke(): Response<CartProductResponse> =
        repository.remoteDataSource.fetchCartList(cartId)
}
