/*
 * Declares Retrofit GET calls for recommendations, brand lists, product lookups, app settings and
 * popups, templates, plans, best-seller rankings and search. Each method is a Kotlin suspend
 * function seen from Java: it takes a trailing Continuation, returns Object and delivers a
 * Retrofit Response around the decoded body. Many methods hit the same path and differ only in
 * which query parameters they send and which response type decodes the JSON; searches/prdList/
 * alone backs sixteen of them. Nullable parameters are left out of the URL when null, while int
 * parameters are always sent. The @QueryMap methods leave it to the caller to assemble the
 * parameters.
 */
package com.ixrerex.boribori.api;

import com.ixrerex.boribori.data.model.BestBrandResponse;
import com.ixrerex.boribori.data.model.BestCtgrWithRecmPrdResponse;
import com.ixrerex.boribori.data.model.BestProductDTO;
import com.ixrerex.boribori.data.model.BestResponse;
import com.ixrerex.boribori.data.model.BestReviewResponse;
import com.ixrerex.boribori.data.model.BoriResponse;
import com.ixrerex.boribori.data.model.BrandProductResponse;
import com.ixrerex.boribori.data.model.CategoryGroupResponse;
import com.ixrerex.boribori.data.model.FavoriteBrandResponse;
import com.ixrerex.boribori.data.model.NewBrandResponse;
import com.ixrerex.boribori.data.model.PersonalizationRecommendResponse;
import com.ixrerex.boribori.data.model.PlanResponse;
import com.ixrerex.boribori.data.model.PopularBrandResponse;
import com.ixrerex.boribori.data.model.PopularKeywordResponse;
import com.ixrerex.boribori.data.model.PopularProductResponse;
import com.ixrerex.boribori.data.model.RecommendBrandPrdResponse;
import com.ixrerex.boribori.data.model.RecommendHomeResponse;
import com.ixrerex.boribori.data.model.RecommendMLProductResponse;
import com.ixrerex.boribori.data.model.RecommendMdPrdResponse;
import com.ixrerex.boribori.data.model.RecommendProductResponse;
import com.ixrerex.boribori.data.model.RecommendResponse;
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse;
import com.ixrerex.boribori.data.model.SearchBrandKeywordResponse;
import com.ixrerex.boribori.data.model.SearchListResponse;
import com.ixrerex.boribori.data.model.SearchResponse;
import com.ixrerex.boribori.data.model.TemplateByCornerCdResponse;
import com.ixrerex.boribori.data.model.TemplateResponse;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Several paths end in a slash. Retrofit resolves each relative path against the base URL exactly
 * as written, so adding or removing that slash changes the URL requested.
 */
public interface BoriCacheApi {

    // - 추천 ----------------------------------------------------------------------------------------------------------------
    @GET("display/recommend/V2/personalizationRecommend/")
    @NotNull
    Object getPersonalizationRecommendProduct(@Query("siteCd") @NotNull String siteCd, @Query("deviceCd") @Nullable String deviceCd, @Query("memNo") @Nullable String memNo,
                                              @NotNull Continuation<? super Response<PersonalizationRecommendResponse>> continuation);

    /**
     * Takes the same siteCd, deviceCd and memNo as getPersonalizationRecommendProduct above, plus
     * two nullable source codes. Each null argument is omitted, so a call with every nullable
     * argument null sends only siteCd.
     */
    @GET("display/recommend/V2/todayRecommend/")
    @NotNull
    Object getRecommendProductGs039(@Query("siteCd") @NotNull String siteCd, @Query("deviceCd") @Nullable String deviceCd, @Query("memNo") @Nullable String memNo,
                                    @Query("sourceCd") @Nullable String sourceCd, @Query("sourceDetailCd") @Nullable String sourceDetailCd,
                                    @NotNull Continuation<? super Response<RecommendProductResponse>> continuation);

    // - 브랜드 - 브랜드 리스트 ----------------------------------------------------------------------------------------------
    @GET("display/code/DP062")
    @NotNull
    Object getCategoryGroup(@NotNull Continuation<? super Response<CategoryGroupResponse>> continuation);

