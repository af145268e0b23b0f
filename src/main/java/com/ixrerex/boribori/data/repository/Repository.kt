package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.api.BaseApiResponse
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfo
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import com.ixrerex.boribori.data.model.BestBrandResponse
import com.ixrerex.boribori.data.model.BestCtgrWithRecmPrdResponse
import com.ixrerex.boribori.data.model.BestProductDTO
import com.ixrerex.boribori.data.model.BestResponse
import com.ixrerex.boribori.data.model.BestReviewResponse
import com.ixrerex.boribori.data.model.BoriResponse
import com.ixrerex.boribori.data.model.BrandProductResponse
import com.ixrerex.boribori.data.model.CartProductResponse
import com.ixrerex.boribori.data.model.CartResponse
import com.ixrerex.boribori.data.model.CategoryGroupResponse
import com.ixrerex.boribori.data.model.FavoriteBrandInfo
import com.ixrerex.boribori.data.model.FavoriteBrandResponse
import com.ixrerex.boribori.data.model.NewBrandResponse
import com.ixrerex.boribori.data.model.PersonalizationRecommendResponse
import com.ixrerex.boribori.data.model.PlanResponse
import com.ixrerex.boribori.data.model.PopularBrandResponse
import com.ixrerex.boribori.data.model.PopularKeywordResponse
import com.ixrerex.boribori.data.model.PopularProductResponse
import com.ixrerex.boribori.data.model.PushResponse
import com.ixrerex.boribori.data.model.RecommendBrandPrdResponse
import com.ixrerex.boribori.data.model.RecommendHomeResponse
import com.ixrerex.boribori.data.model.RecommendMLProductResponse
import com.ixrerex.boribori.data.model.RecommendMdPrdResponse
import com.ixrerex.boribori.data.model.RecommendProductResponse
import com.ixrerex.boribori.data.model.RecommendResponse
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import com.ixrerex.boribori.data.model.SearchBrandKeywordResponse
import com.ixrerex.boribori.data.model.SearchListResponse
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixrerex.boribori.data.model.StatusResponse
import com.ixrerex.boribori.data.model.TemplateByCornerCdResponse
import com.ixrerex.boribori.data.model.TemplateResponse
import com.ixrerex.boribori.data.model.UserInfoResponse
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
 * One instance is shared for the lifetime of a retained activity scope, so every method builds a
 * fresh cold flow and keeps no per-call state.
 */
