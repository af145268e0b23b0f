package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.CartResponse
import retrofit2.Response

/**
 * Takes no arguments; each invoke issues a fresh getCart call through boriApi directly.
 */
internal class RepositoryGetCartClosure2x1(private val repository: Repository) :
    suspend () -> Response<CartResponse> {
    override suspend operator fun invoke(): Response<CartResponse> =
        repository.remoteDataSource.boriApi.getCart()
}
