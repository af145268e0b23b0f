package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.api.BaseApiResponse
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import com.ixrerex.boribori.data.model.PersonalizationRecommendResponse
import com.ixrerex.boribori.data.model.PlanResponse
import com.ixrerex.boribori.data.model.PopularBrandResponse
import com.ixrerex.boribori.data.model.PopularKeywordResponse
import com.ixrerex.boribori.data.model.PopularProductResponse
import com.ixrerex.boribori.data.model.PushResponse
import com.ixrerex.boribori.data.source.RemoteDataSource

import dagger.hilt.android.scopes.ActivityRetainedScoped

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Each method wraps one remote call in a flow that emits a single result on the IO dispatcher.
@ActivityRetainedScoped
class Repository @Inject constructor(
    internal val remoteDataSource: RemoteDataSource
) : BaseApiResponse() {

    /**
     * A null uuid is passed through unchanged to the call.
     */
    suspend fun getPersonalizationRecommendProduct(
        uuid: String?
    ): Flow<NetworkResult<PersonalizationRecommendResponse?>> {
        // flow is cold: the remote call runs again for every collector and never before collection
        // starts, so calling this method alone sends no request.
        return flow {
            // safeApiCall is inherited from BaseApiResponse and wraps the call result in a
            // NetworkResult; the closure object captures this repository and the arguments for it.
            emit(safeApiCall(RepositoryGetPersonalizationRecommendProductClosure2x1(this@Repository, uuid)))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * offset and limit are forwarded as given, with no range check here.
     */
    suspend fun getPlanList(offset: Int, limit: Int): Flow<NetworkResult<PlanResponse?>> {
        return flow {
            emit(safeApiCall(RepositoryGetPlanListClosure2x1(this@Repository, offset, limit)))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Both values are strings, so modifyDate and startIndex reach the call unparsed and
     * unvalidated.
     */
    suspend fun getPopularBrand(
        modifyDate: String,
        startIndex: String
    ): Flow<NetworkResult<PopularBrandResponse?>> {
        return flow {
            emit(safeApiCall(RepositoryGetPopularBrandClosure2x1(this@Repository, modifyDate, startIndex)))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getPopularKeywordProducts(
        brandCode: String,
        channelCode: String,
        modifyDate: String,
        startIndex: String
    ): Flow<NetworkResult<PopularKeywordResponse?>> {
        return flow {
            emit(
                safeApiCall(
                    RepositoryGetPopularKeywordProductsClosure2x1(
                        this@Repository,
                        brandCode,
                        channelCode,
                        modifyDate,
                        startIndex
                    )
                )
            )
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getPopularProduct(
        brandCode: String,
        channelCode: String,
        code: String
    ): Flow<NetworkResult<PopularProductResponse?>> {
        return flow {
            emit(
                safeApiCall(
                    RepositoryGetPopularProductClosure2x1(
                        this@Repository,
                        brandCode,
                        channelCode,
                        code
                    )
                )
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Same response type as getPopularProduct, but only a code is taken.
     */
    suspend fun getPopularProductGs055(code: String): Flow<NetworkResult<PopularProductResponse?>> {
        return flow {
            emit(safeApiCall(RepositoryGetPopularProductGs055Closure2x1(this@Repository, code)))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getPopularProductGs056(code: String): Flow<NetworkResult<PopularProductResponse?>> {
        return flow {
            emit(safeApiCall(RepositoryGetPopularProductGs056Closure2x1(this@Repository, code)))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Takes no arguments; every collection issues a fresh request.
     */
    suspend fun getPushList(): Flow<NetworkResult<PushResponse?>> {
        return flow {
            emit(safeApiCall(RepositoryGetPushListClosure2x1(this@Repository)))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * A null uuuid is forwarded as is; the response type differs from getPushList.
     */
    suspend fun getPushV3(uuuid: String?): Flow<NetworkResult<AlarmInfoResponse?>> {
        return flow {
            emit(safeApiCall(RepositoryGetPushV3Closure2x1(this@Repository, uuuid)))
        }.flowOn(Dispatchers.IO)
    }

}
