package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.CategoryGroupResponse
import retrofit2.Response

/**
 * Goes through cacheApi rather than boriApi, unlike the cart closures in this package.
 */
internal class RepositoryGetCategoryGroupClosure2x1(private val repository: Repository) :
    suspend () -> Response<CategoryGroupResponse> {
    override suspend operator fun invoke(): Response<CategoryGroupResponse> =
        repository.remoteDataSource.cacheApi.getCategoryGroup()
}
