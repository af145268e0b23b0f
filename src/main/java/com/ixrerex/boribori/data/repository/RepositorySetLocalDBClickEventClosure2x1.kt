package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.BestResponse
import com.ixrerex.boribori.data.model.localdb.RequestData
import retrofit2.Response

/**
 * Captures the RequestData for a click event and sends it through localDbApi, not boriApi, each
 * time invoked.
 */
internal class RepositorySetLocalDBClickEventClosure2x1(
    val repository: Repository,
    val dataAPI: RequestData
) : suspend () -> Response<BestResponse> {
    override suspend fun invoke(): Response<BestResponse> =
        repository.remotDataSource.localDbApi.setLocalDBClickEvent(dataAPI)
}
