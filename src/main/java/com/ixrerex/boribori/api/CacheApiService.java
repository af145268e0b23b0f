/*
 * Retrofit service interface whose methods each describe one HTTP request to a path relative to
 * the base URL of whichever Retrofit instance builds it, returning a Call that does nothing until
 * it is executed or enqueued. Search, display, plan, best and deal requests are all declared here,
 * and each response is parsed into the matching response class in the data.api package. Several
 * endpoints are declared more than once with different parameter sets. doSearchForCategory and
 * doSearchForCompany each have a second overload without dp_ctgr_no, and getDealAll and
 * getDealCategory share one path, differing only by dispCtgrNo.
 */
package com.ixrerex.boribori.api;

import com.ixrerex.boribori.data.api.AutoCompleteResponse;
import com.ixrerex.boribori.data.api.BestBrandResponse;
import com.ixrerex.boribori.data.api.BestCategoryResponse;
import com.ixrerex.boribori.data.api.BestCtgrWithRecmPrdResponse;
import com.ixrerex.boribori.data.api.BestResponse;
import com.ixrerex.boribori.data.api.DealResponse;
import com.ixrerex.boribori.data.api.MobileResponse;
import com.ixrerex.boribori.data.api.PlanBrandListResponse;
import com.ixrerex.boribori.data.api.PlanFoundationListResponse;
import com.ixrerex.boribori.data.api.PlanPaviSearchResponse;
import com.ixrerex.boribori.data.api.PlanSearchAutoCompleteResponse;
import com.ixrerex.boribori.data.api.PopularKeywordResponse;
import com.ixrerex.boribori.data.api.RecentProductResponse;
import com.ixrerex.boribori.data.api.RecommendCategoryResponse;
import com.ixrerex.boribori.data.api.SearchAutoCompleteResponse;
import com.ixrerex.boribori.data.api.SearchResponse;
import com.ixrerex.boribori.data.api.TemplateByCornerCdResponse;
import com.ixrerex.boribori.data.api.TemplateResponse;
import com.ixrerex.boribori.data.api.TodayRcommendResponse;
import com.ixrerex.boribori.data.api.body.RecentProduct;
import com.ixrerex.boribori.data.model.AdidModel;
import com.ixrerex.boribori.data.model.MarketingInfoModel;
import com.ixrerex.boribori.data.model.PushLogModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface CacheApiService {

    // 자동완성 (ARK)
    @GET("search/api/brandARK")
    Call<AutoCompleteResponse> doAutoComplete(@Query("keyword") String keyword,
                                              @Query("site_cd") String site_cd,
                                              @Query("sortDevice") String sortDevice);

    // 검색된 상품
    @GET("search/api/searchGoods/doSearchForPrdListApp")
    Call<SearchResponse> doSearchForCategory(@Query("dp_ctgr_no") String dp_ctgr_no,
                                             @Query("site_cd") String site_cd,
                                             @Query("sortDevice") String sortDevice,
                                             @Query("limit") String limit,
                                             @Query("sortSeq") int sortSeq,
                                             @Query("brand_limit") String brand_limit,
                                             @Query("only_brand_yn") String only_brand_yn,
                                             @Query(value = "query", encoded = true) String query,
                                             @Query("brand_cd") String brand_cd);

    // 검색된 상품
    @GET("search/api/searchGoods/doSearchForPrdListApp")
    Call<SearchResponse> doSearchForCompany(@Query("dp_ctgr_no") String dp_ctgr_no,
                                            @Query("site_cd") String site_cd,
                                            @Query("sortDevice") String sortDevice,
                                            @Query("limit") String limit,
                                            @Query("sortSeq") int sortSeq,
                                            @Query(value = "sel_acnt_cd", encoded = true) String sel_acnt_cd,
                                            @Query("brand_limit") String brand_limit,
                                            @Query("only_brand_yn") String only_brand_yn,
                                            @Query(value = "query", encoded = true) String query,
                                            @Query("brand_cd") String brand_cd);

    // 검색된 상품
    @GET("search/api/searchGoods/doSearchForPrdListApp")
    Call<SearchResponse> doSearchForCategory(@Query("site_cd") String site_cd,
                                             @Query("sortDevice") String sortDevice,
                                             @Query("limit") String limit,
                                             @Query("sortSeq") int sortSeq,
                                             @Query("brand_limit") String brand_limit,
                                             @Query("only_brand_yn") String only_brand_yn,
                                             @Query(value = "query", encoded = true) String query,
                                             @Query("brand_cd") String brand_cd);

    // 검색된 상품
    @GET("search/api/searchGoods/doSearchForPrdListApp")
    Call<SearchResponse> doSearchForCompany(@Query("site_cd") String site_cd,
                                            @Query("sortDevice") String sortDevice,
                                            @Query("limit") String limit,
                                            @Query("sortSeq") int sortSeq,
                                            @Query(value = "sel_acnt_cd", encoded = true) String sel_acnt_cd,
                                            @Query("brand_limit") String brand_limit,
                                            @Query("only_brand_yn") String only_brand_yn,
                                            @Query(value = "query", encoded = true) String query,
                                            @Query("brand_cd") String brand_cd);

    //  EndPopup 가져오기
    @GET("display/mobile/endPopup")
    Call<TemplateResponse> getEndPopup(@Query("categoryCd") String categoryCd,
                                       @Query("countryCd") String countryCd,
                                       @Query("deviceCd") String deviceCd,
                                       @Query("langCd") String langCd,
                                       @Query("mandM") String mandM,
                                       @Query("siteCd") String siteCd);

    //  모바일 정보 요청
    @GET("display/mobile/info")
    Call<MobileResponse> getMobile(@Query("siteCd") String siteCd);

    //  홈 탭 전시정보 요청
    @GET("display/mobile/templates")
    Call<TemplateResponse> getTemplate(@Query("deviceCd") String deviceCd,
                                       @Query("siteCd") String siteCd,
                                       @Query("categoryNo") int categoryNo,
                                       @Query("templateNo") int templateNo);

    // 홈탭
    //  추천 카테고리 요청
    @GET("display/recommend/V1/recommendCategory")
    Call<RecommendCategoryResponse> getRecommendCategory(@Query("countryCd") String countryCd,
                                                         @Query("deviceCd") String deviceCd,
                                                         @Query("langCd") String langCd,
                                                         @Query("mandM") String mandM,
                                                         @Query("siteCd") String siteCd,
                                                         @Query("dispCornerCd") String dispCornerCd);

    //  추천 카테고리 요청 (회원번호 포함)
    @GET("display/recommend/V2/recommendCategory")
    Call<RecommendCategoryResponse> getRecommendCategoryV2(@Query("countryCd") String countryCd,
                                                           @Query("deviceCd") String deviceCd,
                                                           @Query("langCd") String langCd,
                                                           @Query("mandM") String mandM,
                                                           @Query("siteCd") String siteCd,
                                                           @Query("dispCornerCd") String dispCornerCd,
                                                           @Query("memNo") String memNo);

    //  marketingInfo 기기정보 업데이트
    @PUT("member/mobile/marketingInfo")
    Call<Void> putMarketingInfo(@Body MarketingInfoModel body);

    //  push log
    @POST("display/mobile/appPushLog")
    Call<Void> postAppPushLog(@Body PushLogModel body);

    //  adid 전송
    @POST("display/mobile/memAdsIdLog")
    Call<Void> postMemAdsIdLog(@Body AdidModel body);

    // 상품상세
    //  최근 본 상품 정보 서버로 전달
    @POST("display/mobile/recentViewProduct")
    Call<RecentProductResponse> postRecentViewProduct(@Body RecentProduct body);

    //  최근 본 상품 정보 받기
    @GET("display/mobile/recentViewProductArray2")
    Call<RecentProductResponse> recentViewProductArray2(@Query("countryCd") String countryCd,
                                                        @Query("deviceCd") String deviceCd,
                                                        @Query("langCd") String langCd,
                                                        @Query("mandM") String mandM,
                                                        @Query("prdNo") String prdNo,
                                                        @Query("prdTypCd") String prdTypCd,
                                                        @Query("siteCd") String siteCd);

    //  나만의 플랜만들기 - 브랜드 리스트
    @GET("display/plans/planPaviBrand")
    Call<PlanBrandListResponse> getPlanBrandList(@Query("siteCd") String siteCd);

    //  나만의 플랜만들기 - 파운데이션 리스트
    @GET("display/plans/planPaviFoundationList")
    Call<PlanFoundationListResponse> getPlanFoundationList(@Query("siteCd") String siteCd);

    //  나만의 플랜만들기 - 검색
    @GET("display/plans/planPaviSearchList")
    Call<PlanPaviSearchResponse> getPlanPaviSearch(@Query("siteCd") String siteCd,
                                                   @Query("ctgrCd") String ctgrCd,
                                                   @Query("brandNo") String brandNo,
                                                   @Query("searchCd") int searchCd,
                                                   @Query("searchText") String searchText);

    //  코너코드별 템플릿 요청
    @GET("display/templates/templateByCornerCd")
    Call<TemplateByCornerCdResponse> templateByCornerCd(@Query("cornerCd") String cornerCd,
                                                        @Query("countryCd") String countryCd,
                                                        @Query("deviceCd") String deviceCd,
                                                        @Query("langCd") String langCd,
                                                        @Query("mandM") String mandM,
                                                        @Query("siteCd") String siteCd);

    //  검색어 자동완성
    @GET("searches/ARK/")
    Call<SearchAutoCompleteResponse> searchAutoComplete(@Query("siteCd") String siteCd,
                                                        @Query("keyword") String keyword);
    //  플랜 검색 자동완성
    @GET("searches/planList/")
    Call<PlanSearchAutoCompleteResponse> searchAutoCompletePlanList(@Query("siteCd") String siteCd,
                                                                    @Query("limit") String limit,
                                                                    @Query("query") String query,
                                                                    @Query("type") String type);

    ///////////////////////////////////////  TodayRecommend 탭 ///////////////////////////////////////
    @GET("searches/best/")
    Call<BestResponse> getBestList(@Query("siteCd") String siteCd,
                                    @Query("interval") String interval,
                                    @Query("dealYn") String dealYn,
                                    @Query("dispCtgr") String dispCtgr,
                                    @Query("bestCtgr") String bestCtgr,
                                    @Query("age") String age,
                                    @Query("limit") String limit
                                   );

    //  TodayRecommend 인기 검색어 조회
    @GET("searches/popularKeyword/")
    Call<PopularKeywordResponse> popularKeyword(@Query("siteCd") String siteCd,
                                                @Query("range") String range,
                                                @Query("limit") String limit);

    //  TodayRecommend 탭 추천 요청
    @GET("display/recommend/V2/todayRecommend")
    Call<TodayRcommendResponse> getTodayRecommend(@Query("deviceCd") String deviceCd,
                                                  @Query("mandM") String mandM,
                                                  @Query("memNo") String memNo,
                                                  @Query("siteCd") String siteCd);

    ///////////////////////////////////////  BEST 탭 ///////////////////////////////////////

    //  BEST 컨텐츠
    @GET("product/best/ctgrWithRecmPrd")
    Call<BestCtgrWithRecmPrdResponse> getCtgrWithRecmPrd(@Query("dealBestYn") String dealBestYn,
                                                         @Query("dispCtgrNo") String dispCtgrNo,
                                                         @Query("deviceCd") String deviceCd,
                                                         @Query("siteCd") String siteCd,
                                                         @Query("mandM") String mandM);

    //  BEST 컨텐츠 all
    @GET("product/best/v3/bestAll")
    Call<BestResponse> getBestAll(
            @Query("deviceCd") String deviceCd,
            @Query("siteCd") String siteCd,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sourceCd") String sourceCd,
            @Query("sourceDetailCd") String sourceDetailCd);

    //  BEST 컨텐츠 / 브랜드전체
    @GET("product/best/byBrand")
    Call<BestBrandResponse> getBestBrand(
            @Query("deviceCd") String deviceCd,
            @Query("brandCd") String brandCd,
            @Query("siteCd") String siteCd,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sourceCd") String sourceCd,
            @Query("sourceDetailCd") String sourceDetailCd);

    //  BEST 컨텐츠 / 카테고리 별
    @GET("product/best/byCategory")
    Call<BestCategoryResponse> getBestCategory(
            @Query("deviceCd") String deviceCd,
            @Query("dispCtgrNo") String dispCtgrNo,
            @Query("siteCd") String siteCd,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sourceCd") String sourceCd,
            @Query("sourceDetailCd") String sourceDetailCd);

    ///////////////////////////////////////  DEAL ///////////////////////////////////////

    //  DEAL 컨텐츠
    @GET("product/best/dealBest")
    Call<DealResponse> getBestDeal(@Query("deviceCd") String deviceCd,
                                   @Query("dispCtgrNo") String dispCtgrNo,
                                   @Query("siteCd") String siteCd,
                                   @Query("pageNo") int pageNo,
                                   @Query("pageSize") int pageSize,
                                   @Query("sourceCd") String sourceCd,
                                   @Query("sourceDetailCd") String sourceDetailCd);

    //  DEAL 컨텐츠
    @GET("product/deal/list")
    Call<DealResponse> getDealAll(@Query("orderBy") String orderBy,
                                   @Query("deviceCd") String deviceCd,
                                   @Query("siteCd") String siteCd,
                                   @Query("pageNo") int pageNo,
                                   @Query("pageSize") int pageSize,
                                   @Query("sourceCd") String sourceCd,
                                   @Query("sourceDetailCd") String sourceDetailCd);

    // DEAL 카테고리
    @GET("product/deal/list")
    Call<DealResponse> getDealCategory(@Query("orderBy") String orderBy,
                                        @Query("dispCtgrNo") String dispCtgrNo,
                                        @Query("deviceCd") String deviceCd,
                                        @Query("siteCd") String siteCd,
                                        @Query("pageNo") int pageNo,
                                        @Query("pageSize") int pageSize,
                                        @Query("sourceCd") String sourceCd,
                                        @Query("sourceDetailCd") String sourceDetailCd);

}
