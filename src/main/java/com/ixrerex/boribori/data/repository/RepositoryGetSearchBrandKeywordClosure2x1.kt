package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.SearchBrandKeywordResponse
import retrofit2.Response

/**
 * The five strings are forwarded positionally in declaration order, so renaming or reordering
 * fields here silently changes which value goes where.
 */
internal class RepositoryGetSearchBrandKeywordClosure2x1(
    private val repository: Repository,
    private val firstParam: String,
    private val secondParam: String,
    private val thirdParam: String,
    private val fourthParam: String,
    private val fifthParam: String
) : suspend () -> Response<SearchBrandKeywordResponse> {

    override suspend fun invoke(): Response<SearchBrandKeywordResponse> {
        return repository.getRemoteDataSource().searchBrandKeyword(firstParam, secondParam, thirdParam, fourthParam, fifthParam)
    }
}
