package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.api.BaseApiResponse
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.FavoriteBrandInfo
import com.ixrerex.boribori.data.model.PopularProductResponse
import com.ixrerex.boribori.data.model.RecommendHomeResponse
import com.ixrerex.boribori.data.model.SearchListResponse
import com.ixrerex.boribori.data.model.StatusResponse
import com.ixrerex.boribori.data.model.TemplateByCornerCdResponse
import com.ixrerex.boribori.data.model.TemplateResponse
import com.ixrerex.boribori.data.model.UserInfoResponse
import com.ixrerex.boribori.data.source.RemoteDataSource

import dagger.hilt.android.scopes.ActivityRetainedScoped

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * One instance per activity-retained component, so every ViewModel in that scope shares the same
 * remoteDataSource.
 */
@ActivityRetainedScoped
class Repository @Inject constructor(
    internal val remoteDataSource: RemoteDataSource
) : BaseApiResponse() {

    //======================== REMOTE ========================//

    fun getSearchList(params: Map<String, String>): Flow<NetworkResult<SearchListResponse>> {
        // Unlike most methods here there is no flowOn, so safeApiCall runs on the collector's
        // dispatcher; a collector on the main thread would run the request there.
        return flow { emit(safeApiCall(RepositoryGetSearchListClosure1x1(this@Repository, params))) }
    }

    /**
     * flowOn(Dispatchers.IO) moves only the upstream emit and safeApiCall to IO, and values still
     * reach the collector in its own context.
     */
    suspend fun getSettingKeyword(keyword: String): Flow<NetworkResult<TemplateByCornerCdResponse>> {
        return flow {
            emit(safeApiCall(
                RepositoryGetSettingKeywordClosure2x1(this@Repository, keyword)
            ))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * No flowOn, so like getSearchList the request runs in the collector's context.
     */
    fun getSimilarItem(prdNoList: List<String>): Flow<NetworkResult<RecommendHomeResponse>> {
        return flow {
            emit(safeApiCall(
                RepositoryGetSimilarItemClosure1x1(this@Repository, prdNoList)
            ))
        }
    }

    /**
     * Each flow emits exactly one NetworkResult and then completes, so collectors should not wait
     * for more values.
     */
    suspend fun deleteFavoriteBrand(brandCd: String, siteCd: String, langCd: String): Flow<NetworkResult<StatusResponse>> {
        return flow {
            emit(safeApiCall(
                RepositoryDeleteFavoriteBrandClosure2x1(this@Repository, brandCd, siteCd, langCd)
            ))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Used only as a key: `suspend` is not needed to build the flow, and each call creates a new
     * cold flow that makes its request again whenever it is collected.
     */
    suspend fun getTemplate(cornerCd: String, siteCd: String, langCd: String): Flow<NetworkResult<TemplateResponse>> {
        return flow {
            emit(safeApiCall(
                RepositoryGetTemplateClosure2x1(this@Repository, cornerCd, siteCd, langCd)
            ))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * pageLine and seasonCode may be null and are passed as they are to the closure.
     */
    suspend fun getAllBestSellingGiftProduct(
        ccd: String,
        pageNo: Int,
        pageLine: Int?,
        seasonCode: Int?
    ): Flow<NetworkResult<PopularProductResponse>> {
        return flow {
            emit(safeApiCall(
                RepositoryGetAllBestSellingGiftProductClosure2x1(
                    this@Repository,
                    ccd,
                    pageNo,
                    pageLine,
                    seasonCode
                )
            ))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getUserInfo(): Flow<NetworkResult<UserInfoResponse>> {
        return flow {
            emit(safeApiCall(
                RepositoryGetUserInfoClosure2x1(this@Repository)
            ))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getAllBestSellingLuxuryProduct(ccd: String, pageNo: Int): Flow<NetworkResult<PopularProductResponse>> {
        return flow {
            emit(safeApiCall(
                RepositoryGetAllBestSellingLuxuryProductClosure2x1(this@Repository, ccd, pageNo)
            ))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun postFavoriteBrand(params: FavoriteBrandInfo): Flow<NetworkResult<StatusResponse>> {
        return flow {
            emit(safeApiCall(
                RepositoryPostFavoriteBrandClosure2x1(this@Repository, params)
            ))
        }.flowOn(Dispatchers.IO)
    }
}
