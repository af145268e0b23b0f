package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.api.BaseApiResponse
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BrandProductResponse
import com.ixrerex.boribori.data.model.PopularProductResponse
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixrerex.boribori.data.source.RemoteDataSource
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * One instance is shared across configuration changes of the same activity, so the flows below are
 * built on a single RemoteDataSource.
 */
@ActivityRetainedScoped
class Repository @Inject constructor(
    internal val remoteDataSource: RemoteDataSource
) : BaseApiResponse() {

    // popular product -----------------------------------------------------------------------------
    suspend fun getBestSellingGiftProduct(
        mainCategory: String,
        subCategory: String,
        limit: Int,
        offset: Int?,
        trial: Int?
    ): Flow<NetworkResult<PopularProductResponse>> = flow {
        // The flow is cold, so nothing is requested until it is collected, and each collection
        // issues a new call. The flow emits exactly one NetworkResult per collection. flowOn moves
        // only this upstream block onto Dispatchers.IO, and the collector keeps its own context.
        emit(safeApiCall(RepositoryGetBestSellingGiftProductClosure2x1(this@Repository, mainCategory, subCategory, limit, offset, trial)))
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike getBestSellingGiftProduct, paging values here are Strings and trial is not nullable.
     */
    suspend fun getBestSellingLuxuryProduct(
        limit: String,
        offset: String,
        trial: Int
    ): Flow<NetworkResult<PopularProductResponse>> = flow {
        emit(safeApiCall(RepositoryGetBestSellingLuxuryProductClosure2x1(this@Repository, limit, offset, trial)))
    }.flowOn(Dispatchers.IO)

    suspend fun getBestSellingOutletProduct(
        limit: String,
        offset: String,
        trial: Int
    ): Flow<NetworkResult<PopularProductResponse>> = flow {
        emit(safeApiCall(RepositoryGetBestSellingOutletProductClosure2x1(this@Repository, limit, offset, trial)))
    }.flowOn(Dispatchers.IO)

    suspend fun getBestSellingProduct(
        limit: String,
        offset: String,
        trial: Int
    ): Flow<NetworkResult<PopularProductResponse>> = flow {
        emit(safeApiCall(RepositoryGetBestSellingProductClosure2x1(this@Repository, limit, offset, trial)))
    }.flowOn(Dispatchers.IO)

    // Brand Product -------------------------------------------------------------------------------
    suspend fun getBrandProducts(
        page: String,
        trial: String,
        queryQuery: String,
        orderBy: String
    ): Flow<NetworkResult<BrandProductResponse>> = flow {
        emit(safeApiCall(RepositoryGetBrandProductsClosure2x1(this@Repository, page, trial, queryQuery, orderBy)))
    }.flowOn(Dispatchers.IO)

    // Search --------------------------------------------------------------------------------------
    suspend fun getBrandSearchAutoComplete(
        searchQuery: String?
    ): Flow<NetworkResult<SearchAutoCompleteResponse>> = flow {
        // A null searchQuery is passed through unchanged to the call.
        emit(safeApiCall(RepositoryGetBrandSearchAutoCompleteClosure2x1(this@Repository, searchQuery)))
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the other methods, no flowOn is applied, so the call runs on the dispatcher of
     * whoever collects the flow.
     */
    fun getBrandSearchList(
        params: Map<String, String>
    ): Flow<NetworkResult<SearchResponse>> = flow {
        // Each entry of params is passed on as given; an empty map adds no entries.
        emit(safeApiCall(RepositoryGetBrandSearchListClosure1x1(this@Repository, params)))
    }
}
