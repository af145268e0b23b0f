/*
 * Puts two injected service interfaces behind one singleton. Each public method builds one request
 * on either apiService or cacheApiService and passes it to a new NetworkCall. It returns the
 * LiveData of Resource that makeCall gives back. Fixed code strings fill most arguments: siteCd,
 * sourceCd, sourceDetailCd and inline literals. Favorites, wishes, carts, coupon checks and
 * community push settings go through apiService, and every other call uses cacheApiService. Only
 * recentViewProductArray2 and the two code-based search methods reshape their inputs before the
 * call; the rest forward arguments or wrap them in a request body.
 */
package com.ixrerex.boribori.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixrerex.boribori.api.ApiService;
import com.ixrerex.boribori.api.CacheApiService;
import com.ixrerex.boribori.api.NetworkCall;
import com.ixrerex.boribori.api.Resource;
import com.ixrerex.boribori.data.api.AutoCompleteResponse;
import com.ixrerex.boribori.data.api.BestBrandResponse;
import com.ixrerex.boribori.data.api.BestCategoryResponse;
import com.ixrerex.boribori.data.api.BestCtgrWithRecmPrdResponse;
import com.ixrerex.boribori.data.api.BestResponse;
import com.ixrerex.boribori.data.api.CartResponse;
import com.ixrerex.boribori.data.api.CheckMyCouponResponse;
import com.ixrerex.boribori.data.api.DealResponse;
import com.ixrerex.boribori.data.api.FavoriteResponse;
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
import com.ixrerex.boribori.data.api.WishResponse;
import com.ixrerex.boribori.data.api.body.CommunityBody;
import com.ixrerex.boribori.data.api.body.Favorite;
import com.ixrerex.boribori.data.api.body.RecentProduct;
import com.ixrerex.boribori.data.api.body.Wish;
import com.ixrerex.boribori.data.model.AdidModel;
import com.ixrerex.boribori.data.model.PushLogModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MainRepository {
    /**
     * Both service references are set once in the constructor and never reassigned in this class,
     * so the singleton keeps the instances it was built with.
     */
    private ApiService apiService;
    private CacheApiService cacheApiService;

    /**
     * pageNo is never changed after initialization, so every method that passes it requests page
     * 0. pageSize (20) is read only by the one-argument getBestCategory; the other paged calls
     * pass 100 directly.
     */
    private int pageNo = 0;
    private int pageSize = 20;

    // const
    public final static String deviceCd = "003";
    public final static String deviceIdType = "I";
    public final static String deviceType = "A";
    public final static String siteCd = "2";
    public final static String sortDevice = "app";
    public final static String sourceCd = "01";
    public final static String sourceDetailCd = "01";


    /**
     * The constructor is package-private, so instances come from injection through
     * MainRepository_Factory in this package.
     */
    @Inject
    MainRepository(ApiService apiService, CacheApiService cacheApiService) {
        this.apiService = apiService;
        this.cacheApiService = cacheApiService;
    }

    /**
     * Always asks for page 0 with size 100 rather than pageSize.
     */
    public LiveData<Resource<BestResponse>> getBestAll() {
        return new NetworkCall<BestResponse>()
                .makeCall(cacheApiService.getBestAll("003", siteCd, pageNo, 100, sourceCd, sourceDetailCd));
    }

    public LiveData<Resource<BestCategoryResponse>> getBestCategory(String categoryCd) {
        return new NetworkCall<BestCategoryResponse>()
                .makeCall(cacheApiService.getBestCategory("003", categoryCd, siteCd, pageNo, pageSize, sourceCd, sourceDetailCd));
    }

    /**
     * This overload takes the page from the caller and asks for 100 items. For example,
     * getBestCategory("X") sends page 0 with size 20, while getBestCategory("X", 2) sends page 2
     * with size 100.
     */
    public LiveData<Resource<BestCategoryResponse>> getBestCategory(String categoryCd, int page) {
        return new NetworkCall<BestCategoryResponse>()
                .makeCall(cacheApiService.getBestCategory("003", categoryCd, siteCd, page, 100, sourceCd, sourceDetailCd));
    }

    /**
     * The caller picks the page, size stays at 100, and brandCd fills the slot where
     * getBestCategory sends categoryCd.
     */
    public LiveData<Resource<DealResponse>> getBestDeal(String brandCd, int page) {
        return new NetworkCall<DealResponse>()
                .makeCall(cacheApiService.getBestDeal("003", brandCd, siteCd, page, 100, sourceCd, sourceDetailCd));
    }

    /**
     * siteCd is sent in both the first and third argument positions, with page 0 and size 100.
     */
    public LiveData<Resource<DealResponse>> getDealAll() {
        return new NetworkCall<DealResponse>()
                .makeCall(cacheApiService.getDealAll(siteCd, "003", siteCd, pageNo, 100, sourceCd, sourceDetailCd));
    }

    /**
     * Unlike the other best and deal queries, the two caller codes come first here, ahead of the
     * fixed "003".
     */
    public LiveData<Resource<DealResponse>> getDealCategory(String brandCd, String dealCd, int page) {
        return new NetworkCall<DealResponse>()
                .makeCall(cacheApiService.getDealCategory(brandCd, dealCd, "003", siteCd, page, 100, sourceCd, sourceDetailCd));
    }

    /**
     * Has no page argument, so it always requests page 0 with size 100.
     */
    public LiveData<Resource<BestBrandResponse>> getBestBrand(String brandCd) {
        return new NetworkCall<BestBrandResponse>()
                .makeCall(cacheApiService.getBestBrand("003", brandCd, siteCd, pageNo, 100, sourceCd, sourceDetailCd));
    }

    public LiveData<Resource<MobileResponse>> getMobile() {
        return new NetworkCall<MobileResponse>()
                .makeCall(cacheApiService.getMobile(siteCd));
    }

    // home
    public MutableLiveData<Resource<TemplateResponse>> getTemplate(int page, int count) {
        // The caller's page and count go straight through after the fixed "002". From here on,
        // methods declare the MutableLiveData that makeCall returns instead of narrowing it to
        // LiveData.
        return new NetworkCall<TemplateResponse>()
                .makeCall(cacheApiService.getTemplate("002", siteCd, page, count));
    }

    public MutableLiveData<Resource<TemplateResponse>> getEndPopup() {
        // Every argument is a literal or siteCd, so each call sends an identical request.
        return new NetworkCall<TemplateResponse>()
                .makeCall(cacheApiService.getEndPopup("D23578", "001", "003", "001", "b_ets_a_view3_m", siteCd));
    }

    public MutableLiveData<Resource<RecentProductResponse>> postRecentViewProduct(List<RecentProduct.PrdInfo> prdList) {
        // The list is wrapped as-is in a RecentProduct body and posted. recentViewProductArray2
        // instead flattens the same element type into string parameters.
        RecentProduct recentProduct = new RecentProduct(prdList);
        return new NetworkCall<RecentProductResponse>()
                .makeCall(cacheApiService.postRecentViewProduct(recentProduct));
    }

    public MutableLiveData<Resource<RecentProductResponse>> recentViewProductArray2(List<RecentProduct.PrdInfo> prdInfos) {
        // Two parallel lists keep prdNo and prdTypCd in input order, so index i of each refers to
        // the same product.
        ArrayList<String> prdNoArray = new ArrayList<>();
        ArrayList<String> prdTypeCdArray = new ArrayList<>();
        // If prdInfos is empty, prdNoArrayString becomes "[]" from toString, while prdTypCdArray
        // keeps this initial value because the builder below is skipped.
        String prdNoArrayString = "";
        String prdTypCdArray = "";
        for(RecentProduct.PrdInfo prdInfo : prdInfos) {
            prdNoArray.add(prdInfo.getPrdNo());
            prdTypeCdArray.add(prdInfo.getPrdTypCd());
        }
        // ArrayList.toString joins elements with ", " inside brackets and adds no quotes, so
        // numbers 11 and 12 become [11, 12], unlike the quoted type codes built next.
        prdNoArrayString = prdNoArray.toString();
        // Builds a JSON-style array of quoted type codes
        if(!prdTypeCdArray.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<String> iterator = prdTypeCdArray.iterator();
            stringBuilder.append("[");
            // The isEmpty check guarantees this first next() has an element. The first code gets
            // no leading separator, and each later one is prefixed with ", ". For example, types A
            // and B give ["A", "B"].
            stringBuilder.append('"').append(iterator.next()).append('"');
            while(iterator.hasNext()) stringBuilder.append(", \"").append(iterator.next()).append('"');
            stringBuilder.append("]");
            prdTypCdArray = stringBuilder.toString();
        }
        return new NetworkCall<RecentProductResponse>()
                .makeCall(cacheApiService.recentViewProductArray2("001", "003", "001", "b_hybrid_m", prdNoArrayString, prdTypCdArray, siteCd));
    }

    public MutableLiveData<Resource<Void>> postAppPushLog(String memNo, String adId, String sendId, String memId) {
        // All four arguments go into a PushLogModel body, and the call is typed with Void, so no
        // response model is declared.
        PushLogModel body = new PushLogModel(memNo, adId, sendId, memId);
        return new NetworkCall<Void>()
                .makeCall(cacheApiService.postAppPushLog(body));
    }

    // 광고 ID 수집로그
    public MutableLiveData<Resource<Void>> postMemAdsIdLog(String memNo, String adId, String sendId) {
        // Same flow as postAppPushLog, but the AdidModel body carries no memId.
        AdidModel body = new AdidModel(memNo, adId, sendId);
        return new NetworkCall<Void>()
                .makeCall(cacheApiService.postMemAdsIdLog(body));
    }

    //============================ My page ===============================//
    public MutableLiveData<Resource<FavoriteResponse>> getFavorites() {
        // The apiService calls in this section send no site or device codes, only the caller's
        // values.
        return new NetworkCall<FavoriteResponse>()
                .makeCall(apiService.getFavorites());
    }

    public MutableLiveData<Resource<Void>> postFavorites(String no) {
        // Adding wraps the number in a Favorite body, while deleteFavorites below passes the raw
        // string straight to the service.
        Favorite body = new Favorite(no);
        return new NetworkCall<Void>()
                .makeCall(apiService.postFavorites(body));
    }

    public MutableLiveData<Resource<Void>> deleteFavorites(String no) {
        return new NetworkCall<Void>()
                .makeCall(apiService.deleteFavorites(no));
    }

    public MutableLiveData<Resource<WishResponse>> putWishes(int prdId) {
        // The int id is wrapped in a Wish body, and unlike the favorite calls the result carries a
        // WishResponse payload.
        Wish wish = new Wish(prdId);
        return new NetworkCall<WishResponse>()
                .makeCall(apiService.putWishes(wish));
    }

    public MutableLiveData<Resource<CartResponse>> getCarts() {
        return new NetworkCall<CartResponse>()
                .makeCall(apiService.getCarts());
    }

    //============================ Search ===============================//
    public MutableLiveData<Resource<SearchResponse>> doSearchBrand(String keyword) {
        // Uses the same eight-argument overload as the empty-code category search, with page fixed
        // at 1. The keyword sits in the fifth slot, where that search sends an empty string.
        return new NetworkCall<SearchResponse>()
                .makeCall(cacheApiService.doSearchForCategory(siteCd, "app", "0,1", 1, keyword, "Y", "", ""));
    }

    // 카테고리 검색
    public MutableLiveData<Resource<SearchResponse>> doSearchForCategory(String categoryCode, int page,
                                                                         String sort, String price,
                                                                         String events, String colorCd) {
        // A null categoryCode throws NullPointerException here. An empty code selects the overload
        // that carries no code at all. "0" instead still reaches the code-bearing overload, so ""
        // and "0" produce different requests.
        if (categoryCode.isEmpty()) {
            return new NetworkCall<SearchResponse>()
                    .makeCall(cacheApiService.doSearchForCategory(siteCd, "app", colorCd,
                            page, "", sort, price, events));
        }
        // "0" is sent as an empty code
        String code = categoryCode.equals("0") ? "" : categoryCode;
        // For example, "0" becomes "" and "A10" stays "A10". Both are sent as the first argument
        // of the nine-argument overload.
        return new NetworkCall<SearchResponse>()
                .makeCall(cacheApiService.doSearchForCategory(code, siteCd, "app", colorCd,
                        page, "", sort, price, events));
    }

    public MutableLiveData<Resource<AutoCompleteResponse>> doAutoComplete(String keyword) {
        return new NetworkCall<AutoCompleteResponse>()
                .makeCall(cacheApiService.doAutoComplete(keyword, siteCd, "app"));
    }

    public MutableLiveData<Resource<SearchResponse>> doSearchForCompany(String brandCode, int page, String sort,
                                                                      String price, String events, String colorCd, String divCd) {
        // This has the same null precondition and the same empty-versus-"0" split as
        // doSearchForCategory, but the argument order differs. divCd comes third, sort precedes
        // the empty string, and colorCd is last.
        if (brandCode.isEmpty()) {
            return new NetworkCall<SearchResponse>()
                    .makeCall(cacheApiService.doSearchForCompany(siteCd, "app", divCd,
                            page, sort, "", price, events, colorCd));
        }
        // "0" is sent as an empty code
        String code = brandCode.equals("0") ? "" : brandCode;
        return new NetworkCall<SearchResponse>()
                .makeCall(cacheApiService.doSearchForCompany(code, siteCd, "app", divCd,
                        page, sort, "", price, events, colorCd));
    }
    //============================ Search ===============================//

    public MutableLiveData<Resource<RecommendCategoryResponse>> getRecommendCategory() {
        // All arguments are fixed; the V2 form below sends the same values followed by the
        // caller's memId.
        return new NetworkCall<RecommendCategoryResponse>()
                .makeCall(cacheApiService.getRecommendCategory("001", "002", "001", "b_hybrid_m", siteCd, "BM_BF_014"));
    }
    public MutableLiveData<Resource<RecommendCategoryResponse>> getRecommendCategoryV2(String memId) {
        return new NetworkCall<RecommendCategoryResponse>()
                .makeCall(cacheApiService.getRecommendCategoryV2("001", "002", "001", "b_hybrid_m", siteCd, "BM_BF_014", memId));
    }
    public MutableLiveData<Resource<TodayRcommendResponse>> getTodayRecommend(String memId) {
        return new NetworkCall<TodayRcommendResponse>()
                .makeCall(cacheApiService.getTodayRecommend("002", "halfclub_m", memId, siteCd));
    }

    public MutableLiveData<Resource<PopularKeywordResponse>> popularKeyword() {
        // The two trailing values are passed as the strings "7" and "10", not as numbers.
        return new NetworkCall<PopularKeywordResponse>()
                .makeCall(cacheApiService.popularKeyword(siteCd ,"7","10"));
    }
    public MutableLiveData<Resource<SearchAutoCompleteResponse>> searchAutoComplete(String text) {
        return new NetworkCall<SearchAutoCompleteResponse>()
                .makeCall(cacheApiService.searchAutoComplete(siteCd, text));
    }
    //기획전 검색어
    public MutableLiveData<Resource<PlanSearchAutoCompleteResponse>> searchAutoCompletePlanList(String brandCd, String text) {
        // The service receives text before brandCd, the reverse of this method's parameter order,
        // and the fixed "plan" is appended last.
        return new NetworkCall<PlanSearchAutoCompleteResponse>()
                .makeCall(cacheApiService.searchAutoCompletePlanList(siteCd, text, brandCd, "plan"));
    }

    public MutableLiveData<Resource<TemplateByCornerCdResponse>> templateByCornerCd(String cornerCd) {
        return new NetworkCall<TemplateByCornerCdResponse>()
                .makeCall(cacheApiService.templateByCornerCd(cornerCd, "001", "003", "001", "b_hybrid_m", siteCd));
    }

    public MutableLiveData<Resource<CheckMyCouponResponse>> checkMyCoupon(String cell) {
        // The caller supplies only cell; the two following ints are fixed at 1 and 10 for every
        // call.
        return new NetworkCall<CheckMyCouponResponse>()
                .makeCall(apiService.checkMyCoupon(cell, 1, 10));
    }

    public MutableLiveData<Resource<Void>> setCommunityPush(String memNo, String type,
                                                            String id, String gubun) {
        // siteCd is placed first in the CommunityBody, ahead of the four caller values in their
        // given order.
        CommunityBody body = new CommunityBody(siteCd, memNo, type, id, gubun);
        return new NetworkCall<Void>()
                .makeCall(apiService.setCommunityPush(body));
    }

    public MutableLiveData<Resource<PlanFoundationListResponse>> getPlanFoundationList() {
        return new NetworkCall<PlanFoundationListResponse>()
                .makeCall(cacheApiService.getPlanFoundationList(siteCd));
    }
    public MutableLiveData<Resource<PlanPaviSearchResponse>> getPlanPaviSearch(String type, String cd, int page, String name) {
        // The caller's type, cd, page and name follow siteCd unchanged.
        return new NetworkCall<PlanPaviSearchResponse>()
                .makeCall(cacheApiService.getPlanPaviSearch(siteCd, type, cd, page, name));
    }
    public MutableLiveData<Resource<PlanBrandListResponse>> getPlanBrandList() {
        return new NetworkCall<PlanBrandListResponse>()
                .makeCall(cacheApiService.getPlanBrandList(siteCd));
    }

    public MutableLiveData<Resource<BestResponse>> getBestList(String type, String categoryCode, String brandCode, String sort, String price, String events) {
        // No page is sent, unlike the paged best queries above; the six caller values follow
        // siteCd in their given order.
        return new NetworkCall<BestResponse>()
            .makeCall(cacheApiService.getBestList(siteCd, type, categoryCode, brandCode, sort, price, events));
    }

    public MutableLiveData<Resource<BestCtgrWithRecmPrdResponse>> getCtgrWithRecmPrd(String ctgrCd, String recmCd) {
        // The two caller codes lead, followed by the fixed "003", siteCd and "b_hybrid_m".
        return new NetworkCall<BestCtgrWithRecmPrdResponse>()
            .makeCall(cacheApiService.getCtgrWithRecmPrd(ctgrCd, recmCd, "003", siteCd , "b_hybrid_m"));
    }
}
