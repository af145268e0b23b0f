package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.StatusResponse
import retrofit2.Response

/**
 * Holds the arguments so the delete call can be run later as a plain suspend function; nothing is
 * sent until invoke.
 */
internal class RepositoryDeleteFavoriteBrandClosure2x1(
    private val repository: Repository,
    private val body: String,
    private val headerOne: String,
    private val headerTwo: String,
) : suspend () -> Response<StatusResponse> {

    /**
     * Each invoke issues a fresh request with the same captured values.
     */
    override suspend fun invoke(): Response<StatusResponse> {

        return repository.remoteDataSource.deleteFavoriteBrand(
            body,
            headerOne,
            headerTwo
        )
    }
}
