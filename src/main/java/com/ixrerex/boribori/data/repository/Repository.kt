/*
 * Exposes the app's remote API calls to callers as Kotlin flows, with each method delegating to
 * one RemoteDataSource call. The pattern never varies: a cold flow runs the call inside
 * safeApiCall, inherited from BaseApiResponse, and emits its result exactly once, so collecting
 * the flow again sends the request again. Most methods add flowOn(Dispatchers.IO), so that
 * emission runs on the IO dispatcher. The five non-suspend methods have no flowOn and run in the
 * collector's own context: getGnbSearchList, getRecommendHome, getSearchList, getSimilarItem and
 * getBrandSearchList. The class holds no state beyond the injected data source, so calls may be
 * made in any order.
 */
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
 * Hilt supplies RemoteDataSource through constructor injection, and the activity-retained scope
 * keeps one instance per retained activity component across configuration changes. Subclassing
 * BaseApiResponse is what makes safeApiCall available to every method below.
 */
@ActivityRetainedScoped
class Repository @Inject constructor(
    private val remoteDataSource: RemoteDataSource
) : BaseApiResponse() {

    /**
     * Calling this only builds the flow; no request is made until it is collected. Because flowOn
     * sits after the flow builder, the upstream emit runs on Dispatchers.IO while the collector
     * keeps its own dispatcher.
     */
    suspend fun getCart(): Flow<NetworkResult<CartResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.fetchCart()
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * A null memNo is forwarded as-is; this method does no checking of its own.
     */
    suspend fun getCartList(memNo: String?): Flow<NetworkResult<CartProductResponse>> {
        // Unlike getCart, this is keyed by member and yields a CartProductResponse rather than a
        // CartResponse, through the remote getCartList instead of fetchCart.
        return flow {
            emit(safeApiCall {
                remoteDataSource.getCartList(memNo)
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


    /**
     * The argument order here is limit and then brandCd, while getRecommendBrandProduct takes
     * brandCd second and limit last. Since all are Strings, a swapped call still compiles.
     */
    suspend fun getComingSoonBrandProduct(limit : String, brandCd : String) : Flow<NetworkResult<PopularProductResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.fetchComingSoonBrandProducts(limit, brandCd)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * pageNo is a String but pageSize is an Int, and both are forwarded with their types
     * unchanged.
     */
    suspend fun getFavoriteBrandList(pageNo : String, pageSize : Int) : Flow<NetworkResult<FavoriteBrandResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getFavoriteBrandList(pageNo, pageSize)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * There is no flowOn here, so safeApiCall runs on whatever dispatcher collects the flow. A
     * caller collecting on the main thread must add its own flowOn if the work should leave it.
     */
    fun getGnbSearchList(params : Map<String, String>) : Flow<NetworkResult<SearchResponse>> {
        return flow {
            emit(safeApiCall {
                // The named argument only binds the map to the remote parameter named params; the
                // map is passed through as-is.
                remoteDataSource.getGnbSearchList(params = params)
            })
        }
    }


    /**
     * The result is a plain List of BestProductDTO rather than a response wrapper, and a null
     * productIds is forwarded unchanged.
     */
    suspend fun getInIdsProducts(productIds : String?) : Flow<NetworkResult<List<BestProductDTO>>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.fetchInIdsProducts(productIds)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This takes no arguments; whatever BoriResponse the remote getMobile produces becomes the
     * single emitted value.
     */
    suspend fun getMobile() : Flow<NetworkResult<BoriResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getMobile()
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * All three values are nullable Strings forwarded in the same order: gndCd, pageNo, pageSize.
     */
    suspend fun getNewBrandPrdList(gndCd : String?, pageNo: String?, pageSize: String?): Flow<NetworkResult<NewBrandResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getNewBrandPrdList(gndCd, pageNo, pageSize)
            })
        }.flowOn(Dispatchers.IO)
    }


    /**
     * A null memNo is passed through unchanged to the call.
     */
    suspend fun getPersonalizationRecommendProduct(
        memNo: String?
    ): Flow<NetworkResult<PersonalizationRecommendResponse>> {
        return flow {
            // safeApiCall is inherited from BaseApiResponse and wraps the call result in a
            // NetworkResult; the lambda captures the arguments for it.
            emit(safeApiCall { remoteDataSource.getPersonalizationRecommendProduct(memNo) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * sortCd and planType are forwarded as given, with no range check here.
     */
    suspend fun getPlanList(sortCd: Int, planType: Int): Flow<NetworkResult<PlanResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.getPlanList(sortCd, planType) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Both values are strings, so interval and limit reach the call unparsed and
     * unvalidated.
     */
    suspend fun getPopularBrand(
        interval: String,
        limit: String
    ): Flow<NetworkResult<PopularBrandResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.fetchPopularBrands(interval, limit) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * All four values are Strings and reach the remote method in this order: prdLimit, range,
     * limit, sortSeq. Swapping any two at a call site still compiles.
     */
    suspend fun getPopularKeywordProducts(
        prdLimit: String,
        range: String,
        limit: String,
        sortSeq: String
    ): Flow<NetworkResult<PopularKeywordResponse>> {
        return flow {
            emit(
                safeApiCall { remoteDataSource.getPopularKeywordProducts(prdLimit, range, limit, sortSeq) }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * keyword, limit and gndCd are forwarded positionally; getAllPopularProduct is the variant
     * without gndCd.
     */
    suspend fun getPopularProduct(
        keyword: String,
        limit: String,
        gndCd: String
    ): Flow<NetworkResult<PopularProductResponse>> {
        return flow {
            emit(
                safeApiCall { remoteDataSource.getPopularProduct(keyword, limit, gndCd) }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This has the same shape as getPopularProductGs056; the two differ only in which remote
     * method they call.
     */
    suspend fun getPopularProductGs055(limit: String): Flow<NetworkResult<PopularProductResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.getPopularProductGs055(limit) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getPopularProductGs056(limit: String): Flow<NetworkResult<PopularProductResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.getPopularProductGs056(limit) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This takes no member number and returns PushResponse, whereas getPushV3 goes through
     * fetchAlarmInfo and returns AlarmInfoResponse.
     */
    suspend fun getPushList(): Flow<NetworkResult<PushResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.fetchPushList() })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * A null memNo is forwarded as is; the response type differs from getPushList.
     */
    suspend fun getPushV3(memNo: String?): Flow<NetworkResult<AlarmInfoResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.fetchAlarmInfo(memNo) })
        }.flowOn(Dispatchers.IO)
    }


    /**
     * Every parameter is nullable, and placeId is the only Int. None is checked or defaulted here,
     * so nulls reach the remote getRecommend as they are.
     */
    suspend fun getRecommend(
        deviceId: String?,
        sessionId: String?,
        customerId: String?,
        addr: String?,
        age: String?,
        gender: String?,
        kidAge: String?,
        kidGender: String?,
        placeId: Int?,
        userAgent: String?,
    ): Flow<NetworkResult<RecommendResponse>> {
        return flow {
            emit(
                safeApiCall {
                    // The ten values are passed positionally in declaration order, so reordering
                    // parameters on either side would silently shift meanings between same-typed
                    // Strings.
                    remoteDataSource.getRecommend(
                        deviceId, sessionId, customerId, addr, age, gender, kidAge, kidGender, placeId, userAgent
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 브랜드 추천상품
     */
    suspend fun getRecommendBrandProduct(
        sortSeq: String,
        brandCd: String,
        limit: String
    )
            : Flow<NetworkResult<RecommendBrandPrdResponse>> {
        // The remote method is named getRecommendBrandPrdList and takes sortSeq, brandCd, limit in
        // that order, the same order as this method's parameters.
        return flow {
            emit(
                safeApiCall {
                    remoteDataSource.getRecommendBrandPrdList(sortSeq, brandCd, limit)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 홈화면피드
     */
    fun getRecommendHome(prdNoList: List<String>, memNo: String)
            : Flow<NetworkResult<RecommendHomeResponse>> {
        // memNo is non-null here, unlike the other member-keyed calls. This method is also not
        // suspend and has no flowOn, so the request runs in the collector's context.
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
    suspend fun getRecommendMDProduct(dispCtgrNo: String): Flow<NetworkResult<RecommendMdPrdResponse>> {
        // The category number is handed to the remote getPopularMdRecommendProductList, whose name
        // differs from this method's.
        return flow {
            emit(
                safeApiCall {
                    remoteDataSource.getPopularMdRecommendProductList(dispCtgrNo)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * GS039 추천상품
     */
    suspend fun getRecommendProductGs039(memNo: String?): Flow<NetworkResult<RecommendProductResponse>> {
        // A null memNo is forwarded unchanged to getRecommendProductsGs039.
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
        size: String,
        memNo: String?,
    ): Flow<NetworkResult<RecommendMLProductResponse>> {
        // first through tenth are nullable Ints passed positionally, followed by the String size
        // and the nullable memNo. Any of the ten may be null, and this layer neither filters nor
        // compacts them.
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
                        size,
                        memNo
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 상품검색 -> 자동완성
     */
    suspend fun getSearchAutoComplete(keyword: String?): Flow<NetworkResult<SearchAutoCompleteResponse>> {
        // A null or empty keyword is not short-circuited here; a request is still made on
        // collection.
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
        countryCd: String,
        langCd: String,
        ctgrCd: String,
        limit: String,
        sort: String,
    ): Flow<NetworkResult<SearchBrandKeywordResponse>> {
        // limit is a String, so any paging arithmetic has to happen before this call.
        return flow {
            emit(
                safeApiCall {
                    remoteDataSource.getSearchBrandKeyword(countryCd, langCd, ctgrCd, limit, sort)
                }
            )
        }.flowOn(Dispatchers.IO)
    }


    //======================== REMOTE ========================//

    fun getSearchList(params: Map<String, String>): Flow<NetworkResult<SearchListResponse>> {
        // This returns SearchListResponse, whereas getGnbSearchList returns SearchResponse. Like
        // that method, it has no flowOn and no suspend modifier.
        return flow { emit(safeApiCall { remoteDataSource.getSearchList(params) }) }
    }

    /**
     * cornerCd is the only input; the result type is TemplateByCornerCdResponse rather than
     * TemplateResponse.
     */
    suspend fun getSettingKeyword(cornerCd: String): Flow<NetworkResult<TemplateByCornerCdResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.getSettingKeyword(cornerCd) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This shares RecommendHomeResponse with getRecommendHome but sends no memNo, and it also has
     * no flowOn.
     */
    fun getSimilarItem(prdNoList: List<String>): Flow<NetworkResult<RecommendHomeResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.getSimilarItem(prdNoList) })
        }
    }

    /**
     * Deletion takes three separate Strings, while postFavoriteBrand adds a favorite from a single
     * FavoriteBrandInfo object. The order brandCd, countryCd, langCd must match the remote
     * signature.
     */
    suspend fun deleteFavoriteBrand(brandCd: String, countryCd: String, langCd: String): Flow<NetworkResult<StatusResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.deleteFavoriteBrand(brandCd, countryCd, langCd) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This is the same as getAllTemplate plus a trailing gndCd argument; both yield
     * TemplateResponse.
     */
    suspend fun getTemplate(categoryNo: String, templateNo: String, gndCd: String): Flow<NetworkResult<TemplateResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.getTemplate(categoryNo, templateNo, gndCd) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * strPrc and endPrc may be null and are passed as they are to the remote call.
     */
    suspend fun getAllBestSellingGiftProduct(
        limit: String,
        sortSeq: Int,
        strPrc: Int?,
        endPrc: Int?
    ): Flow<NetworkResult<PopularProductResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.getAllBestSellingGiftProduct(limit, sortSeq, strPrc, endPrc) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Like getCart, this sends no explicit member number.
     */
    suspend fun getUserInfo(): Flow<NetworkResult<UserInfoResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.fetchUserInfo() })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This is the unfiltered counterpart of getBestSellingLuxuryProduct, with no dpCtgrNo1
     * argument.
     */
    suspend fun getAllBestSellingLuxuryProduct(limit: String, sortSeq: Int): Flow<NetworkResult<PopularProductResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.getAllBestSellingLuxuryProduct(limit, sortSeq) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * params is forwarded as the same object.
     */
    suspend fun postFavoriteBrand(params: FavoriteBrandInfo): Flow<NetworkResult<StatusResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.postFavoriteBrand(params) })
        }.flowOn(Dispatchers.IO)
    }


    /**
     * 모든 베스트 셀링 아웃렛 아이템 조회
     */
    suspend fun getAllBestSellingOutletProduct(limit: String, sortSeq: Int): Flow<NetworkResult<PopularProductResponse>> =
        flow {
            // The expression-bodied form below behaves exactly like the block-bodied methods
            // above: a single emit followed by flowOn(Dispatchers.IO).
            emit(safeApiCall { remoteDataSource.getAllBestSellingOutletProduct(limit, sortSeq) })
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
    suspend fun getAllBestSellingProduct(limit: String, sortSeq: Int): Flow<NetworkResult<PopularProductResponse>> =
        flow {
            // This is the unfiltered counterpart of getBestSellingProduct, with no dpCtgrNo1
            // argument.
            emit(safeApiCall { remoteDataSource.getAllBestSellingProduct(limit, sortSeq) })
        }.flowOn(Dispatchers.IO)

    /**
     * 클릭 이벤트 태그 전송
     */
    suspend fun setLocalDBClickEvent(data: RequestData): Flow<NetworkResult<BestResponse>> =
        flow {
            // Despite the set prefix, this is a remote call returning BestResponse. The event goes
            // out only when the flow is collected, and collecting it twice sends it twice.
            emit(safeApiCall { remoteDataSource.setLocalDBClickEvent(data) })
        }.flowOn(Dispatchers.IO)

    /**
     * 인기 있는 브랜드/키워드 모두 조회
     */
    suspend fun getAllPopularBrandKeyword(brandCd: String): Flow<NetworkResult<PopularKeywordResponse>> =
        flow {
            // Only brandCd is sent, with no range or limit, unlike getPopularKeywordProducts.
            emit(safeApiCall { remoteDataSource.getAllPopularBrandKeyword(brandCd) })
        }.flowOn(Dispatchers.IO)

    /**
     * 페이지뷰 태그 전송
     */
    suspend fun setLocalDBPageView(data: RequestData): Flow<NetworkResult<BestResponse>> =
        flow {
            // The same collection rule as setLocalDBClickEvent applies: one collection sends one
            // page-view request.
            emit(safeApiCall { remoteDataSource.setLocalDBPageView(data) })
        }.flowOn(Dispatchers.IO)

    /**
     * 인기있는 키워드 모두 조회
     */
    suspend fun getAllPopularKeyword(range: String, limit: String): Flow<NetworkResult<PopularKeywordResponse>> =
        flow {
            // The remote method called is getPopularKeyword, without the All prefix, taking range
            // then limit.
            emit(safeApiCall { remoteDataSource.getPopularKeyword(range, limit) })
        }.flowOn(Dispatchers.IO)

    /**
     * V2 알림 정보 전송
     */
    suspend fun setPushV2(info: AlarmInfo): Flow<NetworkResult<AlarmInfoResponse>> =
        flow {
            // setPushV2 and setPushV3 take the same AlarmInfo type and return AlarmInfoResponse;
            // they differ only in the remote method they call.
            emit(safeApiCall { remoteDataSource.setPushV2(info) })
        }.flowOn(Dispatchers.IO)

    /**
     * 인기 있는 상품 모두 조회
     */
    suspend fun getAllPopularProduct(keyword: String, limit: String): Flow<NetworkResult<PopularProductResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getAllPopularProduct(keyword, limit) })
        }.flowOn(Dispatchers.IO)


    suspend fun setPushV3(alarmInfo: AlarmInfo): Flow<NetworkResult<AlarmInfoResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.setPushV3( alarmInfo) })
        }.flowOn(Dispatchers.IO)

    suspend fun getAllTemplate(categoryNo: String, templateNo: String): Flow<NetworkResult<TemplateResponse>> =
        flow {
            // categoryNo and templateNo are passed through as given; no check is made here for empty
            // strings.
            emit(safeApiCall { remoteDataSource.getAllTemplate( categoryNo,templateNo) })
        }.flowOn(Dispatchers.IO)

    /**
     * The remote method is getEndPopup, and its result shares the TemplateResponse type with
     * getTemplate.
     */
    suspend fun getAppEndPopup(): Flow<NetworkResult<TemplateResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getEndPopup() })
        }.flowOn(Dispatchers.IO)

    /**
     * This uses a one-argument overload of the remote getBestBrandList, while getBestBrandList
     * below uses the three-argument form with interval and dealYn.
     */
    suspend fun getBestBrandBf037(limit: String): Flow<NetworkResult<BestBrandResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getBestBrandList( limit) })
        }.flowOn(Dispatchers.IO)

    suspend fun getBestBrandList(interval: String, dealYn: String, limit: String): Flow<NetworkResult<BestBrandResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getBestBrandList(interval,dealYn, limit) })
        }.flowOn(Dispatchers.IO)

    /**
     * The three Strings go through positionally as dealBestYn, dispCtgrNo, tmpltCornerMapNo to
     * getBestCtgrWithRecmPrdList.
     */
    suspend fun getBestCategoryWithMDProduct(dealBestYn: String, dispCtgrNo: String, tmpltCornerMapNo: String): Flow<NetworkResult<BestCtgrWithRecmPrdResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getBestCtgrWithRecmPrdList(dealBestYn,dispCtgrNo, tmpltCornerMapNo) })
        }.flowOn(Dispatchers.IO)

    /**
     * Every paging and filter value, including limit, is a String and is forwarded unchanged,
     * so callers must convert numbers to text themselves.
     */
    suspend fun getBestGs057List(interval: String, dealYn: String, dispCtgr: String, bestCtgr: String, age: String, limit: String): Flow<NetworkResult<BestResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getBestGs057List(interval, dealYn, dispCtgr, bestCtgr, age, limit) })
        }.flowOn(Dispatchers.IO)

    /**
     * Arguments reach the remote getBestList in this same order; since all of them are Strings,
     * swapping two at a call site still compiles.
     */
    suspend fun getBestList(interval: String, dealYn: String, dispCtgr: String, bestCtgr: String, age: String, limit: String, icnSet: String, sort: String): Flow<NetworkResult<BestResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.getBestList(interval, dealYn, dispCtgr, bestCtgr, age, limit, icnSet, sort) })
        }.flowOn(Dispatchers.IO)

    /**
     * This takes no arguments and fetches through fetchBestReviews.
     */
    suspend fun getBestReviews(): Flow<NetworkResult<BestReviewResponse>> =
        flow {
            emit(safeApiCall { remoteDataSource.fetchBestReviews() })
        }.flowOn(Dispatchers.IO)


    // popular product -----------------------------------------------------------------------------
    suspend fun getBestSellingGiftProduct(
        limit: String,
        dpCtgrNo1: String,
        sortSeq: Int,
        strPrc: Int?,
        endPrc: Int?
    ): Flow<NetworkResult<PopularProductResponse>> = flow {
        // This is the category-filtered form of getAllBestSellingGiftProduct: dpCtgrNo1 comes
        // after limit, and the nullable price bounds strPrc and endPrc are passed as given.
        emit(safeApiCall { remoteDataSource.getBestSellingGiftProduct(limit, dpCtgrNo1, sortSeq, strPrc, endPrc) })
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike getBestSellingGiftProduct, no price range is sent here.
     */
    suspend fun getBestSellingLuxuryProduct(
        limit: String,
        dpCtgrNo1: String,
        sortSeq: Int
    ): Flow<NetworkResult<PopularProductResponse>> = flow {
        emit(safeApiCall { remoteDataSource.getBestSellingLuxuryProduct(limit, dpCtgrNo1, sortSeq) })
    }.flowOn(Dispatchers.IO)

    suspend fun getBestSellingOutletProduct(
        limit: String,
        dpCtgrNo1: String,
        sortSeq: Int
    ): Flow<NetworkResult<PopularProductResponse>> = flow {
        // This is the category-filtered form of getAllBestSellingOutletProduct, with dpCtgrNo1
        // between limit and sortSeq.
        emit(safeApiCall { remoteDataSource.getBestSellingOutletProduct(limit, dpCtgrNo1, sortSeq) })
    }.flowOn(Dispatchers.IO)

    suspend fun getBestSellingProduct(
        limit: String,
        dpCtgrNo1: String,
        sortSeq: Int
    ): Flow<NetworkResult<PopularProductResponse>> = flow {
        // This is the category-filtered form of getAllBestSellingProduct; sortSeq stays an Int
        // while limit is a String.
        emit(safeApiCall { remoteDataSource.getBestSellingProduct(limit, dpCtgrNo1, sortSeq) })
    }.flowOn(Dispatchers.IO)

    // Brand Product -------------------------------------------------------------------------------
    suspend fun getBrandProducts(
        brandCd: String,
        limit: String,
        offset: String,
        productSort: String
    ): Flow<NetworkResult<BrandProductResponse>> = flow {
        // Paging is driven by limit and offset, both Strings; for example, limit "20" with offset
        // "40" is forwarded verbatim, and any offset arithmetic belongs to the caller.
        emit(safeApiCall { remoteDataSource.getBrandProducts(brandCd, limit, offset, productSort) })
    }.flowOn(Dispatchers.IO)

    // Search --------------------------------------------------------------------------------------
    suspend fun getBrandSearchAutoComplete(
        searchQuery: String?
    ): Flow<NetworkResult<SearchAutoCompleteResponse>> = flow {
        // A null searchQuery is forwarded unchanged to the remote autocomplete.
        emit(safeApiCall { remoteDataSource.getBrandSearchAutoComplete(searchQuery) })
    }.flowOn(Dispatchers.IO)

    fun getBrandSearchList(
        params: Map<String, String>
    ): Flow<NetworkResult<SearchResponse>> = flow {
        // Like getGnbSearchList, there is no flowOn, so the request runs on the collector's
        // dispatcher.
        emit(safeApiCall { remoteDataSource.getBrandSearchList(params) })
    }
}
