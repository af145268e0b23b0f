package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.api.BaseApiResponse
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfo
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import com.ixrerex.boribori.data.model.BestResponse
import com.ixrerex.boribori.data.model.PopularKeywordResponse
import com.ixrerex.boribori.data.model.PopularProductResponse
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.data.model.WishResponse
import com.ixrerex.boribori.data.model.localdb.RequestData
import com.ixrerex.boribori.data.source.RemoteDataSource
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * This is shared by every activity within one retained scope, so it survives configuration
 * changes. It should therefore hold no per-screen state.
 */
@ActivityRetainedScoped
class Repository @Inject constructor(
internal val remoteDataSource: RemoteDataSource,
) : BaseApiResponse() {

    /**
     * 모든 베스트 셀링 아웃렛 아이템 조회
     */
    suspend fun getAllBestSellingOutletProduct(siteCd: String, offset: Int): Flow<NetworkResult<PopularProductResponse>> =
        flow {
            // Nothing runs when this function is called. The flow is cold, so each collect runs
            // the request again and emits exactly one result. flowOn moves only this upstream
            // block onto Dispatchers.IO. The collector keeps its own context, so UI code may
            // collect directly.
            emit(safeApiCall(RepositoryGetAllBestSellingOutletProductClosure2x1(this@Repository, siteCd, offset)))
        }.flowOn(Dispatchers.IO)

    /**
     * 위시 추가
     */
    suspend fun putWishes(wish: Wish): Flow<NetworkResult<WishResponse>> =
        flow {
            // The wish is passed to the closure together with this repository. The request is
            // built only at collect time, so any change to the wish before then is what gets sent.
            emit(safeApiCall(RepositoryPutWishesClosure2x1(this@Repository, wish)))
        }.flowOn(Dispatchers.IO)

    /**
     * 모든 베스트 셀링 아이템 조회
     */
    suspend fun getAllBestSellingProduct(siteCd: String, offset: Int): Flow<NetworkResult<PopularProductResponse>> =
        flow {
            emit(safeApiCall(RepositoryGetAllBestSellingProductClosure2x1(this@Repository, siteCd, offset)))
        }.flowOn(Dispatchers.IO)

    /**
     * 클릭 이벤트 태그 전송
     */
    suspend fun setLocalDBClickEvent(data: RequestData): Flow<NetworkResult<BestResponse>> =
        flow {
            // Collecting the returned flow is what sends the click tag. If the flow is never
            // collected, no request goes out.
            emit(safeApiCall(RepositorySetLocalDBClickEventClosure2x1(this@Repository, data)))
        }.flowOn(Dispatchers.IO)

    /**
     * 인기 있는 브랜드/키워드 모두 조회
     */
    suspend fun getAllPopularBrandKeyword(siteCd: String): Flow<NetworkResult<PopularKeywordResponse>> =
        flow {
            emit(safeApiCall(RepositoryGetAllPopularBrandKeywordClosure2x1(this@Repository, siteCd)))
        }.flowOn(Dispatchers.IO)

    /**
     * 페이지뷰 태그 전송
     */
    suspend fun setLocalDBPageView(data: RequestData): Flow<NetworkResult<BestResponse>> =
        flow {
            // As with click events, the page-view tag is sent only when the returned flow is
            // collected, and once per collection.
            emit(safeApiCall(RepositorySetLocalDBPageViewClosure2x1(this@Repository, data)))
        }.flowOn(Dispatchers.IO)

    /**
     * 인기있는 키워드 모두 조회
     */
    suspend fun getAllPopularKeyword(siteCd: String, userId: String): Flow<NetworkResult<PopularKeywordResponse>> =
        flow {
            emit(safeApiCall(RepositoryGetAllPopularKeywordClosure2x1(this@Repository, siteCd, userId)))
        }.flowOn(Dispatchers.IO)

    /**
     * V2 알림 정보 전송
     */
    suspend fun setPushV2(info: AlarmInfo): Flow<NetworkResult<AlarmInfoResponse>> =
        flow {
            emit(safeApiCall(RepositorySetPushV2Closure2x1(this@Repository, info)))
        }.flowOn(Dispatchers.IO)

    /**
     * 인기 있는 상품 모두 조회
     */
    suspend fun getAllPopularProduct(siteCd: String, userId: String): Flow<NetworkResult<PopularProductResponse>> =
        flow {
            emit(safeApiCall(RepositoryGetAllPopularProductClosure2x1(this@Repository, siteCd, userId)))
        }.flowOn(Dispatchers.IO)
}
