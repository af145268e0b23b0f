package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import retrofit2.Response

/**
 * Captures the repository and keyword so the brand autocomplete call can run later as a suspend
 * lambda.
 */
internal class RepositoryGetBrandSearchAutoCompleteClosure2x1(
    private val repository: Repository,
    private val keyword: String,
) : suspend () -> Response<SearchAutoCompleteResponse> {
    override suspend operator fun invoke(): Response<SearchAutoCompleteResponse> =
        repository.remoteDataSource.searchBrandAutoComplete(keyword)
}