@ActivityRetainedScoped
class Repository @Inject constructor(
    private val remoteDataSource: RemoteDataSource
) : BaseApiResponse() {

    /**
     * Each call emits exactly one NetworkResult and then completes; nothing runs until the flow is
     * collected, and each new collection repeats the request.
     */
    suspend fun getCart(): Flow<NetworkResult<CartResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.fetchCart()
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * A null cartId is forwarded as-is; this method does no checking of its own.
     */
    suspend fun getCartList(cartId: String?): Flow<NetworkResult<CartProductResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getCartList(cartId)
            })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getCategoryGroup() : Flow<NetworkResult<CategoryGroupResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getCategoryGroup()
            })
        }.flowOn(Dispatchers.IO)
    }


    suspend fun getComingSoonBrandProduct(brandNo : String, sortType : String) : Flow<NetworkResult<PopularProductResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.fetchComingSoonBrandProducts(brandNo, sortType)
            })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getFavoriteBrandList(memberNo : String, page : Int) : Flow<NetworkResult<FavoriteBrandResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getFavoriteBrandList(memberNo, page)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Unlike the other methods here, this flow has no flowOn, so the request runs on whatever
     * dispatcher collects it; collecting from the main thread would put the network call there.
     */
    fun getGnbSearchList(params : Map<String, String>) : Flow<NetworkResult<SearchResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getGnbSearchList(params = params)
            })
        }
    }


    /**
     * productIds is a single string, not a list, and may be null; it is passed through unchanged.
     */
    suspend fun getInIdsProducts(productIds : String?) : Flow<NetworkResult<List<BestProductDTO>>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.fetchInIdsProducts(productIds)
            })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getMobile() : Flow<NetworkResult<BoriResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getMobile()
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Arguments are passed by position here, so their order must match getNewBrandPrdList's
     * parameters.
     */
    suspend fun getNewBrandPrdList(brandNo : String?, sortType: String?, categoryId: String?): Flow<NetworkResult<NewBrandResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getNewBrandPrdList(brandNo, sortType, categoryId)
            })
        }.flowOn(Dispatchers.IO)
    }


    /**
     * A null uuid is passed through unchanged to the call.
     */
    suspend fun getPersonalizationRecommendProduct(
        uuid: String?
    ): Flow<NetworkResult<PersonalizationRecommendResponse>> {
        // flow is cold: the remote call runs again for every collector and never before collection
        // starts, so calling this method alone sends no request.
        return flow {
            // safeApiCall is inherited from BaseApiResponse and wraps the call result in a
            // NetworkResult; the lambda captures the arguments for it.
            emit(safeApiCall { remoteDataSource.getPersonalizationRecommendProduct(uuid) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * offset and limit are forwarded as given, with no range check here.
     */
    suspend fun getPlanList(offset: Int, limit: Int): Flow<NetworkResult<PlanResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.getPlanList(offset, limit) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Both values are strings, so modifyDate and startIndex reach the call unparsed and
     * unvalidated.
     */
    suspend fun getPopularBrand(
        modifyDate: String,
        startIndex: String
    ): Flow<NetworkResult<PopularBrandResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.fetchPopularBrands(modifyDate, startIndex) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getPopularKeywordProducts(
        brandCode: String,
        channelCode: String,
        modifyDate: String,
        startIndex: String
    ): Flow<NetworkResult<PopularKeywordResponse>> {
        return flow {
            emit(
                safeApiCall { remoteDataSource.getPopularKeywordProducts(brandCode, channelCode, modifyDate, startIndex) }
            )
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getPopularProduct(
        brandCode: String,
        channelCode: String,
        code: String
    ): Flow<NetworkResult<PopularProductResponse>> {
        return flow {
            emit(
                safeApiCall { remoteDataSource.getPopularProduct(brandCode, channelCode, code) }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Same response type as getPopularProduct, but only a code is taken.
     */
    suspend fun getPopularProductGs055(code: String): Flow<NetworkResult<PopularProductResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.getPopularProductGs055(code) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getPopularProductGs056(code: String): Flow<NetworkResult<PopularProductResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.getPopularProductGs056(code) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Takes no arguments; every collection issues a fresh request.
     */
    suspend fun getPushList(): Flow<NetworkResult<PushResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.fetchPushList() })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * A null uuuid is forwarded as is; the response type differs from getPushList.
     */
    suspend fun getPushV3(uuuid: String?): Flow<NetworkResult<AlarmInfoResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.fetchAlarmInfo(uuuid) })
        }.flowOn(Dispatchers.IO)
    }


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
                    remoteDataSource.getRecommend(
                        memNo, prdNo, mallNo, categoryNo, brandNo, sort, page, size, count, mlType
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
                    remoteDataSource.getRecommendBrandPrdList(memNo, brandNo, prdNo)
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
                    remoteDataSource.getRecommendHome(prdNoList, memNo)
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
                    remoteDataSource.getPopularMdRecommendProductList(memNo)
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
                    remoteDataSource.getRecommendProductsGs039(memNo)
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
                    remoteDataSource.getMLRecommendProduct(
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
                    remoteDataSource.getSearchAutoComplete(keyword)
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


    //======================== REMOTE ========================//

    fun getSearchList(params: Map<String, String>): Flow<NetworkResult<SearchListResponse>> {
        // Unlike most methods here there is no flowOn, so safeApiCall runs on the collector's
        // dispatcher; a collector on the main thread would run the request there.
        return flow { emit(safeApiCall { remoteDataSource.getSearchList(params) }) }
    }

    /**
     * flowOn(Dispatchers.IO) moves only the upstream emit and safeApiCall to IO, and values still
     * reach the collector in its own context.
     */
    suspend fun getSettingKeyword(keyword: String): Flow<NetworkResult<TemplateByCornerCdResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.getSettingKeyword(keyword) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * No flowOn, so like getSearchList the request runs in the collector's context.
     */
    fun getSimilarItem(prdNoList: List<String>): Flow<NetworkResult<RecommendHomeResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.getSimilarItem(prdNoList) })
        }
    }

    /**
     * Each flow emits exactly one NetworkResult and then completes, so collectors should not wait
     * for more values.
     */
    suspend fun deleteFavoriteBrand(brandCd: String, siteCd: String, langCd: String): Flow<NetworkResult<StatusResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.deleteFavoriteBrand(brandCd, siteCd, langCd) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Used only as a key: `suspend` is not needed to build the flow, and each call creates a new
     * cold flow that makes its request again whenever it is collected.
     */
    suspend fun getTemplate(cornerCd: String, siteCd: String, langCd: String): Flow<NetworkResult<TemplateResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.getTemplate(cornerCd, siteCd, langCd) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * pageLine and seasonCode may be null and are passed as they are to the remote call.
     */
    suspend fun getAllBestSellingGiftProduct(
        ccd: String,
        pageNo: Int,
        pageLine: Int?,
        seasonCode: Int?
    ): Flow<NetworkResult<PopularProductResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.getAllBestSellingGiftProduct(ccd, pageNo, pageLine, seasonCode) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getUserInfo(): Flow<NetworkResult<UserInfoResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.fetchUserInfo() })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getAllBestSellingLuxuryProduct(ccd: String, pageNo: Int): Flow<NetworkResult<PopularProductResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.getAllBestSellingLuxuryProduct(ccd, pageNo) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun postFavoriteBrand(params: FavoriteBrandInfo): Flow<NetworkResult<StatusResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.postFavoriteBrand(params) })
        }.flowOn(Dispatchers.IO)
    }


    /**
     * 모든 베스트 셀링 아웃렛 아이템 조회
     */
    suspend fun getAllBestSellingOutletProduct(siteCd: String, offset: Int): Flow<NetworkResult<PopularProductResponse>> =
        flow {
            // Nothing runs when this function is called. The flow is cold, so each collect runs
            // the request again and emits exactly one result. flowOn moves only this upstream
            // block onto Dispatchers.IO. The collector keeps its own context, so UI code may
            // collect directly.
            emit(safeApiCall { remoteDataSource.getAllBestSellingOutletProduct(siteCd, offset) })
        }.flowOn(Dispatchers.IO)

    /**
     * 위시 추가
     */
    suspend fun putWishes(wish: Wish): Flow<NetworkResult<WishResponse>> =
        flow {
            // The wish is passed to the remote call. The request is
            // built only at collect time, so any change to the wish before then is what gets sent.
            emit(safeApiCall { remoteDataSource.putWish(wish) })
        }.flowOn(Dispatchers.IO)

    /**
     * 모든 베스트 셀링 아이템 조회
     */
    suspend fun getAllBestSellingProduct(siteCd: String, offset: Int): Flow<NetworkResult<PopularProductResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getAllBestSellingProduct(siteCd, offset) })
        }.flowOn(Dispatchers.IO)

    /**
     * 클릭 이벤트 태그 전송
     */
    suspend fun setLocalDBClickEvent(data: RequestData): Flow<NetworkResult<BestResponse>> =
        flow {
            // Collecting the returned flow is what sends the click tag. If the flow is never
            // collected, no request goes out.
            emit(safeApiCall { remoteDataSource.setLocalDBClickEvent(data) })
        }.flowOn(Dispatchers.IO)

    /**
     * 인기 있는 브랜드/키워드 모두 조회
     */
    suspend fun getAllPopularBrandKeyword(siteCd: String): Flow<NetworkResult<PopularKeywordResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getAllPopularBrandKeyword(siteCd) })
        }.flowOn(Dispatchers.IO)

    /**
     * 페이지뷰 태그 전송
     */
    suspend fun setLocalDBPageView(data: RequestData): Flow<NetworkResult<BestResponse>> =
        flow {
            // As with click events, the page-view tag is sent only when the returned flow is
            // collected, and once per collection.
            emit(safeApiCall { remoteDataSource.setLocalDBPageView(data) })
        }.flowOn(Dispatchers.IO)

    /**
     * 인기있는 키워드 모두 조회
     */
    suspend fun getAllPopularKeyword(siteCd: String, userId: String): Flow<NetworkResult<PopularKeywordResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getPopularKeyword(siteCd, userId) })
        }.flowOn(Dispatchers.IO)

    /**
     * V2 알림 정보 전송
     */
    suspend fun setPushV2(info: AlarmInfo): Flow<NetworkResult<AlarmInfoResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.setPushV2(info) })
        }.flowOn(Dispatchers.IO)

    /**
     * 인기 있는 상품 모두 조회
     */
    suspend fun getAllPopularProduct(siteCd: String, userId: String): Flow<NetworkResult<PopularProductResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getAllPopularProduct(siteCd, userId) })
        }.flowOn(Dispatchers.IO)


    /**
     * Each call returns a cold flow: the request runs once per collector, so collecting twice
     * sends the request twice. The suspend modifier is not needed to build the flow.
     */
    suspend fun setPushV3(alarmInfo: AlarmInfo): Flow<NetworkResult<AlarmInfoResponse>> =
        flow {
            // safeApiCall wraps the response in a NetworkResult, so the flow emits exactly one
            // value per collection and ends.
            emit(safeApiCall { remoteDataSource.setPushV3( alarmInfo) })
        }.flowOn(Dispatchers.IO)

    suspend fun getAllTemplate(siteCd: String, deviceType: String): Flow<NetworkResult<TemplateResponse>> =
        flow {
            // siteCd and deviceType are passed through as given; no check is made here for empty
            // strings.
            emit(safeApiCall { remoteDataSource.getAllTemplate( siteCd,deviceType) })
        }.flowOn(Dispatchers.IO)

    suspend fun getAppEndPopup(): Flow<NetworkResult<TemplateResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getEndPopup() })
        }.flowOn(Dispatchers.IO)

    suspend fun getBestBrandBf037(siteCd: String): Flow<NetworkResult<BestBrandResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getBestBrandList( siteCd) })
        }.flowOn(Dispatchers.IO)

    suspend fun getBestBrandList(siteCd: String, categoryCd: String, sortCd: String): Flow<NetworkResult<BestBrandResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getBestBrandList(siteCd,categoryCd, sortCd) })
        }.flowOn(Dispatchers.IO)

    suspend fun getBestCategoryWithMDProduct(siteCd: String, categoryCd: String, sortCd: String): Flow<NetworkResult<BestCtgrWithRecmPrdResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getBestCtgrWithRecmPrdList(siteCd,categoryCd, sortCd) })
        }.flowOn(Dispatchers.IO)

    /**
     * Every paging and filter value, including pageSize, is a String and is forwarded unchanged,
     * so callers must convert numbers to text themselves.
     */
    suspend fun getBestGs057List(siteCd: String, categoryCd: String, sortCd: String, brandCd: String, dispNo: String, pageSize: String): Flow<NetworkResult<BestResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getBestGs057List(siteCd, categoryCd, sortCd, brandCd, dispNo, pageSize) })
        }.flowOn(Dispatchers.IO)

    /**
     * Arguments reach getBestListRequest in this same order; since all of them are Strings,
     * swapping two at a call site still compiles.
     */
    suspend fun getBestList(siteCd: String, categoryCd: String, sortCd: String, brandCd: String, dispNo: String, pageNo: String, pageSize: String, goodsGender: String): Flow<NetworkResult<BestResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getBestList(siteCd, categoryCd, sortCd, brandCd, dispNo, pageNo, pageSize, goodsGender) })
        }.flowOn(Dispatchers.IO)

    /**
     * flowOn(Dispatchers.IO) moves only the upstream request off the collector's dispatcher;
     * values are still collected in the caller's context.
     */
    suspend fun getBestReviews(): Flow<NetworkResult<BestReviewResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.fetchBestReviews() })
        }.flowOn(Dispatchers.IO)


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
        emit(safeApiCall { remoteDataSource.getBestSellingGiftProduct(mainCategory, subCategory, limit, offset, trial) })
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike getBestSellingGiftProduct, paging values here are Strings and trial is not nullable.
     */
    suspend fun getBestSellingLuxuryProduct(
        limit: String,
        offset: String,
        trial: Int
    ): Flow<NetworkResult<PopularProductResponse>> = flow {
        emit(safeApiCall { remoteDataSource.getBestSellingLuxuryProduct(limit, offset, trial) })
    }.flowOn(Dispatchers.IO)

    suspend fun getBestSellingOutletProduct(
        limit: String,
        offset: String,
        trial: Int
    ): Flow<NetworkResult<PopularProductResponse>> = flow {
        emit(safeApiCall { remoteDataSource.getBestSellingOutletProduct(limit, offset, trial) })
    }.flowOn(Dispatchers.IO)

    suspend fun getBestSellingProduct(
        limit: String,
        offset: String,
        trial: Int
    ): Flow<NetworkResult<PopularProductResponse>> = flow {
        emit(safeApiCall { remoteDataSource.getBestSellingProduct(limit, offset, trial) })
    }.flowOn(Dispatchers.IO)

    // Brand Product -------------------------------------------------------------------------------
    suspend fun getBrandProducts(
        page: String,
        trial: String,
        queryQuery: String,
        orderBy: String
    ): Flow<NetworkResult<BrandProductResponse>> = flow {
        emit(safeApiCall { remoteDataSource.getBrandProducts(page, trial, queryQuery, orderBy) })
    }.flowOn(Dispatchers.IO)

    // Search --------------------------------------------------------------------------------------
    suspend fun getBrandSearchAutoComplete(
        searchQuery: String?
    ): Flow<NetworkResult<SearchAutoCompleteResponse>> = flow {
        // A null searchQuery is passed through unchanged to the call.
        emit(safeApiCall { remoteDataSource.getBrandSearchAutoComplete(searchQuery) })
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the other methods, no flowOn is applied, so the call runs on the dispatcher of
     * whoever collects the flow.
     */
    fun getBrandSearchList(
        params: Map<String, String>
    ): Flow<NetworkResult<SearchResponse>> = flow {
        // Each entry of params is passed on as given; an empty map adds no entries.
        emit(safeApiCall { remoteDataSource.getBrandSearchList(params) })
    }
}
