package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.TemplateResponse
import retrofit2.Response

/**
 * endPrice is a String here and is forwarded unchanged with body.
 */
internal class RepositoryGetAllTemplateClosure2x1(
    private val repository: Repository,
    private val body: String,
    private val endPrice: String,
) : suspend () -> Response<TemplateResponse> {

    /**
     * Each invoke sends a new templates request.
     */
    override suspend fun invoke(): Response<TemplateResponse> {

        return repository.remoteDataSource.fetchAllTemplates(
            body,
            endPrice
        )
    }
}
