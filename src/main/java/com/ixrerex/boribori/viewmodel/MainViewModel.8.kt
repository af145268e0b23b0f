package com.ixrerex.boribori.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import com.ixrerex.boribori.data.model.BoriResponse
import com.ixrerex.boribori.data.model.CartProductResponse
import com.ixrerex.boribori.data.model.FavoriteBrandInfo
import com.ixrerex.boribori.data.model.NewBrandResponse
import com.ixrerex.boribori.data.model.PersonalizationRecommendResponse
import com.ixrerex.boribori.data.model.PlanResponse
import com.ixrerex.boribori.data.model.PopularBrandResponse
import com.ixrerex.boribori.data.model.PopularKeywordResponse
import com.ixrerex.boribori.data.model.PopularProductResponse
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import com.ixrerex.boribori.data.model.SearchBrandKeywordResponse
import com.ixrerex.boribori.data.model.SelectFilterModel
import com.ixrerex.boribori.data.model.TemplateByCornerCdResponse
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.data.repository.Repository
import com.ixderex.common.ext.toSafe
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject

@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application,
    internal val repository: Repository
) : AndroidViewModel(application) {

    private val _getBestBrandResult2: LiveData<NetworkResult<BoriResponse>> = MutableLiveData()

    private val templateByCornerCd: LiveData<NetworkResult<TemplateByCornerCdResponse>> = MutableLiveData()

    // 인기 검색어 리스트
    internal val popularKeywordResult = MutableLiveData<NetworkResult<PopularKeywordResponse>>()

    internal val _popularBrandResult = MutableLiveData<NetworkResult<PopularBrandResponse>>()
    /**
     * Read-only view of _popularBrandResult, exposed through popularBrandLive so observers cannot
     * post values.
     */
    private val popularBrandResult2: LiveData<NetworkResult<PopularBrandResponse>> = _popularBrandResult

    // 검색어 자동 완성
    internal val searchAutoComplete = MutableLiveData<NetworkResult<SearchAutoCompleteResponse>>()
    private val autoCompleteResultLive: LiveData<NetworkResult<SearchAutoCompleteResponse>> = searchAutoComplete

    // 알림 정보 조회
    private val alarmInfoResult3: LiveData<NetworkResult<AlarmInfoResponse>> = MutableLiveData()
    internal val alarmInfoToggleResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()

    private val newBrandResultLive: LiveData<NetworkResult<NewBrandResponse>> = MutableLiveData()
    internal val brandKeywordResult = MutableLiveData<NetworkResult<SearchBrandKeywordResponse>>()
    private val brandKeywordResultLive: LiveData<NetworkResult<SearchBrandKeywordResponse>> = brandKeywordResult

    private val plan: LiveData<NetworkResult<PlanResponse>> = MutableLiveData()

    // 장바구니
    private val cartProductResult: LiveData<NetworkResult<CartProductResponse>> = MutableLiveData()

    private val popularKeyword: LiveData<NetworkResult<PopularKeywordResponse>> = MutableLiveData()

    /**
     * Replaced as a whole map rather than mutated; readers see the map current at call time.
     */
    var formParams = mapOf<String, String>()

    var bannerVisible = false
    var isSearching: Boolean = false

    // 개인화 추천 상품
    private val personalRecommendResultLive: LiveData<NetworkResult<PersonalizationRecommendResponse>> = MutableLiveData()


    private val popularKeywordListResultLive: LiveData<NetworkResult<PopularKeywordResponse>> = MutableLiveData()


    private val popularProductResult: LiveData<NetworkResult<PopularProductResponse>> = MutableLiveData()
    internal val popularProductPageResult = MutableLiveData<NetworkResult<PopularProductResponse>>()


    /**
     * Shares the same instance as popularProductPageResult, so both names see the same paged
     * results.
     */
    private val categoryBestProducts: LiveData<NetworkResult<PopularProductResponse>> = popularProductPageResult
    internal val popularProductCategoryResult = MutableLiveData<NetworkResult<PopularProductResponse>>()
    private val popularProductCategoryResultLive: LiveData<NetworkResult<PopularProductResponse>> = popularProductCategoryResult


    /**
     * Returns a LiveData that is created empty here; it is declared below the getter, which is
     * fine because it is read at call time.
     */
    fun getPopularProductAll() = popularProductAll
    private val popularProductAll: LiveData<NetworkResult<PopularProductResponse>> = MutableLiveData()


    var filterJson = JSONObject()


    fun fetchBestBrandBf037Response() = viewModelScope.launch {
        // Paging argument is "start,count": "0,20" asks for the first 20 best brands.
        val numOfRow = String.format("%d,%d", 0, 20)
        repository.getBestBrand(
            numOfRow
        ).collect(MainViewModelFetchBestBrandBf037ResponseClosure1x1(this@MainViewModel))
    }

    /**
     * The launch body is a separate closure that receives pageNumber, interval and dealYn along
     * with this view model.
     */
    fun fetchBestBrandList(interval: String, dealYn: String, pageNumber: Int) =
        viewModelScope.launch(block = MainViewModelFetchBestBrandListClosure(pageNumber, this, interval, dealYn))

    fun fetchBestBrandProductGs060Response(brandCd: String) = viewModelScope.launch {
        // "0,3" limits the result to the first three products of the given brand.
        val numOfRow = String.format("%d,%d", 0, 3)
        repository.getBestBrandProduct(numOfRow, brandCd)
            .collect(MainViewModelFetchBestBrandProductGs060ResponseClosure1x1(this@MainViewModel))
    }

    fun popularProductCategoryLive() = popularProductCategoryResultLive

    fun newBrandLive() = newBrandResultLive

    fun personalRecommendLive() = personalRecommendResultLive

    fun popularKeywordListLive() = popularKeywordListResultLive

    fun planLive() = plan

    fun postFavoriteBrand(favoriteBrandInfo: FavoriteBrandInfo) = viewModelScope.launch{
        // Errors from the favorite-brand flow are caught before collect, so a failed request does
        // not cancel the viewModelScope job.
        repository.postFavoriteBrand(favoriteBrandInfo).catch(MainViewModelPostFavoriteBrandClosure1x1(3)).collect(MainViewModelPostFavoriteBrandClosure1x2(this@MainViewModel, favoriteBrandInfo))
    }

    fun putWishesResponse(wish: Wish) = viewModelScope.launch {
        repository.putWishes(wish).collect(MainViewModelPutWishesResponseClosure1x1(this@MainViewModel, wish))
    }

    private val selectedFilters: MutableStateFlow<List<SelectFilterModel>> = MutableStateFlow(emptyList())


    // 조건에 맞는 필터를 제거하고, 제거된 것이 있으면 해당 흐름의 값을 갱신
    fun removeFilters(
        predicate: (SelectFilterModel) -> Boolean,
        changeDbSelectFilters: Boolean,
        gs113PrdGroupCd: String
    ) = if (changeDbSelectFilters) {
        // With changeDbSelectFilters set, filters live per product group in filterFlowsByGroup; an
        // unknown gs113PrdGroupCd gives a null list, so nothing is removed and the result is
        // false.
        val value : MutableList<SelectFilterModel>?=filterFlowsByGroup[gs113PrdGroupCd]?.value?.toMutableList()
        // toSafe turns the null result for a missing group into a Boolean so both branches return
        // the same type.
        val restsult = value?.removeAll (predicate).toSafe()
        if (restsult) {
            // The flow is written only when something was removed, so collectors are not woken by
            // an unchanged list; a new list is assigned rather than mutating the old one, since
            // StateFlow compares by equality.
            filterFlowsByGroup[gs113PrdGroupCd]?.value = value!!
        }
        restsult
    } else {
        // Works on a copy because the StateFlow value is an immutable List; removeAll returns true
        // only if at least one element matched.
        val value =selectedFilters.value.toMutableList()
        val result = value.removeAll(predicate)
        if(result){
            selectedFilters.value = value
        }
        result
    }

    /**
     * This map is empty and read-only as declared here, so the grouped branch of removeFilters
     * finds no flow for any group code.
     */
    private val filterFlowsByGroup: Map<String, MutableStateFlow<List<SelectFilterModel>>> = emptyMap()

    fun fetchBestCategoryProductGs057Response(dispCtgr: String) = viewModelScope.launch {
        // "0,30" requests the first 30 products of the display category; the other arguments are
        // passed as fixed values.
        val numOfRow = String.format("%d,%d", 0, 30)
        repository.getCategoryProduct(
            "24",
            "N",
            dispCtgr,
            "",
            "",
            numOfRow
        )
            .collect(MainViewModelFetchBestCategoryProductGs057ResponseClosure1x1(this@MainViewModel))
    }

    fun popularProductLive() = popularProductResult
    fun popularBrandLive() = popularBrandResult2
}