    /**
     * pageNo is a String while pageSize is an int, so pageSize is always sent, even as 0. For
     * example, pageNo "1" with pageSize 20 ends the query with pageNo=1&pageSize=20 after siteCd
     * and deviceCd.
     */
    @GET("product/products/favoriteBrandList")
    @NotNull
    Object getFavoriteBrandList(@Query("siteCd") @NotNull String siteCd, @Query("deviceCd") @NotNull String deviceCd, @Query("pageNo") @NotNull String pageNo, @Query("pageSize") int pageSize,
                                @NotNull Continuation<? super Response<FavoriteBrandResponse>> continuation);

    /**
     * All four parameters are nullable, including the paging fields, which are strings here. A
     * call that passes only siteCd sends no paging parameters at all.
     */
    @GET("product/products/newBrandPrdList")
    @NotNull
    Object getNewBrandPrdList(@Query("siteCd") @Nullable String siteCd, @Query("gndCd") @Nullable String gndCd,
                              @Query("pageNo") @Nullable String pageNo, @Query("pageSize") @Nullable String pageSize,
                              @NotNull Continuation<? super Response<NewBrandResponse>> continuation);

    /**
     * Queries the shared product-list path filtered by the required brandCd. sortSeq is an int and
     * therefore always present, while device is dropped when null. The reply decodes as
     * PopularProductResponse, the type used by most of the prdList methods below.
     */
    @GET("searches/prdList/")
    @NotNull
    Object getComingSoonBrandProduct(@Query("limit") @NotNull String limit, @Query("sortSeq") int sortSeq, @Query("siteCd") @NotNull String siteCd, @Query("device") @Nullable String device,
                                     @Query("brandCd") @NotNull String brandCd, @NotNull Continuation<? super Response<PopularProductResponse>> continuation);

    // - 브랜드 - 브랜드관 상품 ----------------------------------------------------------------------------------------------
    @GET("product/best/ctgrWithRecmPrd/")
    @NotNull
    Object getBestCategoryWithMDProduct(@Query("siteCd") @Nullable String siteCd, @Query("deviceCd") @Nullable String deviceCd, @Query("dealBestYn") @Nullable String dealBestYn,
                                        @Query("dispCtgrNo") @Nullable String dispCtgrNo, @Query("tmpltCornerMapNo") @Nullable String tmpltCornerMapNo,
                                        @NotNull Continuation<? super Response<BestCtgrWithRecmPrdResponse>> continuation);

    /**
     * Hits the same path as getBestCategoryWithMDProduct above but sends neither dealBestYn nor
     * tmpltCornerMapNo. It decodes into RecommendMdPrdResponse, so the reply from this path is
     * read through a different model. All three parameters may be null and are then omitted.
     */
    @GET("product/best/ctgrWithRecmPrd/")
    @NotNull
    Object getRecommendMDProduct(@Query("siteCd") @Nullable String siteCd, @Query("deviceCd") @Nullable String deviceCd, @Query("dispCtgrNo") @Nullable String dispCtgrNo,
                                 @NotNull Continuation<? super Response<RecommendMdPrdResponse>> continuation);

    // - 상품 정보 -----------------------------------------------------------------------------------------------------------
    @GET("searches/inIdsProducts/")
    @NotNull
    Object getInIdsProducts(@Query("prd_no") @Nullable String prd_no, @Query("siteCd") @NotNull String siteCd, @Query("device") @Nullable String device,
                                     @Query("deviceCd") @NotNull String deviceCd, @Query("countryCd") @NotNull String countryCd,
                                     @Query("langCd") @NotNull String langCd, @Query("mandM") @NotNull String mandM,
                                     @NotNull Continuation<? super Response<List<BestProductDTO>>> continuation);

    // - 앱 설정 -------------------------------------------------------------------------------------------------------------
    @GET("display/mobile/info")
    @NotNull
    Object getMobile(@Query("siteCd") @NotNull String siteCd, @NotNull Continuation<? super Response<BoriResponse>> continuation);

    // - 앱 설정의 팝업 -------------------------------------------------------------------------------------------------------
    @GET("display/templates/templateByCornerCd")
    @NotNull
    Object getSettingKeyword(@Query("cornerCd") @NotNull String cornerCd, @Query("countryCd") @NotNull String countryCd, @Query("deviceCd") @NotNull String deviceCd,
                             @Query("langCd") @NotNull String langCd, @Query("mandM") @NotNull String mandM, @Query("siteCd") @NotNull String siteCd,
                             @NotNull Continuation<? super Response<TemplateByCornerCdResponse>> continuation);

