package com.ixrerex.boribori.data.source

import com.ixrerex.boribori.api.BoriApi
import com.ixrerex.boribori.api.BoriCacheApi
import com.ixrerex.boribori.api.BoriHourCacheApi
import com.ixrerex.boribori.api.LocalDBApi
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
import javax.inject.Inject
import retrofit2.Response

/**
 * Wraps four Retrofit services and fills in the fixed request values each endpoint expects, so
 * callers pass only the varying arguments. Reads mostly go through cacheApi. Member actions such
 * as cart, push, wish and favorite writes go through boriApi, click and page-view logging goes
 * through localDbApi, and similar items go through hourCacheApi. Every method returns the raw
 * Response, so HTTP status and error body handling is left to the caller.
 */
class RemoteDataSource @Inject constructor(
    private val cacheApi: BoriCacheApi,
    private val boriApi: BoriApi,
    private val localDbApi: LocalDBApi,
    private val hourCacheApi: BoriHourCacheApi
) {

    /**
     * Every best-selling variant passes the same fixed "2", "mc", "N" in the same positions. The
     * variants differ only in the extra trailing value, so if one of these values changes, the
     * others should be kept in step.
     */
    suspend fun getBestSellingProduct(dispCd: String, sortCd: String, pageNo: Int): Response<PopularProductResponse> {
        return cacheApi.getBestSellingProduct(dispCd, pageNo, "2", "mc", "N", sortCd)
    }

    suspend fun getAllBestSellingProduct(dispCd: String, pageNo: Int): Response<PopularProductResponse> {
        return cacheApi.getAllBestSellingProduct(dispCd, pageNo, "2", "mc", "N")
    }

    /**
     * Same call shape as getBestSellingProduct plus the trailing "29134". The All variant below
     * passes the same value, so both must change together.
     */
    suspend fun getBestSellingLuxuryProduct(dispCd: String, sortCd: String, pageNo: Int): Response<PopularProductResponse> {
        return cacheApi.getBestSellingLuxuryProduct(dispCd, pageNo, "2", "mc", "N", sortCd, "29134")
    }

    suspend fun getAllBestSellingLuxuryProduct(dispCd: String, pageNo: Int): Response<PopularProductResponse> {
        return cacheApi.getAllBestSellingLuxuryProduct(dispCd, pageNo, "2", "mc", "N", "29134")
    }

    /**
     * Same as the luxury pair, but the trailing value is "40". It must match
     * getAllBestSellingOutletProduct.
     */
    suspend fun getBestSellingOutletProduct(dispCd: String, sortCd: String, pageNo: Int): Response<PopularProductResponse> {
        return cacheApi.getBestSellingOutletProduct(dispCd, pageNo, "2", "mc", "N", sortCd, "40")
    }

    suspend fun getAllBestSellingOutletProduct(dispCd: String, pageNo: Int): Response<PopularProductResponse> {
        return cacheApi.getAllBestSellingOutletProduct(dispCd, pageNo, "2", "mc", "N", "40")
    }

    /**
     * startDt and endDt are nullable and are passed through unchanged, so a null reaches the API
     * as null. The "Y" value sits between sortCd and the dates.
     */
    suspend fun getBestSellingGiftProduct(dispCd: String, sortCd: String, pageNo: Int, startDt: Int?, endDt: Int?): Response<PopularProductResponse> {
        return cacheApi.getBestSellingGiftProduct(dispCd, pageNo, "2", "mc", "N", sortCd, "Y", startDt, endDt)
    }

    suspend fun getAllBestSellingGiftProduct(dispCd: String, pageNo: Int, startDt: Int?, endDt: Int?): Response<PopularProductResponse> {
        return cacheApi.getAllBestSellingGiftProduct(dispCd, pageNo, "2", "mc", "N", "Y", startDt, endDt)
    }

    suspend fun getSearchList(params: Map<String, String>): Response<SearchListResponse> {
        // Caller entries are copied first and siteCd and device are written after, so these two
        // fixed values always replace any siteCd or device the caller passed in; the caller's map
        // is never modified.
        var searchParams: MutableMap<String, String> = mutableMapOf()
        searchParams.putAll(params)
        searchParams["siteCd"] = "2"
        searchParams["device"] = "mc"
        return cacheApi.getSearchList(searchParams)
    }

    suspend fun getBrandSearchList(params: Map<String, String>): Response<SearchResponse> {
        // Same merge order as getSearchList: the caller's params go in first, then siteCd "2" and
        // device "mc" overwrite any caller values for those keys.
        var searchParams: MutableMap<String, String> = mutableMapOf()
        searchParams.putAll(params)
        searchParams["siteCd"] = "2"
        searchParams["device"] = "mc"
        return cacheApi.getBrandSearchList(searchParams)
    }

    suspend fun getGnbSearchList(params: Map<String, String>): Response<SearchResponse> {
        // Same merge order as getSearchList, so a caller cannot change siteCd or device for the
        // GNB search.
        var searchParams: MutableMap<String, String> = mutableMapOf()
        searchParams.putAll(params)
        searchParams["siteCd"] = "2"
        searchParams["device"] = "mc"
        return cacheApi.getGnbSearchList(searchParams)
    }

    /**
     * The caller-facing name drops "All", but this calls getAllPopularKeyword. Changing the target
     * changes which endpoint serves this screen.
     */
    suspend fun getPopularKeyword(sortCd: String, memNo: String): Response<PopularKeywordResponse> {
        return cacheApi.getAllPopularKeyword("2", sortCd, memNo)
    }

    suspend fun getPopularKeywordProducts(keyword: String, dispCd: String, memNo: String, pageNo: String): Response<PopularKeywordResponse> {
        return cacheApi.getPopularKeywordProducts("app", keyword, dispCd, memNo, pageNo)
    }

    /**
     * The page argument is fixed at 1, while the All variant passes 12 in the same position. Both
     * use device "app" rather than "mc".
     */
    suspend fun getPopularProduct(sortCd: String, dispCd: String, memNo: String): Response<PopularProductResponse> {
        return cacheApi.getPopularProduct(dispCd, 1, "2", "app", sortCd, memNo)
    }

    suspend fun getAllPopularProduct(sortCd: String, dispCd: String): Response<PopularProductResponse> {
        return cacheApi.getAllPopularProduct(dispCd, 12, "2", "app", sortCd)
    }

    /**
     * Gs055 and Gs056 share the argument 12 and the "mc", "N" values. They differ only in the
     * trailing value, "28802" here and "28812" below.
     */
    suspend fun getPopularProductGs055(dispCd: String): Response<PopularProductResponse> {
        return cacheApi.getPopularProductGs055(dispCd, 12, "2", "mc", "N", "28802")
    }

    suspend fun getPopularProductGs056(dispCd: String): Response<PopularProductResponse> {
        return cacheApi.getPopularProductGs056(dispCd, 12, "2", "mc", "N", "28812")
    }

    suspend fun getMobile(): Response<BoriResponse> {
        return cacheApi.getMobile("2")
    }

    suspend fun getCategoryGroup(): Response<CategoryGroupResponse> {
        return cacheApi.getCategoryGroup()
    }

    suspend fun getPlanList(pageNo: Int, pageSize: Int): Response<PlanResponse> {
        return cacheApi.getPlanList(
            "2",
            pageNo,
            pageSize
        )
    }

    suspend fun getBrandProducts(brandCd: String, pageSize: String, pageNo: String, sortCd: String): Response<BrandProductResponse> {
        return cacheApi.getBrandProducts("app", brandCd, pageSize, pageNo, sortCd)
    }

    suspend fun getAllTemplate(cornerCd: String, dispCd: String): Response<TemplateResponse> {
        return cacheApi.getAllTemplate("002", "2", cornerCd, dispCd)
    }

    suspend fun getTemplate(cornerCd: String, dispCd: String, memNo: String): Response<TemplateResponse> {
        return cacheApi.getTemplate("002", "2", cornerCd, dispCd, memNo)
    }

    /**
     * getSettingKeyword and getEndPopup pass the same five trailing values. getEndPopup fixes its
     * first argument to "D28688" where this one takes cornerCd from the caller.
     */
    suspend fun getSettingKeyword(cornerCd: String): Response<TemplateByCornerCdResponse> {
        return cacheApi.getSettingKeyword(cornerCd, "001", "003", "001", "b_hybrid_m", "2")
    }

    suspend fun getEndPopup(): Response<TemplateResponse> {
        return cacheApi.getEndPopup("D28688", "001", "003", "001", "b_hybrid_m", "2")
    }

    suspend fun getAllPopularBrandKeyword(memNo: String): Response<PopularKeywordResponse> {
        return cacheApi.getAllPopularBrandKeyword(memNo)
    }

    suspend fun getNewBrandPrdList(brandCd: String?, sortCd: String?, pageNo: String?): Response<NewBrandResponse> {
        return cacheApi.getNewBrandPrdList("2", brandCd, sortCd, pageNo)
    }

    suspend fun getBestCtgrWithRecmPrdList(memNo: String, dispCd: String, pageNo: String): Response<BestCtgrWithRecmPrdResponse> {
        return cacheApi.getBestCategoryWithMDProduct("2", "003", memNo, dispCd, pageNo)
    }

    suspend fun getBestGs057List(cornerCd: String
                                 , bestType: String, catCd: String, dispPos: String, memNo: String
                                 , bestDate: String): Response<BestResponse>{
        return cacheApi.getBestGs057List("2", cornerCd, bestType, catCd, dispPos, memNo, bestDate)
    }

    suspend fun getBestList(cornerCd: String
                            , bestType: String, catCd: String, bestDate: String, gender: String, geoptCd: String
                            , dispCd: String, dispPos: String): Response<BestResponse>{
        return cacheApi.getBestList("2", cornerCd, bestType, catCd, bestDate, gender, geoptCd, dispCd, dispPos)
    }

    /**
     * The no-argument overload fixes size at "24" and sortCd at "N". It is otherwise identical to
     * the overload below, which takes size and sortCd from the caller.
     */
    suspend fun getBestBrandList(memNo: String): Response<BestBrandResponse>{
        return cacheApi.getBestBrandList("2", "24", "N", memNo, "002", "001", "001")
    }

    suspend fun getBestBrandList(size: String, sortCd: String, memNo: String): Response<BestBrandResponse>{
        return cacheApi.getBestBrandList("2", size, sortCd, memNo, "002", "001", "001")
    }

    suspend fun getSearchAutoComplete(inputKeyword: String?): Response<SearchAutoCompleteResponse>{
        return cacheApi.getSearchAutoComplete("2", inputKeyword)
    }

    suspend fun getBrandSearchAutoComplete(inputKeyword: String?): Response<SearchAutoCompleteResponse>{
        return cacheApi.getBrandSearchAutoComplete("2", "002", "brand", inputKeyword, "001", "001")
    }

    suspend fun getSearchBrandKeyword(memNo: String, brandTypeCd: String, sSortCd: String, endDt: String, startDt: String): Response<SearchBrandKeywordResponse>{
        return cacheApi.getSearchBrandKeyword("2", "003", memNo, brandTypeCd, sSortCd, endDt, startDt)
    }

    suspend fun getPopularMdRecommendProductList(memNo: String): Response<RecommendMdPrdResponse>{
        return cacheApi.getRecommendMDProduct("2", "003", memNo)
    }

    suspend fun getRecommendBrandPrdList(
        brandCd: String, memNo: String, prdNo: String): Response<RecommendBrandPrdResponse>{
        return cacheApi.getRecommendBrandProduct(
            "2", "app", brandCd, memNo, prdNo
        )
    }

    suspend fun getRecommend(
        prdNo: String?,
        ctgNo: String?,
        brandCd: String?,
        memNo: String?,
        gender: String?,
        ageRange: String?,
        sortCd: String?,
        keyword: String?,
        size: Int?,
        recommendType: String?
    ): Response<RecommendResponse> {
        return cacheApi.getRecommend("2", "app", "002", prdNo, ctgNo, brandCd, memNo, gender, ageRange, sortCd, keyword, size, recommendType)
    }

    suspend fun getRecommendHome(prdNos: List<String>, memNo: String): Response<RecommendHomeResponse> {
        // Only the fields set here go in the query map, and prdNos is passed separately. Size is
        // fixed at 24, and the caller cannot override siteCd, device or size.
        val params: MutableMap<String, String> = mutableMapOf()
        params["siteCd"] = "2"
        params["device"] = "app"
        params["size"] = "24"
        params["memNo"] = memNo
        return cacheApi.getRecommendHome(params, prdNos)
    }

    // 유사 상품은 시간 단위 캐시 API로 조회
    suspend fun getSimilarItem(prdNos: List<String>): Response<RecommendHomeResponse> {
        // Unlike getRecommendHome this goes through hourCacheApi and sends no memNo, so the
        // request has no member-specific field. It also fixes originPrdYn to "true" and randomYn
        // to "false".
        val params: MutableMap<String, String> = mutableMapOf()
        params["siteCd"] = "2"
        params["device"] = "app"
        params["size"] = "24"
        params["originPrdYn"] = "true"
        params["randomYn"] = "false"
        return hourCacheApi.getSimilarItem(params, prdNos)
    }

    suspend fun getPersonalizationRecommendProduct(memNo: String?): Response<PersonalizationRecommendResponse> {
        return cacheApi.getPersonalizationRecommendProduct("2", "002", memNo)
    }

    /**
     * Both logging calls forward RequestData unchanged to localDbApi, and their Response type is
     * BestResponse.
     */
    suspend fun setLocalDBClickEvent(data: RequestData): Response<BestResponse> = localDbApi.setLocalDBClickEvent(data)

    suspend fun setLocalDBPageView(data: RequestData): Response<BestResponse> = localDbApi.setLocalDBPageView(data)

    suspend fun getRecommendProductsGs039(memNo: String?): Response<RecommendProductResponse> {
        return cacheApi.getRecommendProductGs039("2", "002", memNo, "001", "001")
    }

    /**
     * 내 정보 가져오기
     */
    suspend fun fetchUserInfo(): Response<UserInfoResponse> = boriApi.getUserInfo()

    suspend fun fetchCart(): Response<CartResponse> = boriApi.getCart()

    /**
     * The memNo passed here may be null. It is the only cart call that supplies site and device
     * values, while fetchCart takes none.
     */
    suspend fun getCartList(memNo: String?): Response<CartProductResponse> {
        return boriApi.getCartList(memNo, "2", "002", "001", "001", "b_hybrid_m")
    }

    suspend fun fetchPushList(): Response<PushResponse> {
        return boriApi.getPushList()
    }

    suspend fun fetchAlarmInfo(memNo: String?): Response<AlarmInfoResponse> {
        return boriApi.getAlarmInfoV3(memNo, "2")
    }

    /**
     * V2 and V3 send the same AlarmInfo body to different endpoints, so callers choose the
     * version.
     */
    suspend fun setPushV2(alarmInfo: AlarmInfo): Response<AlarmInfoResponse> {
        return boriApi.setPushV2(alarmInfo)
    }

    suspend fun setPushV3(alarmInfo: AlarmInfo): Response<AlarmInfoResponse> {
        return boriApi.setPushV3(alarmInfo)
    }

    suspend fun putWish(wish: Wish): Response<WishResponse> {
        return boriApi.putWishes(wish)
    }

    // 브랜드 즐겨찾기 조회
    suspend fun getFavoriteBrandList(memNo: String, pageNo: Int): Response<FavoriteBrandResponse>{
        return cacheApi.getFavoriteBrandList("2", "003", memNo, pageNo)
    }

    /**
     * 좋아요 메서드
     */
    suspend fun postFavoriteBrand(favoriteBrandInfo: FavoriteBrandInfo): Response<StatusResponse> = boriApi.postFavoriteBrand(favoriteBrandInfo)

    /**
     * 좋아요 삭제
     */
    suspend fun deleteFavoriteBrand(brandCd: String, memNo: String, prdNo: String): Response<StatusResponse> = boriApi.deleteFavoriteBrand("2", "003", brandCd, memNo, prdNo)

    suspend fun fetchBestReviews(): Response<BestReviewResponse> {
        return cacheApi.getBestReviews("2")
    }

    /**
     * Each Int? flag is forwarded in declaration order between "2" and prdNo. A null stays null in
     * the call, and reordering the parameters here would silently shift values into the wrong API
     * fields.
     */
    suspend fun getMLRecommendProduct(
        gender: Int?,
        ageRange: Int?,
        bestSeller: Int?,
        fashion: Int?,
        genuine: Int?,
        shoes: Int?,
        golf: Int?,
        karina: Int?,
        riccardoBestSeller: Int?,
        ss22SaveTheEarth: Int?,
        prdNo: String,
        memNo: String?
    ): Response<RecommendMLProductResponse> {
        return cacheApi.getRecommendForYou(
            "2",
            gender,
            ageRange,
            bestSeller,
            fashion,
            genuine,
            shoes,
            golf,
            karina,
            riccardoBestSeller,
            ss22SaveTheEarth,
            prdNo,
            "002",
            memNo,
            "A",
            "b_hybrid_m"
        )
    }

    /**
     * 인기 브랜드
     */
    suspend fun fetchPopularBrands(gender: String, memNo: String): Response<PopularBrandResponse> {
        return cacheApi.getPopularBrand(
            "2",
            gender,
            "001",
            "003",
            "app",
            "b_hybrid_m",
            "001",
            memNo
        )
    }

    /**
     * 리코멘드 결과 상품 DETAIL
     */
    suspend fun fetchInIdsProducts(prdIds: String?): Response<List<BestProductDTO>> {
        // prdIds is a single nullable string passed as is, so any joining of several IDs is done
        // by the caller.
        return cacheApi.getInIdsProducts(
            prdIds,
            "2",
            "app",
            "002",
            "001",
            "001",
            "b_hybrid_m"
        )
    }

    /**
     * prdNos is one string, and the page argument is fixed at 1. This uses device "mc", unlike
     * fetchInIdsProducts, which uses "app".
     */
    suspend fun fetchComingSoonBrandProducts(prdNos: String, memNo: String): Response<PopularProductResponse> {
        return cacheApi.getComingSoonBrandProduct(prdNos, 1, "2", "mc", memNo)
    }

}
