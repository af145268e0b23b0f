package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.RecommendHomeResponse
import retrofit2.Response

/**
 * Keeps the caller's mutable list by reference, so edits made before invoke runs are included in
 * the request.
 */
internal class RepositoryGetSimilarItemClosure1x1(
    private val repository: Repository,
    private val prdNoList: MutableList<String>
) : suspend () -> Response<RecommendHomeResponse> {

    override suspend fun invoke(): Response<RecommendHomeResponse> {
        return repository.getRemoteDataSource().fetchSimilarItems(prdNoList)
    }
}