    /**
     * Every parameter is nullable, so any subset of the six codes can be sent. By contrast,
     * getSettingKeyword above declares all six of its codes non-null, so each of them always
     * appears.
     */
    @GET("display/mobile/endPopup")
    @NotNull
    Object getEndPopup(@Query("categoryCd") @Nullable String categoryCd, @Query("countryCd") @Nullable String countryCd, @Query("deviceCd") @Nullable String deviceCd,
                       @Query("langCd") @Nullable String langCd, @Query("mandM") @Nullable String mandM, @Query("siteCd") @Nullable String siteCd,
                       @NotNull Continuation<? super Response<TemplateResponse>> continuation);

    /**
     * Uses the same path and TemplateResponse type as getTemplate at the end of the interface, but
     * sends no gndCd; getTemplate adds it as a required parameter. getEndPopup also decodes into
     * TemplateResponse, from a different path.
     */
    @GET("display/mobile/templates")
    @NotNull
    Object getAllTemplate(@Query("deviceCd") @NotNull String deviceCd, @Query("siteCd") @NotNull String siteCd, @Query("categoryNo") @NotNull String categoryNo,
                          @Query("templateNo") @NotNull String templateNo, @NotNull Continuation<? super Response<TemplateResponse>> continuation);

    // - 메인 ----------------------------------------------------------------------------------------------------------------
    @GET("display/plans/planDispList")
    @NotNull
    Object getPlanList(@Query("siteCd") @NotNull String siteCd, @Query("sortCd") int sortCd, @Query("planType") int planType,
                       @NotNull Continuation<? super Response<PlanResponse>> continuation);

    // - Best ----------------------------------------------------------------------------------------------------------------
    @GET("searches/best/")
    @NotNull
    Object getBestList(@Query("siteCd") @Nullable String siteCd, @Query("interval") @Nullable String interval,
                            @Query("dealYn") @Nullable String dealYn, @Query("dispCtgr") @NotNull String dispCtgr,
                            @Query("bestCtgr") @Nullable String bestCtgr, @Query("age") @Nullable String age,
                            @Query("limit") @Nullable String limit, @Query("icnSet") @Nullable String icnSet, @Query("sort") @Nullable String sort,
                            @NotNull Continuation<? super Response<BestResponse>> continuation);

    /**
     * Sends the same request as getBestList above, minus icnSet and sort. dispCtgr is the only
     * required code in both methods; the other filters are dropped from the URL when null.
     */
    @GET("searches/best/")
    @NotNull
    Object getBestGs057List(@Query("siteCd") @Nullable String siteCd, @Query("interval") @Nullable String interval,
                            @Query("dealYn") @Nullable String dealYn, @Query("dispCtgr") @NotNull String dispCtgr,
                            @Query("bestCtgr") @Nullable String bestCtgr, @Query("age") @Nullable String age,
                            @Query("limit") @Nullable String limit, @NotNull Continuation<? super Response<BestResponse>> continuation);

    /**
     * The first four filters may be null and are then omitted. deviceCd, countryCd and langCd are
     * required and always sent. limit is a string, so a numeric count is converted to text before
     * the call.
     */
    @GET("searches/bestBrand/")
    @NotNull
    Object getBestBrandList(@Query("siteCd") @Nullable String siteCd, @Query("interval") @Nullable String interval, @Query("dealYn") @Nullable String dealYn,
                            @Query("limit") @Nullable String limit, @Query("deviceCd") @NotNull String deviceCd, @Query("countryCd") @NotNull String countryCd,
                            @Query("langCd") @NotNull String langCd, @NotNull Continuation<? super Response<BestBrandResponse>> continuation);

    /**
     * Takes only siteCd, so every call for a given site requests the same URL.
     */
    @GET("searches/bestReviews/")
    @NotNull
    Object getBestReviews(@Query("siteCd") @NotNull String siteCd, @NotNull Continuation<? super Response<BestReviewResponse>> continuation);

