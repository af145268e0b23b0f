package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.BestResponse
import com.ixrerex.boribori.data.model.localdb.RequestData
import retrofit2.Response

/**
 * Same shape as the click-event closure, but invoke routes the captured RequestData to
 * setLocalDBPageView.
 */
internal class RepositorySetLocalDBPageViewClosure2x1(
    val repository: Repository,
    val dataAPI: RequestData
) : suspend () -> Response<BestResponse> {
    override suspend fun invoke(): Response<BestResponse> =
        repository.remotDataSource.localDbApi.setLocalDBPageView(dataAPI)
}
