package com.ixrerex.boribori.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import com.ixrerex.boribori.data.model.BestProductDTO
import com.ixrerex.boribori.data.model.BoriResponse
import com.ixrerex.boribori.data.model.BrandProductResponse
import com.ixrerex.boribori.data.model.CartProductResponse
import com.ixrerex.boribori.data.model.CartResponse
import com.ixrerex.boribori.data.model.CategoryGroupResponse
import com.ixrerex.boribori.data.model.FavoriteBrandResponse
import com.ixrerex.boribori.data.model.NewBrandResponse
import com.ixrerex.boribori.data.model.PopularBrandResponse
import com.ixrerex.boribori.data.model.PopularKeywordResponse
import com.ixrerex.boribori.data.model.PopularProductResponse
import com.ixrerex.boribori.data.model.RecommendBrandPrdResponse
import com.ixrerex.boribori.data.model.RecommendHomeResponse
import com.ixrerex.boribori.data.model.RecommendMdPrdResponse
import com.ixrerex.boribori.data.model.RecommendProductResponse
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import com.ixrerex.boribori.data.model.StatusResponse
import com.ixrerex.boribori.data.model.TemplateByCornerCdResponse
import com.ixrerex.boribori.data.model.TemplateResponse
import com.ixrerex.boribori.data.model.localdb.RequestData
import com.ixrerex.boribori.data.repository.Repository
import com.ixderex.common.logD
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application,
    private val repository: Repository,
) : AndroidViewModel(application) {
    /**
     * Exposed as LiveData but backed by a MutableLiveData with no private alias; values can only
     * reach it by casting the property back to MutableLiveData.
     */
    val boriResultLive: LiveData<NetworkResult<BoriResponse>> = MutableLiveData()
    val templateByCornerResultLive: LiveData<NetworkResult<TemplateByCornerCdResponse>> = MutableLiveData()

    private val categoryGroupResult = MutableLiveData<NetworkResult<CategoryGroupResponse>>()
    val categoryGroupResultLive: LiveData<NetworkResult<CategoryGroupResponse>> = categoryGroupResult
    fun getCategoryGroups() = categoryGroupResultLive

    internal val templateListResult = MutableLiveData<NetworkResult<TemplateResponse>>()
    val templateListResultLive: LiveData<NetworkResult<TemplateResponse>> = templateListResult

    private val favoriteBrandResult = MutableLiveData<NetworkResult<FavoriteBrandResponse>>()
    val favoriteBrandResultLive: LiveData<NetworkResult<FavoriteBrandResponse>> = favoriteBrandResult
    val alarmInfoResultLive: LiveData<NetworkResult<AlarmInfoResponse>> = MutableLiveData()
    /**
     * Internal rather than private so other code in the module can post history results directly;
     * alarmHistoryResultLive is the read-only view for observers.
     */
    internal val alarmHistoryResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmHistoryResultLive: LiveData<NetworkResult<AlarmInfoResponse>> = alarmHistoryResult

    /**
     * Starts as true so observers see a loading state before any request has finished; it is
     * public and mutable, so any holder of this view model can change it.
     */
    val loadingFlag: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    val loadingFlagLive: LiveData<Boolean> = loadingFlag

    val statusResultLive: LiveData<NetworkResult<StatusResponse>> = MutableLiveData()
    fun getStatusResult() = statusResultLive

    val cartResultLive: LiveData<NetworkResult<CartResponse>> = MutableLiveData()
    fun getCartResult() = cartResultLive

    private val cartProductResult = MutableLiveData<NetworkResult<CartProductResponse>>()
    val cartProductResultLive: LiveData<NetworkResult<CartProductResponse>> = cartProductResult
    fun getCartProducts() = cartProductResultLive

    fun getRecommendHomeSource() = recommendHomeResultLive2

    val newBrandResultLive: LiveData<NetworkResult<NewBrandResponse>> = MutableLiveData()
    private val recommendProductResult = MutableLiveData<NetworkResult<RecommendProductResponse>>()
    private val recommendProductResultLive: LiveData<NetworkResult<RecommendProductResponse>> = recommendProductResult
    fun getRecommendProducts() = recommendProductResultLive

    private val popularProductHomeResult = MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductHomeResultLive: LiveData<NetworkResult<PopularProductResponse>> = popularProductHomeResult
    fun getPopularProducts2() = popularProductHomeResultLive

    private val popularKeywordState = MutableLiveData<NetworkResult<PopularKeywordResponse>>()
    val popularKeywordState2: LiveData<NetworkResult<PopularKeywordResponse>> = popularKeywordState

    private val brandProductResult = MutableLiveData<NetworkResult<BrandProductResponse>>()
    private val recommendBrandPrdResult = MutableLiveData<NetworkResult<RecommendBrandPrdResponse>>()
    private val recommendBrandPrdResultLive: LiveData<NetworkResult<RecommendBrandPrdResponse>> = recommendBrandPrdResult
    fun getRecommendBrandProducts() = recommendBrandPrdResultLive

    /**
     * Replaced as a whole rather than edited in place; the declared type is a read-only Map.
     */
    var requestHeaders: Map<String, String> = HashMap()

    private val recommendHomeResult2 = MutableLiveData<NetworkResult<RecommendHomeResponse>>()
    var keywordList: List<String> = ArrayList()
    private val mdRecommendResult = MutableLiveData<NetworkResult<RecommendMdPrdResponse>>()
    val mdRecommendResultLive: LiveData<NetworkResult<RecommendMdPrdResponse>> = mdRecommendResult
    fun getRecommendMdProducts() = mdRecommendResultLive
    
    /**
     * Each call launches a new collection in viewModelScope; repeated calls run side by side and
     * are cancelled together when the view model is cleared.
     */
    fun fetchMobileResponse() = viewModelScope.launch {
        repository.getMobile().collect(MainViewModelFetchMobileResponseClosure1x1(this@MainViewModel))
    }

    fun fetchGetPushV3Response(jsonData: String?) = viewModelScope.launch {
        repository.getPushV3(jsonData).collect(MainViewModelFetchGetPushV3ResponseClosure1x1(this@MainViewModel))
    }

    private val bestProductListResult = MutableLiveData<NetworkResult<List<BestProductDTO>>>()
    private val bestProductData: LiveData<NetworkResult<List<BestProductDTO>>> = bestProductListResult
    /**
     * All parameters are passed through unchanged, nulls included, so any defaulting or validation
     * happens in the repository.
     */
    fun fetchGs092RecommendResponse(
        domainURL: String?,
        pcId: String?,
        prdNo: String?,
        cateCd: String?,
        memNo: String?,
        typeMedium: String?,
        typeSmall: String?,
        adult: String?,
        gender: Int?,
        event: String?,
    ) = viewModelScope.launch {
        repository.getRecommend(
            domainURL,
            pcId,
            prdNo,
            cateCd,
            memNo,
            typeMedium,
            typeSmall,
            adult,
            gender,
            event
        ).collect(MainViewModelFetchGs092RecommendResponseClosure1x1(this@MainViewModel))
    }
    private val messageText = MutableLiveData<String>()
    val messageTextLive: LiveData<String> = messageText

    /**
     * Declared after getRecommendHomeSource refers to it; the getter reads it only when called,
     * after construction, so the declaration order does not leave it null.
     */
    private val recommendHomeResultLive2: LiveData<NetworkResult<RecommendHomeResponse>> = recommendHomeResult2
    fun getRecommendHome(
        prdList: List<String>,
        memNo: String,
    ) {
        // keywordList is replaced before either branch runs, so it reflects the latest request
        // even when the cached result is served and no API call is made.
        keywordList = prdList
        // Cached recommendations are posted directly instead of calling the API
        var cachedList = BoriApplication.getInstance().getRecommendHomeItems()
        // The cache is used only when non-empty; a null or empty list falls through to the network
        // call, so an empty cache never suppresses the request.
        if(cachedList != null && cachedList.isNotEmpty()){
            logD("api not call")
            // The cache is read a second time here rather than reusing cachedList, so the posted
            // items are whatever the application holds at this moment. All other response fields
            // are left null, so observers must not expect them on the cached path.
            recommendHomeResult2.postValue(NetworkResult.Success(RecommendHomeResponse(null,null, null, null, null, BoriApplication.getInstance().getRecommendHomeItems(), null)))
        } else {
            // The coroutine belongs to viewModelScope, so a pending fetch is dropped if the view
            // model is cleared before the flow completes.
            viewModelScope.launch {
                repository.getRecommendHome(prdList, memNo).collect(MainViewModelGetRecommendHomeClosure1x1(this@MainViewModel))
            }
        }
    }

    fun fetchInIdsProducts(prdNoList: String?) = viewModelScope.launch {
        repository.getInIdsProducts(prdNoList).collect(MainViewModelFetchInIdsProductsClosure1x1(this@MainViewModel))
    }

    fun fetchLocalDBPageView(requestData: RequestData) = viewModelScope.launch {
        repository.setLocalDBPageView(requestData).collect(MainViewModelFetchLocalDBPageViewClosure1x1(this@MainViewModel))
    }

    fun fetchLocalDBClickEvent(requestData: RequestData) = viewModelScope.launch {
        repository.setLocalDBClickEvent(requestData).collect(MainViewModelFetchLocalDBClickEventClosure1x1(this@MainViewModel))
    }

    /**
     * This is a second read-only view of popularKeywordState, next to popularKeywordState2; both
     * always show the same value.
     */
    private val popularKeywordResultLive: LiveData<NetworkResult<PopularKeywordResponse>> = popularKeywordState

    internal val popularBrandResult = MutableLiveData<NetworkResult<PopularBrandResponse>>()
    private val popularBrandResultLive: LiveData<NetworkResult<PopularBrandResponse>> = popularBrandResult

    internal val searchAutoComplete = MutableLiveData<NetworkResult<SearchAutoCompleteResponse>>()
}