    // - 쇼핑 비서 -----------------------------------------------------------------------------------------------------------
    @GET("recommend/home")
    @NotNull
    Object getRecommendHome(@QueryMap @NotNull Map<String, String> options, @Query("prdNo") @NotNull List<String> productNoArray,
                                 @NotNull Continuation<? super Response<RecommendHomeResponse>> continuation);

    /**
     * Ten separate Integer parameters share the name prdNo, so Retrofit repeats prdNo once for
     * each non-null value, in declaration order. For example, 11, 22 and eight nulls yield
     * prdNo=11&prdNo=22, which caps a call at ten numbers. getRecommendHome above repeats prdNo
     * once per element of its List instead, and merges in the caller's option map.
     */
    @GET("recommend/recommendforyou")
    @NotNull
    Object getRecommendForYou(@Query("siteCd") @NotNull String siteCd,
                              @Query("prdNo") @Nullable Integer productNo1, @Query("prdNo") @Nullable Integer productNo2, @Query("prdNo") @Nullable Integer productNo3,
                              @Query("prdNo") @Nullable Integer productNo4, @Query("prdNo") @Nullable Integer productNo5, @Query("prdNo") @Nullable Integer productNo6,
                              @Query("prdNo") @Nullable Integer productNo7, @Query("prdNo") @Nullable Integer productNo8, @Query("prdNo") @Nullable Integer productNo9,
                              @Query("prdNo") @Nullable Integer productNo10,
                              @Query("size") @NotNull String size, @Query("deviceCd") @NotNull String deviceCd, @Query("memNo") @Nullable String memNo,
                              @Query("deviceType") @Nullable String deviceType, @Query("mandM") @Nullable String mandM,
                              @NotNull Continuation<? super Response<RecommendMLProductResponse>> continuation);

    // - 검색 ----------------------------------------------------------------------------------------------------------------
    @GET("searches/ARK/")
    @NotNull
    Object getSearchAutoComplete(@Query("siteCd") @NotNull String siteCd, @Query("keyword") @Nullable String keyword, @NotNull Continuation<? super Response<SearchAutoCompleteResponse>> continuation);

    /**
     * Every parameter except siteCd may be null and is then left out. placeId is an Integer rather
     * than a String, so a non-null value is sent as its decimal text.
     */
    @GET("searches/recommend/")
    @NotNull
    Object getRecommend(@Query("siteCd") @NotNull String siteCd, @Query("device") @Nullable String device, @Query("deviceCd") @Nullable String deviceCd, @Query("deviceId") @Nullable String deviceId,
                        @Query("sessionId") @Nullable String sessionId, @Query("customerId") @Nullable String customerId, @Query("addr") @Nullable String addr,
                        @Query("age") @Nullable String age, @Query("gender") @Nullable String gender, @Query("kidAge") @Nullable String kidAge, @Query("kidGender") @Nullable String kidGender,
                        @Query("placeId") @Nullable Integer placeId, @Query("userAgent") @Nullable String userAgent,
                        @NotNull Continuation<? super Response<RecommendResponse>> continuation);

    /**
     * All five parameters are required strings, including limit and offset, so the caller converts
     * numeric paging values to text before the call.
     */
    @GET("searches/brandInProducts/")
    @NotNull
    Object getBrandProducts(@Query("device") @NotNull String device, @Query("brandCd") @NotNull String brandCd, @Query("limit") @NotNull String limit,
                                 @Query("offset") @NotNull String offset, @Query("productSort") @NotNull String productSort,
                                 @NotNull Continuation<? super Response<BrandProductResponse>> continuation);

    /**
     * Only ctgrCd may be null, and it is dropped from the query when it is. The locale, device,
     * limit and sort codes are always sent.
     */
    @GET("searches/brandShop/")
    @NotNull
    Object getSearchBrandKeyword(@Query("siteCd") @NotNull String siteCd, @Query("deviceCd") @NotNull String deviceCd, @Query("countryCd") @NotNull String countryCd,
                                      @Query("langCd") @NotNull String langCd, @Query("ctgrCd") @Nullable String ctgrCd, @Query("limit") @NotNull String limit, @Query("sort") @NotNull String sort,
                                      @NotNull Continuation<? super Response<SearchBrandKeywordResponse>> continuation);

