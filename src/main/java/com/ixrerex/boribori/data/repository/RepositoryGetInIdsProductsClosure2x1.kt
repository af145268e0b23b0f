package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.BestProductDTO
import retrofit2.Response

/**
 * The ids arrive as a single String, not a list, and go through unchanged.
 */
internal class RepositoryGetInIdsProductsClosure2x1(
    private val repository: Repository,
    private val ids: String,
) : suspend () -> Response<List<BestProductDTO>> {
    override suspend operator fun invoke(): Response<List<BestProductDTO>> =
        repository.remoteDataSource.fetchInIdsProducts(ids)
}
