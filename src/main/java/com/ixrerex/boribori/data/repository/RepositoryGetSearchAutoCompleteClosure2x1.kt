package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import retrofit2.Response

/**
 * Captures the keyword once; retyping needs a new instance, because invoke always sends the stored
 * keyword.
 */
internal class RepositoryGetSearchAutoCompleteClosure2x1(
    private val repository: Repository,
    private val keyword: String
) : suspend () -> Response<SearchAutoCompleteResponse> {

    override suspend fun invoke(): Response<SearchAutoCompleteResponse> {

        return repository.getRemoteDataSource().searchAutoComplete(keyword)

    }
}