    /**
     * Shares its path with getAllPopularKeyword below but sends only brandCd. Both methods, like
     * getPopularKeywordProducts, decode into PopularKeywordResponse.
     */
    @GET("searches/popularKeyword/")
    @NotNull
    Object getAllPopularBrandKeyword(@Query("brandCd") @NotNull String brandCd, @NotNull Continuation<? super Response<PopularKeywordResponse>> continuation);

    @GET("searches/prdList/")
    @NotNull
    Object getBrandSearchList(@QueryMap @NotNull Map<String, String> options, @NotNull Continuation<? super Response<SearchResponse>> continuation);

    /**
     * Only device may be null. The other seven codes are required and always sent, and interval
     * and limit are passed as strings.
     */
    @GET("searches/popularBrand/")
    @NotNull
    Object getPopularBrand(@Query("siteCd") @NotNull String siteCd, @Query("interval") @NotNull String interval, @Query("countryCd") @NotNull String countryCd,
                                @Query("deviceCd") @NotNull String deviceCd, @Query("device") @Nullable String device, @Query("mandM") @NotNull String mandM,
                                @Query("langCd") @NotNull String langCd, @Query("limit") @NotNull String limit,
                                @NotNull Continuation<? super Response<PopularBrandResponse>> continuation);

    /**
     * strPrc and endPrc are nullable Integers, so either price bound can be left off while giftYn
     * stays required. getBestSellingGiftProduct below sends the same request with dpCtgrNo1 added.
     */
    @GET("searches/prdList/")
    @NotNull
    Object getAllBestSellingGiftProduct(@Query("limit") @NotNull String limit, @Query("sortSeq") int sortSeq, @Query("siteCd") @NotNull String siteCd,
                                             @Query("device") @Nullable String device, @Query("typoYn") @Nullable String typoYn, @Query("giftYn") @NotNull String giftYn,
                                             @Query("strPrc") @Nullable Integer strPrc, @Query("endPrc") @Nullable Integer endPrc,
                                             @NotNull Continuation<? super Response<PopularProductResponse>> continuation);

    /**
     * Adds a required dpCtgrNo1 to the getAllBestSellingGiftProduct parameters. Each price bound
     * is sent on its own terms: strPrc 10000 with endPrc null puts strPrc=10000 in the query and
     * no endPrc.
     */
    @GET("searches/prdList/")
    @NotNull
    Object getBestSellingGiftProduct(@Query("limit") @NotNull String limit, @Query("sortSeq") int sortSeq, @Query("siteCd") @NotNull String siteCd,
                                          @Query("device") @Nullable String device, @Query("typoYn") @Nullable String typoYn, @Query("dpCtgrNo1") @NotNull String dpCtgrNo1,
                                          @Query("giftYn") @NotNull String giftYn, @Query("strPrc") @Nullable Integer strPrc, @Query("endPrc") @Nullable Integer endPrc,
                                          @NotNull Continuation<? super Response<PopularProductResponse>> continuation);

    /**
     * Filters by dpCtgrNo2 only. getBestSellingLuxuryProduct below adds dpCtgrNo1, so the two
     * requests differ by that one extra required parameter.
     */
    @GET("searches/prdList/")
    @NotNull
    Object getAllBestSellingLuxuryProduct(@Query("limit") @NotNull String limit, @Query("sortSeq") int sortSeq, @Query("siteCd") @NotNull String siteCd,
                                               @Query("device") @Nullable String device, @Query("typoYn") @Nullable String typoYn, @Query("dpCtgrNo2") @NotNull String dpCtgrNo2,
                                               @NotNull Continuation<? super Response<PopularProductResponse>> continuation);

    /**
     * Sends both dpCtgrNo1 and dpCtgrNo2 as required values, on top of the limit, sortSeq, siteCd,
     * device and typoYn shared by the other best-selling queries.
     */
    @GET("searches/prdList/")
    @NotNull
    Object getBestSellingLuxuryProduct(@Query("limit") @NotNull String limit, @Query("sortSeq") int sortSeq, @Query("siteCd") @NotNull String siteCd,
                                            @Query("device") @Nullable String device, @Query("typoYn") @Nullable String typoYn, @Query("dpCtgrNo1") @NotNull String dpCtgrNo1,
                                            @Query("dpCtgrNo2") @NotNull String dpCtgrNo2,
                                            @NotNull Continuation<? super Response<PopularProductResponse>> continuation);

