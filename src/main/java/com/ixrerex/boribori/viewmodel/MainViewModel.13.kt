package com.ixrerex.boribori.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import com.ixrerex.boribori.data.model.BestCtgrWithRecmPrdResponse
import com.ixrerex.boribori.data.model.BestResponse
import com.ixrerex.boribori.data.model.BoriResponse
import com.ixrerex.boribori.data.model.BrandProductResponse
import com.ixrerex.boribori.data.model.CartProductResponse
import com.ixrerex.boribori.data.model.FavoriteBrandResponse
import com.ixrerex.boribori.data.model.PopularBrandResponse
import com.ixrerex.boribori.data.model.PopularKeywordResponse
import com.ixrerex.boribori.data.model.PopularProductResponse
import com.ixrerex.boribori.data.model.RecommendBrandPrdResponse
import com.ixrerex.boribori.data.model.RecommendHomeResponse
import com.ixrerex.boribori.data.model.RecommendMLProductResponse
import com.ixrerex.boribori.data.model.RecommendMdPrdResponse
import com.ixrerex.boribori.data.model.RecommendProductResponse
import com.ixrerex.boribori.data.model.ScrollData
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import com.ixrerex.boribori.data.model.SearchBrandKeywordResponse
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixrerex.boribori.data.model.SelectFilterModel
import com.ixrerex.boribori.data.model.TemplateByCornerCdResponse
import com.ixrerex.boribori.data.model.WishResponse
import com.ixrerex.boribori.data.model.localdb.EventInfo
import com.ixrerex.boribori.data.repository.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Screen-level state holder for the main screen; every fetch runs in viewModelScope, so in-flight
 * collection is cancelled when the ViewModel is cleared.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application,
    internal val repository: Repository
) : AndroidViewModel(application) {

    /**
     * MutableSharedFlow() with no replay and no buffer suspends emit until collectors take the
     * value, and a value emitted while nothing collects is lost rather than kept for a later
     * subscriber.
     */
    private val _searchEvents = MutableSharedFlow<Triple<Int, String, SearchResponse>>()
    val searchEvents: SharedFlow<Triple<Int, String, SearchResponse>>
        get() = _searchEvents

    var eventInfo: EventInfo? = null

    /**
     * Declared as LiveData but built as MutableLiveData, so only code that casts back to
     * MutableLiveData can post to it; observers outside see it as read-only.
     */
    val boriResult2: LiveData<NetworkResult<BoriResponse>> = MutableLiveData()


    val templateByCornerCd: LiveData<NetworkResult<TemplateByCornerCdResponse>> = MutableLiveData()
    /**
     * Exposed directly as MutableLiveData, so any holder of the ViewModel can set it; it is a
     * separate instance from popularBrandResult2, and writing one never updates the other.
     */
    val popularBrandResult = MutableLiveData<NetworkResult<PopularBrandResponse>>()
    val popularBrandResult2: LiveData<NetworkResult<PopularBrandResponse>> = MutableLiveData()
    val searchAutoComplete = MutableLiveData<NetworkResult<SearchAutoCompleteResponse>>()
    val autoCompleteResultLive: LiveData<NetworkResult<SearchAutoCompleteResponse>> = MutableLiveData()
    val alarmInfoResult3: LiveData<NetworkResult<AlarmInfoResponse>> = MutableLiveData()
    val alarmCountResultLive: LiveData<NetworkResult<AlarmInfoResponse>> = MutableLiveData()

    val bestCategoryResult = MutableLiveData<NetworkResult<BestCtgrWithRecmPrdResponse>>()
    val bestCategoryResultLive: LiveData<NetworkResult<BestCtgrWithRecmPrdResponse>> = MutableLiveData()
    val bestResult2 = MutableLiveData<NetworkResult<BestResponse>>()
    val bestResultLive: LiveData<NetworkResult<BestResponse>> = MutableLiveData()

    val favoriteBrandResultLive: LiveData<NetworkResult<FavoriteBrandResponse>> = MutableLiveData()
    val actionMessageLive: LiveData<String> = MutableLiveData()
    val brandKeywordResultLive: LiveData<NetworkResult<SearchBrandKeywordResponse>> = MutableLiveData()

    val scrollData2: LiveData<ScrollData> = MutableLiveData()
    /**
     * Starts at 0 rather than null, so the first observer receives a count immediately.
     */
    val pageCount: LiveData<Int> = MutableLiveData(0)
    val recommendProduct: LiveData<NetworkResult<RecommendProductResponse>> = MutableLiveData()
    val mlRecommendResultLive: LiveData<NetworkResult<RecommendMLProductResponse>> = MutableLiveData()
    val popularProduct2: LiveData<NetworkResult<PopularProductResponse>> = MutableLiveData()
    val cartProductResult: LiveData<NetworkResult<CartProductResponse>> = MutableLiveData()
    val popularKeyword: LiveData<NetworkResult<PopularKeywordResponse>> = MutableLiveData()

    val brandProduct: LiveData<NetworkResult<BrandProductResponse>> = MutableLiveData()
    val wishData = MutableLiveData<NetworkResult<WishResponse>>()
    val wish: LiveData<NetworkResult<WishResponse>> = MutableLiveData()
    val stringData = MutableLiveData<String>()

    val selectedKeyword: LiveData<String> = MutableLiveData()

    val recommendHome: LiveData<NetworkResult<RecommendHomeResponse>> = MutableLiveData()

    val recommendBrandPrdData =
        MutableLiveData<NetworkResult<RecommendBrandPrdResponse>>()


    val mdRecommendData = MutableLiveData<NetworkResult<RecommendMdPrdResponse>>()

    /**
     * Mutable JSON object held across calls; it is replaced by reassignment or changed in place,
     * and starts empty.
     */
    var filterJson: JSONObject = JSONObject()
    /**
     * Starts as an empty list, so collectors always get a value; StateFlow drops an emission equal
     * to the current list.
     */
    val selectedFilters: MutableStateFlow<List<SelectFilterModel>> =
        MutableStateFlow(listOf<SelectFilterModel>())

    // Read-only view of the selected filters
    val selectedFilterState: StateFlow<List<SelectFilterModel>>
        get() = selectedFilters

    /**
     * Each call starts a new coroutine and returns its Job; repeated calls are not deduplicated,
     * so several collections can deliver results in any order.
     */
    fun fetchPopularBrandKeywordResponse(brandCd: String) = viewModelScope.launch {
        repository.getAllPopularBrandKeyword(brandCd)
            .collect(MainViewModelFetchPopularBrandKeywordResponseClosure1x1(this@MainViewModel))
    }

    fun fetchPopularBrandResponse(interval: String, limit: String) = viewModelScope.launch {
        repository.getPopularBrand(interval, limit)
            .collect(MainViewModelFetchPopularBrandResponseClosure1x1(this@MainViewModel))
    }

    fun fetchPopularKeywordProductsResponse(
        prdLimit: String,
        range: String,
        limit: String,
        sortSeq: String
    ) = viewModelScope.launch {
        repository.getPopularKeywordProducts(prdLimit, range, limit, sortSeq)
            .collect(MainViewModelFetchPopularKeywordProductsResponseClosure1x1(this@MainViewModel))
    }

    /**
     * Only this request adds catch, onCompletion and onStart; catch sits upstream of collect, so
     * errors from the repository flow are handled there, while an exception thrown inside the
     * collector is not caught by it.
     */
    fun fetchNewBrandPrdList(
        apiToken: String?,
        token: String?,
        brand: String?,
        isRemoveAll: Boolean
    ) = viewModelScope.launch {
        repository.getNewBrandPrdList(apiToken, token, brand)
            .catch(MainViewModelFetchNewBrandPrdListClosure1x1(3))
            .onCompletion(MainViewModelFetchNewBrandPrdListClosure1x2(3))
            .onStart(MainViewModelFetchNewBrandPrdListClosure1x3(2))
            .collect(MainViewModelFetchNewBrandPrdListClosure1x4(this@MainViewModel, isRemoveAll))
    }

    fun fetchPlanResponse(comp_cd: Int, shop_cd: Int) = viewModelScope.launch {
        repository.getPlanList(comp_cd, shop_cd)
            .collect(MainViewModelFetchPlanResponseClosure1x1(this@MainViewModel))
    }

    fun fetchPersonalizationRecommendResponse(comp_cd: String?) = viewModelScope.launch {
        repository.getPersonalizationRecommendProduct(comp_cd)
            .collect(MainViewModelFetchPersonalizationRecommendResponseClosure1x1(this@MainViewModel))
    }
}
