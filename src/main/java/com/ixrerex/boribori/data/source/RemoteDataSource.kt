/*
 * Wraps four injected API interfaces in suspend functions that the rest of the data layer calls
 * instead of the APIs themselves. Most methods forward to the cache API. The hour-cache API serves
 * only similar-item lookups, and the local DB API receives click and page-view events. The main
 * API handles user info, cart, push, wish and favorite-brand writes. Each method places fixed
 * codes such as the site code "2" and a device of "mc" or "app" around the caller's arguments,
 * then returns the raw Response without inspecting its status or body. The class keeps no state of
 * its own, so no call order between methods is required.
 */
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
 * Built through constructor injection, it holds only the four API references and never reassigns
 * them.
 */
class RemoteDataSource @Inject constructor(
    private val cacheApi: BoriCacheApi,
    private val boriApi: BoriApi,
    private val localDbApi: LocalDBApi,
    private val hourCacheApi: BoriHourCacheApi
) {

    /**
     * The three fixed values after sortSeq are shared by all six best-selling methods; the
     * category form appends dpCtgrNo1 last, while the getAll form below simply omits it.
     */
    suspend fun getBestSellingProduct(limit: String, dpCtgrNo1: String, sortSeq: Int): Response<PopularProductResponse> {
        return cacheApi.getBestSellingProduct(limit, sortSeq, "2", "mc", "N", dpCtgrNo1)
    }

    suspend fun getAllBestSellingProduct(limit: String, sortSeq: Int): Response<PopularProductResponse> {
        return cacheApi.getAllBestSellingProduct(limit, sortSeq, "2", "mc", "N")
    }

    /**
     * Same call shape as getBestSellingProduct, with the fixed code "29134" added after dpCtgrNo1;
     * the getAll luxury variant sends the same code without a category.
     */
    suspend fun getBestSellingLuxuryProduct(limit: String, dpCtgrNo1: String, sortSeq: Int): Response<PopularProductResponse> {
        return cacheApi.getBestSellingLuxuryProduct(limit, sortSeq, "2", "mc", "N", dpCtgrNo1, "29134")
    }

    suspend fun getAllBestSellingLuxuryProduct(limit: String, sortSeq: Int): Response<PopularProductResponse> {
        return cacheApi.getAllBestSellingLuxuryProduct(limit, sortSeq, "2", "mc", "N", "29134")
    }

    /**
     * The outlet variants follow the luxury pattern, but the trailing fixed code is "40" in both
     * the category and the getAll form.
     */
    suspend fun getBestSellingOutletProduct(limit: String, dpCtgrNo1: String, sortSeq: Int): Response<PopularProductResponse> {
        return cacheApi.getBestSellingOutletProduct(limit, sortSeq, "2", "mc", "N", dpCtgrNo1, "40")
    }

    suspend fun getAllBestSellingOutletProduct(limit: String, sortSeq: Int): Response<PopularProductResponse> {
        return cacheApi.getAllBestSellingOutletProduct(limit, sortSeq, "2", "mc", "N", "40")
    }

    /**
     * strPrc and endPrc are nullable and are passed through unchanged, so a null reaches the API
     * as null. The "Y" value sits between dpCtgrNo1 and the prices.
     */
    suspend fun getBestSellingGiftProduct(limit: String, dpCtgrNo1: String, sortSeq: Int, strPrc: Int?, endPrc: Int?): Response<PopularProductResponse> {
        return cacheApi.getBestSellingGiftProduct(limit, sortSeq, "2", "mc", "N", dpCtgrNo1, "Y", strPrc, endPrc)
    }

    /**
     * Without a category, "Y" follows the three shared fixed values directly, and the nullable
     * price bounds are still forwarded as given.
     */
    suspend fun getAllBestSellingGiftProduct(limit: String, sortSeq: Int, strPrc: Int?, endPrc: Int?): Response<PopularProductResponse> {
        return cacheApi.getAllBestSellingGiftProduct(limit, sortSeq, "2", "mc", "N", "Y", strPrc, endPrc)
    }

    /**
     * Copies params into a new map, so the caller's map is never modified; siteCd and device are
     * written after putAll, so they override any caller values. Example: {keyword=a, siteCd=9} is
     * sent as {keyword=a, siteCd=2, device=mc}.
     */
    suspend fun getSearchList(params: Map<String, String>): Response<SearchListResponse> {
        var searchParams: MutableMap<String, String> = mutableMapOf()
        searchParams.putAll(params)
        searchParams["siteCd"] = "2"
        searchParams["device"] = "mc"
        return cacheApi.getSearchList(searchParams)
    }

    /**
     * Uses the same copy-then-override pattern as getSearchList, but calls the brand search
     * endpoint and returns a SearchResponse.
     */
    suspend fun getBrandSearchList(params: Map<String, String>): Response<SearchResponse> {
        var searchParams: MutableMap<String, String> = mutableMapOf()
        searchParams.putAll(params)
        searchParams["siteCd"] = "2"
        searchParams["device"] = "mc"
        return cacheApi.getBrandSearchList(searchParams)
    }

    /**
     * Uses the same copy-then-override pattern again for the gnb search endpoint, so siteCd and
     * device can never be set by the caller.
     */
    suspend fun getGnbSearchList(params: Map<String, String>): Response<SearchResponse> {
        var searchParams: MutableMap<String, String> = mutableMapOf()
        searchParams.putAll(params)
        searchParams["siteCd"] = "2"
        searchParams["device"] = "mc"
        return cacheApi.getGnbSearchList(searchParams)
    }

    /**
     * Only the site code is added, ahead of range and limit; no device value is sent.
     */
    suspend fun getPopularKeyword(range: String, limit: String): Response<PopularKeywordResponse> {
        return cacheApi.getAllPopularKeyword("2", range, limit)
    }

    /**
     * Sends device "app" and no site code. The four strings are forwarded as prdLimit, range,
     * limit, sortSeq, so swapping same-typed arguments at a call site compiles but sends wrong
     * values.
     */
    suspend fun getPopularKeywordProducts(prdLimit: String, range: String, limit: String, sortSeq: String): Response<PopularKeywordResponse> {
        return cacheApi.getPopularKeywordProducts("app", prdLimit, range, limit, sortSeq)
    }

    /**
     * The sort value is fixed at 1 and the device at "app"; keyword and gndCd follow the fixed
     * values.
     */
    suspend fun getPopularProduct(keyword: String, limit: String, gndCd: String): Response<PopularProductResponse> {
        return cacheApi.getPopularProduct(limit, 1, "2", "app", keyword, gndCd)
    }

    /**
     * The sort value here is fixed at 12, unlike the 1 in getPopularProduct, and no gender code is
     * sent.
     */
    suspend fun getAllPopularProduct(keyword: String, limit: String): Response<PopularProductResponse> {
        return cacheApi.getAllPopularProduct(limit, 12, "2", "app", keyword)
    }

    /**
     * Gs055 and Gs056 both send sort 12, device "mc" and "N", and they differ only in the fixed
     * code passed last.
     */
    suspend fun getPopularProductGs055(limit: String): Response<PopularProductResponse> {
        return cacheApi.getPopularProductGs055(limit, 12, "2", "mc", "N", "28802")
    }

    suspend fun getPopularProductGs056(limit: String): Response<PopularProductResponse> {
        return cacheApi.getPopularProductGs056(limit, 12, "2", "mc", "N", "28812")
    }

    /**
     * Only the site code is sent.
     */
    suspend fun getMobile(): Response<BoriResponse> {
        return cacheApi.getMobile("2")
    }

    suspend fun getCategoryGroup(): Response<CategoryGroupResponse> {
        return cacheApi.getCategoryGroup()
    }

    /**
     * sortCd and planType are Ints, forwarded after the site code in that order.
     */
    suspend fun getPlanList(sortCd: Int, planType: Int): Response<PlanResponse> {
        return cacheApi.getPlanList(
            "2",
            sortCd,
            planType
        )
    }

    /**
     * All paging values are strings passed through unchecked, so an empty or non-numeric limit or
     * offset reaches the server unchanged.
     */
    suspend fun getBrandProducts(brandCd: String, limit: String, offset: String, productSort: String): Response<BrandProductResponse> {
        return cacheApi.getBrandProducts("app", brandCd, limit, offset, productSort)
    }

    /**
     * getAllTemplate and getTemplate send the same leading "002" and "2"; only getTemplate appends
     * gndCd.
     */
    suspend fun getAllTemplate(categoryNo: String, templateNo: String): Response<TemplateResponse> {
        return cacheApi.getAllTemplate("002", "2", categoryNo, templateNo)
    }

    suspend fun getTemplate(categoryNo: String, templateNo: String, gndCd: String): Response<TemplateResponse> {
        return cacheApi.getTemplate("002", "2", categoryNo, templateNo, gndCd)
    }

    /**
     * getSettingKeyword and getEndPopup send the same five trailing fixed values. getEndPopup puts
     * a fixed value in the first position, where this method puts cornerCd.
     */
    suspend fun getSettingKeyword(cornerCd: String): Response<TemplateByCornerCdResponse> {
        return cacheApi.getSettingKeyword(cornerCd, "001", "003", "001", "b_hybrid_m", "2")
    }

    suspend fun getEndPopup(): Response<TemplateResponse> {
        return cacheApi.getEndPopup("D28688", "001", "003", "001", "b_hybrid_m", "2")
    }

    suspend fun getAllPopularBrandKeyword(brandCd: String): Response<PopularKeywordResponse> {
        return cacheApi.getAllPopularBrandKeyword(brandCd)
    }

    /**
     * All three arguments may be null and are forwarded unchanged after the site code.
     */
    suspend fun getNewBrandPrdList(gndCd: String?, pageNo: String?, pageSize: String?): Response<NewBrandResponse> {
        return cacheApi.getNewBrandPrdList("2", gndCd, pageNo, pageSize)
    }

    /**
     * The name differs from the cache API method it calls; "2" and "003" precede the caller's
     * three values.
     */
    suspend fun getBestCtgrWithRecmPrdList(dealBestYn: String, dispCtgrNo: String, tmpltCornerMapNo: String): Response<BestCtgrWithRecmPrdResponse> {
        return cacheApi.getBestCategoryWithMDProduct("2", "003", dealBestYn, dispCtgrNo, tmpltCornerMapNo)
    }

    /**
     * Forwards the caller's six strings in declaration order after the site code; getBestList
     * takes the same six and adds icnSet and sort.
     */
    suspend fun getBestGs057List(interval: String
                                 , dealYn: String, dispCtgr: String, bestCtgr: String, age: String
                                 , limit: String): Response<BestResponse>{
        return cacheApi.getBestGs057List("2", interval, dealYn, dispCtgr, bestCtgr, age, limit)
    }

    suspend fun getBestList(interval: String
                            , dealYn: String, dispCtgr: String, bestCtgr: String, age: String, limit: String
                            , icnSet: String, sort: String): Response<BestResponse>{
        return cacheApi.getBestList("2", interval, dealYn, dispCtgr, bestCtgr, age, limit, icnSet, sort)
    }

    /**
     * The one-argument overload fixes interval at "24" and dealYn at "N". It is otherwise identical to
     * the overload below, which takes interval and dealYn from the caller.
     */
    suspend fun getBestBrandList(limit: String): Response<BestBrandResponse>{
        return cacheApi.getBestBrandList("2", "24", "N", limit, "002", "001", "001")
    }

    suspend fun getBestBrandList(interval: String, dealYn: String, limit: String): Response<BestBrandResponse>{
        // Both overloads append the same three fixed codes after limit, so a change to one must be
        // matched in the other.
        return cacheApi.getBestBrandList("2", interval, dealYn, limit, "002", "001", "001")
    }

    /**
     * inputKeyword may be null and is sent as given, with only the site code in front of it.
     */
    suspend fun getSearchAutoComplete(inputKeyword: String?): Response<SearchAutoCompleteResponse>{
        return cacheApi.getSearchAutoComplete("2", inputKeyword)
    }

    suspend fun getBrandSearchAutoComplete(inputKeyword: String?): Response<SearchAutoCompleteResponse>{
        // The brand variant places "002" and "brand" before the keyword and two fixed codes after
        // it.
        return cacheApi.getBrandSearchAutoComplete("2", "002", "brand", inputKeyword, "001", "001")
    }

    suspend fun getSearchBrandKeyword(countryCd: String, langCd: String, ctgrCd: String, limit: String, sort: String): Response<SearchBrandKeywordResponse>{
        // The caller's five strings follow "2" and "003" in declaration order.
        return cacheApi.getSearchBrandKeyword("2", "003", countryCd, langCd, ctgrCd, limit, sort)
    }

    suspend fun getPopularMdRecommendProductList(dispCtgrNo: String): Response<RecommendMdPrdResponse>{
        // The method name differs from the cache API method getRecommendMDProduct that it calls.
        return cacheApi.getRecommendMDProduct("2", "003", dispCtgrNo)
    }

    /**
     * sortSeq is a String here, unlike the Int sortSeq of the best-selling methods; the device is
     * "app".
     */
    suspend fun getRecommendBrandPrdList(
        sortSeq: String, brandCd: String, limit: String): Response<RecommendBrandPrdResponse>{
        return cacheApi.getRecommendBrandProduct(
            "2", "app", sortSeq, brandCd, limit
        )
    }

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
        userAgent: String?
    ): Response<RecommendResponse> {
        // All ten caller values are nullable and pass through in declaration order after "2",
        // "app" and "002"; placeId is the only Int among them.
        return cacheApi.getRecommend("2", "app", "002", deviceId, sessionId, customerId, addr, age, gender, kidAge, kidGender, placeId, userAgent)
    }

    suspend fun getRecommendHome(prdNos: List<String>, memNo: String): Response<RecommendHomeResponse> {
        // Builds a fresh map on each call with siteCd "2", device "app", size "24" and the
        // caller's memNo; prdNos travels as a separate argument, not as a map entry.
        val params: MutableMap<String, String> = mutableMapOf()
        params["siteCd"] = "2"
        params["device"] = "app"
        params["size"] = "24"
        params["memNo"] = memNo
        return cacheApi.getRecommendHome(params, prdNos)
    }

    // 유사 상품은 시간 단위 캐시 API로 조회
    suspend fun getSimilarItem(prdNos: List<String>): Response<RecommendHomeResponse> {
        // Differs from getRecommendHome by sending no memNo and by adding originPrdYn "true" and
        // randomYn "false" as strings.
        val params: MutableMap<String, String> = mutableMapOf()
        params["siteCd"] = "2"
        params["device"] = "app"
        params["size"] = "24"
        params["originPrdYn"] = "true"
        params["randomYn"] = "false"
        return hourCacheApi.getSimilarItem(params, prdNos)
    }

    suspend fun getPersonalizationRecommendProduct(memNo: String?): Response<PersonalizationRecommendResponse> {
        // memNo may be null and is forwarded unchanged.
        return cacheApi.getPersonalizationRecommendProduct("2", "002", memNo)
    }

    /**
     * Both local DB methods pass the RequestData through untouched and are typed to return
     * BestResponse.
     */
    suspend fun setLocalDBClickEvent(data: RequestData): Response<BestResponse> = localDbApi.setLocalDBClickEvent(data)

    suspend fun setLocalDBPageView(data: RequestData): Response<BestResponse> = localDbApi.setLocalDBPageView(data)

    suspend fun getRecommendProductsGs039(memNo: String?): Response<RecommendProductResponse> {
        // memNo may be null; it sits between "002" and the two trailing fixed codes.
        return cacheApi.getRecommendProductGs039("2", "002", memNo, "001", "001")
    }

    /**
     * 내 정보 가져오기
     */
    suspend fun fetchUserInfo(): Response<UserInfoResponse> = boriApi.getUserInfo()

    /**
     * Takes no arguments, unlike getCartList, which sends a member number and fixed codes.
     */
    suspend fun fetchCart(): Response<CartResponse> = boriApi.getCart()

    suspend fun getCartList(memNo: String?): Response<CartProductResponse> {
        // Calls the main API rather than the cache API; memNo may be null.
        return boriApi.getCartList(memNo, "2", "002", "001", "001", "b_hybrid_m")
    }

    suspend fun fetchPushList(): Response<PushResponse> {
        return boriApi.getPushList()
    }

    suspend fun fetchAlarmInfo(memNo: String?): Response<AlarmInfoResponse> {
        // Reads through the V3 alarm endpoint with the site code; for writes, both setPushV2 and
        // setPushV3 accept the same AlarmInfo body.
        return boriApi.getAlarmInfoV3(memNo, "2")
    }

    suspend fun setPushV2(alarmInfo: AlarmInfo): Response<AlarmInfoResponse> {
        return boriApi.setPushV2(alarmInfo)
    }

    suspend fun setPushV3(alarmInfo: AlarmInfo): Response<AlarmInfoResponse> {
        return boriApi.setPushV3(alarmInfo)
    }

    suspend fun putWish(wish: Wish): Response<WishResponse> {
        // Sends the Wish as given; the method name is singular while the API method is putWishes.
        return boriApi.putWishes(wish)
    }

    // 브랜드 즐겨찾기 조회
    suspend fun getFavoriteBrandList(pageNo: String, pageSize: Int): Response<FavoriteBrandResponse>{
        // pageNo is a String and pageSize an Int. This read goes to the cache API, while
        // postFavoriteBrand and deleteFavoriteBrand go to the main API.
        return cacheApi.getFavoriteBrandList("2", "003", pageNo, pageSize)
    }

    /**
     * 좋아요 메서드
     */
    suspend fun postFavoriteBrand(favoriteBrandInfo: FavoriteBrandInfo): Response<StatusResponse> = boriApi.postFavoriteBrand(favoriteBrandInfo)

    /**
     * 좋아요 삭제
     */
    suspend fun deleteFavoriteBrand(brandCd: String, countryCd: String, langCd: String): Response<StatusResponse> = boriApi.deleteFavoriteBrand("2", "003", brandCd, countryCd, langCd)

    suspend fun fetchBestReviews(): Response<BestReviewResponse> {
        // Only the site code is sent.
        return cacheApi.getBestReviews("2")
    }

    /**
     * Each Int? flag is forwarded in declaration order between "2" and size. A null stays null in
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
        size: String,
        memNo: String?
    ): Response<RecommendMLProductResponse> {
        // After size come the fixed "002", then memNo, then two more fixed values, so memNo is the
        // second of the four trailing arguments.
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
            size,
            "002",
            memNo,
            "A",
            "b_hybrid_m"
        )
    }

    /**
     * 인기 브랜드
     */
    suspend fun fetchPopularBrands(interval: String, limit: String): Response<PopularBrandResponse> {
        // Five fixed values sit between interval and limit, and limit is the final argument.
        return cacheApi.getPopularBrand(
            "2",
            interval,
            "001",
            "003",
            "app",
            "b_hybrid_m",
            "001",
            limit
        )
    }

    /**
     * 리코멘드 결과 상품 DETAIL
     */
    suspend fun fetchInIdsProducts(prdIds: String?): Response<List<BestProductDTO>> {
        // prdIds is a single nullable string rather than a list and is passed first; the response
        // body is a bare list, not a wrapper object.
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
     * limit is one string, and the sortSeq argument is fixed at 1. This uses device "mc", unlike
     * fetchInIdsProducts, which uses "app".
     */
    suspend fun fetchComingSoonBrandProducts(limit: String, brandCd: String): Response<PopularProductResponse> {
        // brandCd goes last, after the fixed site code and device.
        return cacheApi.getComingSoonBrandProduct(limit, 1, "2", "mc", brandCd)
    }

}