    /**
     * dscRt is a nullable string. When it is null, this request has exactly the shape of
     * getAllBestSellingProduct's; a non-null value is added to the query as given.
     */
    @GET("searches/prdList/")
    @NotNull
    Object getAllBestSellingOutletProduct(@Query("limit") @NotNull String limit, @Query("sortSeq") int sortSeq, @Query("siteCd") @NotNull String siteCd,
                                               @Query("device") @Nullable String device, @Query("typoYn") @Nullable String typoYn, @Query("dscRt") @Nullable String dscRt,
                                               @NotNull Continuation<? super Response<PopularProductResponse>> continuation);

    /**
     * Adds a required dpCtgrNo1 to the outlet query. When dscRt is null, the request matches the
     * shape of getBestSellingProduct's.
     */
    @GET("searches/prdList/")
    @NotNull
    Object getBestSellingOutletProduct(@Query("limit") @NotNull String limit, @Query("sortSeq") int sortSeq, @Query("siteCd") @NotNull String siteCd,
                                            @Query("device") @Nullable String device, @Query("typoYn") @Nullable String typoYn, @Query("dpCtgrNo1") @NotNull String dpCtgrNo1,
                                            @Query("dscRt") @Nullable String dscRt,
                                            @NotNull Continuation<? super Response<PopularProductResponse>> continuation);

    /**
     * This is the base form of the best-selling prdList queries: limit, an int sortSeq, siteCd,
     * and the nullable device and typoYn. The gift, luxury and outlet variants send these same
     * five and add their own filters.
     */
    @GET("searches/prdList/")
    @NotNull
    Object getAllBestSellingProduct(@Query("limit") @NotNull String limit, @Query("sortSeq") int sortSeq, @Query("siteCd") @NotNull String siteCd,
                                         @Query("device") @Nullable String device, @Query("typoYn") @Nullable String typoYn,
                                         @NotNull Continuation<? super Response<PopularProductResponse>> continuation);

    /**
     * Adds only a required dpCtgrNo1 to the getAllBestSellingProduct request.
     */
    @GET("searches/prdList/")
    @NotNull
    Object getBestSellingProduct(@Query("limit") @NotNull String limit, @Query("sortSeq") int sortSeq, @Query("siteCd") @NotNull String siteCd,
                                      @Query("device") @Nullable String device, @Query("typoYn") @Nullable String typoYn, @Query("dpCtgrNo1") @NotNull String dpCtgrNo1,
                                      @NotNull Continuation<? super Response<PopularProductResponse>> continuation);

    /**
     * Unlike the prdList calls, sortSeq is a String here, and prdLimit is sent alongside limit.
     * All five parameters are required.
     */
    @GET("searches/popularKeywordProducts/")
    @NotNull
    Object getPopularKeywordProducts(@Query("device") @NotNull String device, @Query("prdLimit") @NotNull String prdLimit, @Query("range") @NotNull String range,
                                          @Query("limit") @NotNull String limit, @Query("sortSeq") @NotNull String sortSeq,
                                          @NotNull Continuation<? super Response<PopularKeywordResponse>> continuation);

    /**
     * keyword is required, and Retrofit URL-encodes it by default, so non-ASCII search text is
     * percent-encoded in the query string.
     */
    @GET("searches/prdList/")
    @NotNull
    Object getAllPopularProduct(@Query("limit") @NotNull String limit, @Query("sortSeq") int sortSeq, @Query("siteCd") @NotNull String siteCd,
                                     @Query("device") @Nullable String device, @Query("keyword") @NotNull String keyword,
                                     @NotNull Continuation<? super Response<PopularProductResponse>> continuation);

    /**
     * Sends the same request as getAllPopularProduct plus a required gndCd.
     */
    @GET("searches/prdList/")
    @NotNull
    Object getPopularProduct(@Query("limit") @NotNull String limit, @Query("sortSeq") int sortSeq, @Query("siteCd") @NotNull String siteCd,
                                  @Query("device") @Nullable String device, @Query("keyword") @NotNull String keyword, @Query("gndCd") @NotNull String gndCd,
                                  @NotNull Continuation<? super Response<PopularProductResponse>> continuation);

