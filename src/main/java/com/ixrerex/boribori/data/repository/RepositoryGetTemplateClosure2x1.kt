package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.TemplateResponse
import retrofit2.Response

/**
 * Captures the three category and board arguments at construction, so each invoke re-sends the
 * same values to fetchTemplate.
 */
internal class RepositoryGetTemplateClosure2x1(
    val repository: Repository,
    val mainCategory: String,
    val middleCategory: String,
    val boardId: String
) : suspend () -> Response<TemplateResponse> {
    override suspend fun invoke(): Response<TemplateResponse> =
        repository.remotDataSource.fetchTemplate(mainCategory, middleCategory, boardId)
}
