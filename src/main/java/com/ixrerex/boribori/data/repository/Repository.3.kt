package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.api.BaseApiResponse
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.RecommendBrandPrdResponse
import com.ixrerex.boribori.data.model.RecommendHomeResponse
import com.ixrerex.boribori.data.model.RecommendMLProductResponse
import com.ixrerex.boribori.data.model.RecommendMdPrdResponse
import com.ixrerex.boribori.data.model.RecommendProductResponse
import com.ixrerex.boribori.data.model.RecommendResponse
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import com.ixrerex.boribori.data.model.SearchBrandKeywordResponse
import com.ixrerex.boribori.data.source.RemoteDataSource
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Every method returns a cold flow that emits exactly one NetworkResult. No request is sent until
 * the flow is collected, and each new collection sends the request again.
 */
@ActivityRetainedScoped
class Repository @Inject constructor(
    private val remoteDataSource: RemoteDataSource,
) : BaseApiResponse() {

    suspend fun getRecommend(
        memNo: String?,
        prdNo: String?,
        mallNo: String?,
        categoryNo: String?,
        brandNo: String?,
        sort: String?,
        page: String?,
        size: String?,
        count: Int?,
        mlType: String?,
    ): Flow<NetworkResult<RecommendResponse>> {
        // Calling this suspend function does not start the request. It only builds the flow, so
        // the call is made on collection.
        return flow {
            // safeApiCall wraps the response in a NetworkResult before it is emitted.
            emit(
                safeApiCall {
                    // The arguments go in a different order from this function's parameters:
                    // categoryNo and brandNo come before mallNo. Keep this order if either
                    // signature changes.
                    remoteDataSource.getRecommendInfo(
                        memNo, prdNo, categoryNo, brandNo, mallNo, sort, page, size, count, mlType
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 브랜드 추천상품
     */
    suspend fun getRecommendBrandProduct(
        memNo: String,
        brandNo: String,
        prdNo: String
    )
            : Flow<NetworkResult<RecommendBrandPrdResponse>> {
        return flow {
            emit(
                safeApiCall {
                    remoteDataSource.getRecommendBrandProduct(memNo, brandNo, prdNo)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 홈화면피드
     */
    fun getRecommendHome(prdNoList: List<String>, memNo: String)
            : Flow<NetworkResult<RecommendHomeResponse>> {
        // Unlike the other methods, this flow has no flowOn, so the request runs in whatever
        // context collects it. Callers on the main thread must switch dispatchers themselves.
        return flow {
            emit(
                safeApiCall {
                    remoteDataSource.getRecommendHomeProduct(prdNoList, memNo)
                }
            )
        }
    }

    /**
     * MD추천 상품
     */
    suspend fun getRecommendMDProduct(memNo: String): Flow<NetworkResult<RecommendMdPrdResponse>> {
        return flow {
            emit(
                safeApiCall {
                    remoteDataSource.getRecommendMDProduct(memNo)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * GS039 추천상품
     */
    suspend fun getRecommendProductGs039(memNo: String?): Flow<NetworkResult<RecommendProductResponse>> {
        return flow {
            emit(
                safeApiCall {
                    remoteDataSource.getRecommendGs039Product(memNo)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 머신러닝 추천상품
     */
    suspend fun getRecommendProductList(
        first: Int?,
        second: Int?,
        third: Int?,
        fourth: Int?,
        fifth: Int?,
        sixth: Int?,
        seventh: Int?,
        eighth: Int?,
        ninth: Int?,
        tenth: Int?,
        memNo: String,
        prdNo: String?,
    ): Flow<NetworkResult<RecommendMLProductResponse>> {
        // The ten rank values are passed through unchanged and in order, nulls included.
        // Reordering them here would silently change the request.
        return flow {
            emit(
                safeApiCall {
                    remoteDataSource.getRecommendProductList(
                        first,
                        second,
                        third,
                        fourth,
                        fifth,
                        sixth,
                        seventh,
                        eighth,
                        ninth,
                        tenth,
                        memNo,
                        prdNo
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 상품검색 -> 자동완성
     */
    suspend fun getSearchAutoComplete(keyword: String?): Flow<NetworkResult<SearchAutoCompleteResponse>> {
        // A null keyword is forwarded as is. This method does not filter empty or null input.
        return flow {
            emit(
                safeApiCall {
                    remoteDataSource.getSearchAutoCompleteProduct(keyword)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 브랜드 내 검색
     */
    suspend fun getSearchBrandKeyword(
        memNo: String,
        brandNo: String,
        keyword: String,
        sort: String,
        offset: String,
    ): Flow<NetworkResult<SearchBrandKeywordResponse>> {
        // offset is a String, so any paging arithmetic has to happen before this call.
        return flow {
            emit(
                safeApiCall {
                    remoteDataSource.getSearchBrandKeyword(memNo, brandNo, keyword, sort, offset)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

}
