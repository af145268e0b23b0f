package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.BestBrandResponse
import retrofit2.Response

/**
 * The bf017 argument is passed directly to fetchBestBrands, despite the class name.
 */
internal class RepositoryGetBestBrandBf037Closure2x1(private val repository: Repository, private val bf017: String) : suspend () -> Response<BestBrandResponse> {
    override suspend fun invoke():Response<BestBrandResponse>{
        return repository.remoteDataSource.fetchBestBrands(bf017);
    }
}