    /**
     * getPopularProductGs056 below has the same parameter list, so the two requests can differ
     * only in the argument values callers pass.
     */
    @GET("searches/prdList/")
    @NotNull
    Object getPopularProductGs055(@Query("limit") @NotNull String limit, @Query("sortSeq") int sortSeq, @Query("siteCd") @NotNull String siteCd,
                                       @Query("device") @Nullable String device, @Query("typoYn") @Nullable String typoYn, @Query("dpCtgrNo2") @NotNull String dpCtgrNo2,
                                       @NotNull Continuation<? super Response<PopularProductResponse>> continuation);

    /**
     * Has the same parameters, path and response type as getPopularProductGs055, so the two send
     * the same query shape.
     */
    @GET("searches/prdList/")
    @NotNull
    Object getPopularProductGs056(@Query("limit") @NotNull String limit, @Query("sortSeq") int sortSeq, @Query("siteCd") @NotNull String siteCd,
                                       @Query("device") @Nullable String device, @Query("typoYn") @Nullable String typoYn, @Query("dpCtgrNo2") @NotNull String dpCtgrNo2,
                                       @NotNull Continuation<? super Response<PopularProductResponse>> continuation);

    /**
     * sortSeq is a nullable String here, so it can be omitted. In the other prdList methods that
     * declare sortSeq it is an int and always sent. The reply decodes as
     * RecommendBrandPrdResponse.
     */
    @GET("searches/prdList/")
    @NotNull
    Object getRecommendBrandProduct(@Query("siteCd") @NotNull String siteCd, @Query("device") @Nullable String device, @Query("sortSeq") @Nullable String sortSeq, @Query("brandCd") @Nullable String brandCd,
                                        @Query("limit") @NotNull String limit, @NotNull Continuation<? super Response<RecommendBrandPrdResponse>> continuation);

    /**
     * All three parameters are required. range and limit are strings, so numeric values are
     * converted to text before the call.
     */
    @GET("searches/popularKeyword/")
    @NotNull
    Object getAllPopularKeyword(@Query("siteCd") @NotNull String siteCd, @Query("range") @NotNull String range, @Query("limit") @NotNull String limit,
                                          @NotNull Continuation<? super Response<PopularKeywordResponse>> continuation);

    /**
     * The query comes only from the caller's map, which must not contain null keys or values. The
     * reply decodes as SearchListResponse, from a path separate from prdList.
     */
    @GET("searches/edtionList/")
    @NotNull
    Object getSearchList(@QueryMap @NotNull Map<String, String> options, @NotNull Continuation<? super Response<SearchListResponse>> continuation);

    /**
     * Shares its path with getSearchAutoComplete, which sends only siteCd and keyword. This
     * variant can also send deviceCd, division, countryCd and langCd, each dropped when null.
     */
    @GET("searches/ARK/")
    @NotNull
    Object getBrandSearchAutoComplete(@Query("siteCd") @NotNull String siteCd, @Query("deviceCd") @Nullable String deviceCd, @Query("division") @Nullable String division,
                                      @Query("keyword") @Nullable String keyword, @Query("countryCd") @Nullable String countryCd, @Query("langCd") @Nullable String langCd,
                                      @NotNull Continuation<? super Response<SearchAutoCompleteResponse>> continuation);

    /**
     * Matches getBrandSearchList: the same path, a caller-built query map and a SearchResponse
     * result. The two calls differ only in the map contents passed.
     */
    @GET("searches/prdList/")
    @NotNull
    Object getGnbSearchList(@QueryMap @NotNull Map<String, String> options, @NotNull Continuation<? super Response<SearchResponse>> continuation);

    // - 템플릿 --------------------------------------------------------------------------------------------------------------
    @GET("display/mobile/templates")
    @NotNull
    Object getTemplate(@Query("deviceCd") @NotNull String deviceCd, @Query("siteCd") @NotNull String siteCd, @Query("categoryNo") @NotNull String categoryNo,
                       @Query("templateNo") @NotNull String templateNo, @Query("gndCd") @NotNull String gndCd,
                       @NotNull Continuation<? super Response<TemplateResponse>> continuation);
}
