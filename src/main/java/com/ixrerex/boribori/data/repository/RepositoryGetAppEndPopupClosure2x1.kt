package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.TemplateResponse
import retrofit2.Response

/**
 * Takes no request arguments; every invoke makes the same call.
 */
internal class RepositoryGetAppEndPopupClosure2x1(private val repository: Repository) : suspend () -> Response<TemplateResponse> {
    override suspend fun invoke(): Response<TemplateResponse>{
        return repository.remoteDataSource.fetchEndPopup()
    }
}
