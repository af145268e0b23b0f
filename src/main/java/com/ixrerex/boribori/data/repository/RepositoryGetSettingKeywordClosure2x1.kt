package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.TemplateByCornerCdResponse
import retrofit2.Response

/**
 * Captures the corner code and defers the settings fetch until invoke runs, returning the raw
 * Response unchecked.
 */
internal class RepositoryGetSettingKeywordClosure2x1(
    private val repository: Repository,
    private val cornerCd: String
) : suspend () -> Response<TemplateByCornerCdResponse> {

    override suspend fun invoke(): Response<TemplateByCornerCdResponse> {
        return repository.getRemoteDataSource().fetchSettingKeyword(cornerCd)
    }
}
