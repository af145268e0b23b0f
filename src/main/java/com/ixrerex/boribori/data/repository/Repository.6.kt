package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.api.BaseApiResponse
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfo
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import com.ixrerex.boribori.data.model.BestBrandResponse
import com.ixrerex.boribori.data.model.BestCtgrWithRecmPrdResponse
import com.ixrerex.boribori.data.model.BestResponse
import com.ixrerex.boribori.data.model.BestReviewResponse
import com.ixrerex.boribori.data.model.TemplateResponse
import com.ixrerex.boribori.data.source.RemoteDataSource

import dagger.hilt.android.scopes.ActivityRetainedScoped

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Flow-returning calls that fetch alarm settings, templates, popups and the best-product lists.
@ActivityRetainedScoped
class Repository @Inject constructor(
    private val remoteDataSource: RemoteDataSource
) : BaseApiResponse() {

    /**
     * Each call returns a cold flow: the request runs once per collector, so collecting twice
     * sends the request twice. The suspend modifier is not needed to build the flow.
     */
    suspend fun setPushV3(alarmInfo: AlarmInfo): Flow<NetworkResult<AlarmInfoResponse>> =
        flow {
            // safeApiCall wraps the response in a NetworkResult, so the flow emits exactly one
            // value per collection and ends.
            emit(safeApiCall { remoteDataSource.setPushV3Request( alarmInfo) })
        }.flowOn(Dispatchers.IO)

    suspend fun getAllTemplate(siteCd: String, deviceType: String): Flow<NetworkResult<TemplateResponse>> =
        flow {
            // siteCd and deviceType are passed through as given; no check is made here for empty
            // strings.
            emit(safeApiCall { remoteDataSource.getAllTemplateRequest( siteCd,deviceType) })
        }.flowOn(Dispatchers.IO)

    suspend fun getAppEndPopup(): Flow<NetworkResult<TemplateResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getAppEndPopupRequest() })
        }.flowOn(Dispatchers.IO)

    suspend fun getBestBrandBf037(siteCd: String): Flow<NetworkResult<BestBrandResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getBestBrandBf037Request( siteCd) })
        }.flowOn(Dispatchers.IO)

    suspend fun getBestBrandList(siteCd: String, categoryCd: String, sortCd: String): Flow<NetworkResult<BestBrandResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getBestBrandListRequest(siteCd,categoryCd, sortCd) })
        }.flowOn(Dispatchers.IO)

    suspend fun getBestCategoryWithMDProduct(siteCd: String, categoryCd: String, sortCd: String): Flow<NetworkResult<BestCtgrWithRecmPrdResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getBestCategoryWithMDProductRequest(siteCd,categoryCd, sortCd) })
        }.flowOn(Dispatchers.IO)

    /**
     * Every paging and filter value, including pageSize, is a String and is forwarded unchanged,
     * so callers must convert numbers to text themselves.
     */
    suspend fun getBestGs057List(siteCd: String, categoryCd: String, sortCd: String, brandCd: String, dispNo: String, pageSize: String): Flow<NetworkResult<BestResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getBestGs057ListRequest(siteCd, categoryCd, sortCd, brandCd, dispNo, pageSize) })
        }.flowOn(Dispatchers.IO)

    /**
     * Arguments reach getBestListRequest in this same order; since all of them are Strings,
     * swapping two at a call site still compiles.
     */
    suspend fun getBestList(siteCd: String, categoryCd: String, sortCd: String, brandCd: String, dispNo: String, pageNo: String, pageSize: String, goodsGender: String): Flow<NetworkResult<BestResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getBestListRequest(siteCd, categoryCd, sortCd, brandCd, dispNo, pageNo, pageSize, goodsGender) })
        }.flowOn(Dispatchers.IO)

    /**
     * flowOn(Dispatchers.IO) moves only the upstream request off the collector's dispatcher;
     * values are still collected in the caller's context.
     */
    suspend fun getBestReviews(): Flow<NetworkResult<BestReviewResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getBestReviewsRequest() })
        }.flowOn(Dispatchers.IO)

}
