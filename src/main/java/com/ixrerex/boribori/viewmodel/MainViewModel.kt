package com.ixrerex.boribori.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrerex.boribori.BoriApplication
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
import com.ixrerex.boribori.data.model.ScrollData
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import com.ixrerex.boribori.data.model.SearchBrandKeywordResponse
import com.ixrerex.boribori.data.model.SearchListResponse
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixrerex.boribori.data.model.SelectFilterModel
import com.ixrerex.boribori.data.model.StatusResponse
import com.ixrerex.boribori.data.model.TemplateByCornerCdResponse
import com.ixrerex.boribori.data.model.TemplateResponse
import com.ixrerex.boribori.data.model.UserInfoResponse
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.data.model.WishResponse
import com.ixrerex.boribori.data.model.localdb.EventInfo
import com.ixrerex.boribori.data.model.localdb.RequestData
import com.ixrerex.boribori.data.repository.Repository
import com.ixrerex.boribori.util.FilterCache
import com.ixrerex.boribori.util.SingletonData
import com.ixderex.common.ext.toSafe
import com.ixderex.common.logD
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Hilt builds this through its ViewModel factory, so the constructor is only called with the
 * injected Application and Repository, never by hand. Holding Application instead of an Activity
 * lets the model outlive configuration changes without keeping a screen alive.
 *
 * Each result pairs a private mutable holder with a public read-only view. Only this class can
 * set values; screens can only observe. Every fetch runs in viewModelScope, so in-flight
 * collection is cancelled when the ViewModel is cleared.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application,
    private val repository: Repository
) : AndroidViewModel(application) {

    // ---- start-up: mobile info and user info ----

    private val _boriResult = MutableLiveData<NetworkResult<BoriResponse>>()
    val boriResult2: LiveData<NetworkResult<BoriResponse>> = _boriResult

    private val _userInfo = MutableLiveData<NetworkResult<UserInfoResponse>>()
    val userInfo: LiveData<NetworkResult<UserInfoResponse>> = _userInfo

    // ---- templates ----

    /**
     * This is a separate holder from _templateResult, so detail loads do not overwrite the main
     * template result.
     */
    private val _templateDetailResult = MutableLiveData<NetworkResult<TemplateResponse>>()
    val templateDetailResultLive: LiveData<NetworkResult<TemplateResponse>> = _templateDetailResult

    private val _templateResult = MutableLiveData<NetworkResult<TemplateResponse>>()
    val templateResult: LiveData<NetworkResult<TemplateResponse>> = _templateResult

    private val _templateListResult = MutableLiveData<NetworkResult<TemplateResponse>>()
    val templateListResultLive: LiveData<NetworkResult<TemplateResponse>> = _templateListResult

    private val _templateByCornerCd = MutableLiveData<NetworkResult<TemplateByCornerCdResponse>>()
    val templateByCornerCd: LiveData<NetworkResult<TemplateByCornerCdResponse>> = _templateByCornerCd

    // ---- search words, brands and auto-complete ----

    /**
     * Both popular keyword requests (all keywords and one brand's keywords) publish here, so a
     * later answer replaces the earlier one for every observer.
     */
    private val _popularKeywordResult = MutableLiveData<NetworkResult<PopularKeywordResponse>>()
    val popularKeywordResultLive: LiveData<NetworkResult<PopularKeywordResponse>> = _popularKeywordResult

    private val _popularKeyword = MutableLiveData<NetworkResult<PopularKeywordResponse>>()
    val popularKeyword: LiveData<NetworkResult<PopularKeywordResponse>> = _popularKeyword

    private val _popularKeywordListResult = MutableLiveData<NetworkResult<PopularKeywordResponse>>()
    private val popularKeywordListResultLive: LiveData<NetworkResult<PopularKeywordResponse>> = _popularKeywordListResult

    private val _popularBrandResult = MutableLiveData<NetworkResult<PopularBrandResponse>>()
    /**
     * Read-only view of _popularBrandResult, also exposed through popularBrandLive so observers
     * cannot post values.
     */
    val popularBrandResult2: LiveData<NetworkResult<PopularBrandResponse>> = _popularBrandResult

    private val _autoCompleteResult = MutableLiveData<NetworkResult<SearchAutoCompleteResponse>>()
    val autoCompleteResultLive: LiveData<NetworkResult<SearchAutoCompleteResponse>> = _autoCompleteResult

    private val _autoCompleteListResult = MutableLiveData<NetworkResult<SearchAutoCompleteResponse>>()
    val autoCompleteListResultLive: LiveData<NetworkResult<SearchAutoCompleteResponse>> = _autoCompleteListResult

    /**
     * Starts empty rather than null. Reassignment replaces the list as a whole.
     */
    var keywordList: List<String> = emptyList()

    /** The product of the last wish request (stringData), as the wish observers read it; getSelectedKeyword() from Java. */
    val selectedKeyword: LiveData<String>
        get() = _stringData

    // ---- push and alarm settings ----

    private val _pushResult = MutableLiveData<NetworkResult<PushResponse>>()
    val pushResult: LiveData<NetworkResult<PushResponse>> = _pushResult

    /**
     * All alarm operations share AlarmInfoResponse but use separate holders, so a result for one
     * switch never reaches an observer of another. Pick the slot by its name, not by the type.
     */
    private val _alarmHistoryResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmHistoryResult: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmHistoryResult

    private val _alarmHistoryResultLive = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmHistoryResultLive: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmHistoryResultLive

    private val _alarmInfoResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmInfoResult3: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmInfoResult

    private val _alarmInfoSecondaryResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmInfoSecondaryResult: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmInfoSecondaryResult

    private val _alarmDeleteResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmDeleteResultLive: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmDeleteResult

    private val _alarmInfoUpdateResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmInfoUpdateResultLive: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmInfoUpdateResult

    private val _alarmInfoListResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmInfoListResultLive: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmInfoListResult

    private val _alarmInfoSettingResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmInfoSettingResultLive: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmInfoSettingResult

    private val _alarmDetailResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmDetailResult: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmDetailResult

    // ---- cart ----

    private val _cart = MutableLiveData<NetworkResult<CartResponse>>()
    val cart: LiveData<NetworkResult<CartResponse>> = _cart

    private val _cartProductResult = MutableLiveData<NetworkResult<CartProductResponse>>()
    val cartProductResult: LiveData<NetworkResult<CartProductResponse>> = _cartProductResult

    // ---- brands: categories, favorites, keyword search, new brands ----

    private val _categoryGroupResult = MutableLiveData<NetworkResult<CategoryGroupResponse>>()
    val categoryGroupResultLive: LiveData<NetworkResult<CategoryGroupResponse>> = _categoryGroupResult

    private val _favoriteBrandResult = MutableLiveData<NetworkResult<FavoriteBrandResponse>>()
    val favoriteBrandResultLive: LiveData<NetworkResult<FavoriteBrandResponse>> = _favoriteBrandResult

    /**
     * The favorite-brand add result; messageTextLive carries the brand code it was sent for.
     */
    private val _statusResult = MutableLiveData<NetworkResult<StatusResponse>>()
    val statusResultLive: LiveData<NetworkResult<StatusResponse>> = _statusResult

    private val messageText = MutableLiveData<String>()
    val messageTextLive: LiveData<String> = messageText

    /**
     * The favorite-brand delete result; actionMessageLive carries the brand code it was sent for.
     * LiveData replays its latest value to every new observer, so the message is delivered again
     * when a screen re-subscribes, for example after rotation.
     */
    private val _mutableStatusResult = MutableLiveData<NetworkResult<StatusResponse>>()
    val statusResult2: LiveData<NetworkResult<StatusResponse>> = _mutableStatusResult

    private val _actionMessageLive = MutableLiveData<String>()
    val actionMessageLive: LiveData<String> = _actionMessageLive

    private val _brandKeywordResult = MutableLiveData<NetworkResult<SearchBrandKeywordResponse>>()
    val brandKeywordResultLive: LiveData<NetworkResult<SearchBrandKeywordResponse>> = _brandKeywordResult

    private val _newBrandResult = MutableLiveData<NetworkResult<NewBrandResponse>>()
    private val newBrandResultLive: LiveData<NetworkResult<NewBrandResponse>> = _newBrandResult

    /**
     * Holds a plain Boolean, not a NetworkResult: the remove-all flag of the latest new-brand
     * request, set before its result so observers of the result already see it.
     */
    private val _booleanValue = MutableLiveData<Boolean>()
    val booleanValue: LiveData<Boolean> = _booleanValue

    private val _plan = MutableLiveData<NetworkResult<PlanResponse>>()
    private val plan: LiveData<NetworkResult<PlanResponse>> = _plan

    // ---- recommendations ----

    private val _personalRecommendResult = MutableLiveData<NetworkResult<PersonalizationRecommendResponse>>()
    private val personalRecommendResultLive: LiveData<NetworkResult<PersonalizationRecommendResponse>> = _personalRecommendResult

    private val _recommendProductResult = MutableLiveData<NetworkResult<RecommendProductResponse>>()
    private val recommendProductResultLive: LiveData<NetworkResult<RecommendProductResponse>> = _recommendProductResult

    private val _recommendProduct = MutableLiveData<NetworkResult<RecommendProductResponse>>()
    val recommendProduct: LiveData<NetworkResult<RecommendProductResponse>> = _recommendProduct

    private val _mlRecommendResult = MutableLiveData<NetworkResult<RecommendMLProductResponse>>()
    val mlRecommendResultLive: LiveData<NetworkResult<RecommendMLProductResponse>> = _mlRecommendResult

    private val _recommendResult = MutableLiveData<NetworkResult<RecommendResponse>>()
    val recommendResult: LiveData<NetworkResult<RecommendResponse>> = _recommendResult

    private val _recommendBrandPrdResult = MutableLiveData<NetworkResult<RecommendBrandPrdResponse>>()
    private val recommendBrandPrdResultLive: LiveData<NetworkResult<RecommendBrandPrdResponse>> = _recommendBrandPrdResult

    private val brandMessage = MutableLiveData<String>()
    val brandMessageLive: LiveData<String> = brandMessage

    /**
     * RecommendMdPrdResponse has this one holder; mdRecommendData is its read-only view.
     */
    private val mdRecommendResult = MutableLiveData<NetworkResult<RecommendMdPrdResponse>>()
    val mdRecommendData: LiveData<NetworkResult<RecommendMdPrdResponse>> = mdRecommendResult

    private val _recommendHomeResult = MutableLiveData<NetworkResult<RecommendHomeResponse>>()
    val recommendHomeResult: LiveData<NetworkResult<RecommendHomeResponse>> = _recommendHomeResult

    private val _recommendHomeData = MutableLiveData<NetworkResult<RecommendHomeResponse>>()
    val recommendHomeData: LiveData<NetworkResult<RecommendHomeResponse>> = _recommendHomeData

    /**
     * Wraps a bare list instead of a response object, so an empty list is a valid success value
     * and is not the same as no value.
     */
    private val bestProductListResult = MutableLiveData<NetworkResult<List<BestProductDTO>>>()
    val bestProductResultLive: LiveData<NetworkResult<List<BestProductDTO>>> = bestProductListResult

    // ---- products: popular, best-selling, brands, categories ----

    /**
     * Many holders carry PopularProductResponse. Observers are bound to a specific holder, so a
     * result must be posted to the one its screen observes.
     */
    private val _popularProductResultLive = MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductResultLive: LiveData<NetworkResult<PopularProductResponse>> = _popularProductResultLive

    private val _popularProductResult = MutableLiveData<NetworkResult<PopularProductResponse>>()
    private val popularProductResult: LiveData<NetworkResult<PopularProductResponse>> = _popularProductResult

    private val _popularProduct2 = MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProduct2: LiveData<NetworkResult<PopularProductResponse>> = _popularProduct2

    private val _popularProductAll = MutableLiveData<NetworkResult<PopularProductResponse>>()
    private val popularProductAll: LiveData<NetworkResult<PopularProductResponse>> = _popularProductAll

    private val _popularProductByTemplateResult = MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductByTemplateResult: LiveData<NetworkResult<PopularProductResponse>> = _popularProductByTemplateResult

    /**
     * All category best products; categoryBestProductResult holds those of one chosen category.
     */
    private val _categoryBestProducts = MutableLiveData<NetworkResult<PopularProductResponse>>()
    val categoryBestProducts: LiveData<NetworkResult<PopularProductResponse>> = _categoryBestProducts

    private val _categoryBestProductResult = MutableLiveData<NetworkResult<PopularProductResponse>>()
    val categoryBestProductResult: LiveData<NetworkResult<PopularProductResponse>> = _categoryBestProductResult

    /**
     * One holder per best-selling list (general, luxury, outlet, gift): the request for all
     * products and the request for one category of a list publish to the same holder.
     */
    private val _bestSellingProducts = MutableLiveData<NetworkResult<PopularProductResponse>>()
    val bestSellingProducts: LiveData<NetworkResult<PopularProductResponse>> = _bestSellingProducts

    private val _popularProductLuxuryResult = MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductLuxuryResultLive: LiveData<NetworkResult<PopularProductResponse>> = _popularProductLuxuryResult

    private val _popularProductOutletResult = MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductOutletResultLive: LiveData<NetworkResult<PopularProductResponse>> = _popularProductOutletResult

    private val _popularProductGiftResult = MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductGiftResultLive: LiveData<NetworkResult<PopularProductResponse>> = _popularProductGiftResult

    private val _brandProduct = MutableLiveData<NetworkResult<BrandProductResponse>>()
    val brandProduct: LiveData<NetworkResult<BrandProductResponse>> = _brandProduct

    // ---- best lists, brands and reviews ----

    /**
     * BestResponse is published through separate holders: bestResultLive (best list),
     * bestDetailResultLive (category best), bestProductResult (page view log) and bestData (click
     * log). Each is updated independently.
     */
    private val _bestResult = MutableLiveData<NetworkResult<BestResponse>>()
    val bestResultLive: LiveData<NetworkResult<BestResponse>> = _bestResult

    private val _bestDetailResult = MutableLiveData<NetworkResult<BestResponse>>()
    val bestDetailResultLive: LiveData<NetworkResult<BestResponse>> = _bestDetailResult

    private val _bestProductResult = MutableLiveData<NetworkResult<BestResponse>>()
    val bestProductResult: LiveData<NetworkResult<BestResponse>> = _bestProductResult

    private val _bestData = MutableLiveData<NetworkResult<BestResponse>>()
    val bestData: LiveData<NetworkResult<BestResponse>> = _bestData

    private val _bestCategoryResult = MutableLiveData<NetworkResult<BestCtgrWithRecmPrdResponse>>()
    val bestCategoryResultLive: LiveData<NetworkResult<BestCtgrWithRecmPrdResponse>> = _bestCategoryResult

    private val _bestBrandResult = MutableLiveData<NetworkResult<BestBrandResponse>>()
    val bestBrandResultLive: LiveData<NetworkResult<BestBrandResponse>> = _bestBrandResult

    private val _bestBrandListResult = MutableLiveData<NetworkResult<BestBrandResponse>>()
    val bestBrandListResultLive: LiveData<NetworkResult<BestBrandResponse>> = _bestBrandListResult

    private val _bestReviewResult = MutableLiveData<NetworkResult<BestReviewResponse>>()
    val bestReviewResult: LiveData<NetworkResult<BestReviewResponse>> = _bestReviewResult

    // ---- wishes ----

    private val _wish = MutableLiveData<NetworkResult<WishResponse>>()
    val wish: LiveData<NetworkResult<WishResponse>> = _wish

    /**
     * The product number of the latest wish request, set before its result so an observer of
     * wish can read it.
     */
    private val _stringData = MutableLiveData<String>()
    val stringData: LiveData<String> = _stringData

    // ---- scrolling and paging ----

    // 스크롤  위치 추적
    private val _scrollData2 = MutableLiveData<ScrollData>()
    val scrollData2: LiveData<ScrollData> = _scrollData2

    /**
     * Starts at 0 rather than null, so the first observer receives a count immediately.
     */
    private val _pageCount = MutableLiveData<Int>(0)
    val pageCount: LiveData<Int> = _pageCount

    /**
     * Starts as true so observers see a loading state before any request has finished.
     */
    private val loadingFlag = MutableLiveData<Boolean>(true)
    private val loadingFlagLive: LiveData<Boolean> = loadingFlag

    /**
     * Plain var with no synchronisation, read through isReady.
     */
    private var _isReady = false

    /**
     * These fields are only written through the setters below and the search collectors.
     * Because they live in the ViewModel, the last page, offset, banner and loading flags outlast
     * activity recreation.
     */
    private var currentPage = 0
    private var listOffset = 0
    private var bannerVisible = false
    private var isSearching = false

    /**
     * Nullable with a null default, so readers must handle the case where no EventInfo has been
     * set yet.
     */
    var eventInfo: EventInfo? = null

    // ---- search filters and search states ----

    /**
     * This is a mutable map held for the lifetime of the ViewModel. It survives configuration
     * changes and is shared by every screen that uses this instance.
     */
    var filterMap = mutableMapOf<String, String>()

    /**
     * Mutable JSON object held across calls; it is replaced by reassignment (setFilterJson from
     * Java) or changed in place, and starts empty.
     */
    var filterJson: JSONObject = JSONObject()

    /**
     * Replaced as a whole map rather than mutated; readers see the map current at call time.
     */
    var formParams: Map<String, String> = mapOf()

    /**
     * Replaced as a whole rather than edited in place; the declared type is a read-only Map.
     */
    var requestHeaders: Map<String, String> = HashMap()

    val requestHeaderMap: Map<String, String>
        get() = requestHeaders

    val formParamMap: Map<String, String>
        get() = formParams

    // Select price range and other main filter(1 box)
    /**
     * Starts as an empty list, so collectors always get a value; StateFlow drops an emission equal
     * to the current list.
     */
    val selectedFilters: MutableStateFlow<List<SelectFilterModel>> =
        MutableStateFlow(listOf<SelectFilterModel>())

    // Read-only view of the selected filters
    val selectedFilterState: StateFlow<List<SelectFilterModel>>
        get() = selectedFilters

    // Select under category filter (3 box, 5 box..)
    // 필터 플로우를 관리하는 맵
    private val filterFlowsByGroup = mutableMapOf<String, MutableStateFlow<List<SelectFilterModel>>>()

    /**
     * The filter list of the main search (null until the first answer).
     */
    private val _searchListState = MutableStateFlow<SearchListResponse?>(null)
    val searchListState: StateFlow<SearchListResponse?> get() = _searchListState

    /**
     * The Boolean in the pair travels with the search list response. A null value means the main
     * search has been reset.
     */
    private val _mutableSearchListState = MutableStateFlow<Pair<Boolean, SearchListResponse?>?>(null)
    val mutableSearchListState: StateFlow<Pair<Boolean, SearchListResponse?>?>
        get() = _mutableSearchListState

    // 검색
    /**
     * The outer String in the pair keys the state, and the Boolean travels alongside the
     * SearchResponse; a StateFlow drops a new value that equals the current one.
     */
    private val _mutableSearchState = MutableStateFlow<Pair<String, Pair<Boolean, SearchResponse?>>?>(null)
    val mutableSearchState: StateFlow<Pair<String, Pair<Boolean, SearchResponse?>>?>
        get() = _mutableSearchState

    val searchState: StateFlow<Pair<String, Pair<Boolean, SearchResponse?>>?>
        get() = _mutableSearchState

    /**
     * One search response flow per key, created on demand and kept for the life of the ViewModel.
     */
    private val _searchResponseFlows = mutableMapOf<String, MutableStateFlow<SearchResponse?>>()

    //  Select under category filter (3 box, 5 box..) apiState
    // (one apiState per group)
    private val groupSearchStates = mutableMapOf<String, MutableStateFlow<SearchResponse?>>()

    /**
     * MutableSharedFlow() with no replay and no buffer suspends emit until collectors take the
     * value, and a value emitted while nothing collects is lost rather than kept for a later
     * subscriber.
     */
    private val _searchEvents = MutableSharedFlow<Triple<Int, String, SearchResponse?>>()
    val searchEvents: SharedFlow<Triple<Int, String, SearchResponse?>>
        get() = _searchEvents

    // ================================================================================
    // start-up

    /**
     * Each call launches a new collection in viewModelScope; repeated calls run side by side and
     * are cancelled together when the view model is cleared.
     */
    fun fetchMobileResponse() = viewModelScope.launch {
        repository.getMobile().collect { _boriResult.value = it }
    }

    fun fetchUserInfoResponse(): Job {
        return viewModelScope.launch {
            repository.getUserInfo().collect { _userInfo.value = it }
        }
    }

    // ================================================================================
    // templates

    fun fetchTemplateResponse(
        categoryNo: String,
        templateNo: String,
        gndCd: String
    ): Job {
        // Each call starts a new coroutine and returns its Job without cancelling an earlier one,
        // so repeated calls can collect at the same time. Collection ends when viewModelScope is
        // cancelled at onCleared, or when the caller cancels the returned Job.
        return viewModelScope.launch {
            repository.getTemplate(categoryNo, templateNo, gndCd)
                .collect { _templateDetailResult.value = it }
        }
    }

    fun fetchAllTemplateResponse(categoryNo: String, templateNo: String): Job {
        return viewModelScope.launch {
            repository.getAllTemplate(
                categoryNo, templateNo
            ).collect { _templateResult.value = it }
        }
    }

    fun fetchGetAppEndPopupResponse() = viewModelScope.launch {
        repository.getAppEndPopup().collect { _templateListResult.value = it }
    }

    /**
     * Collection runs until the repository flow completes; results go to templateByCornerCd, the
     * holder typed for TemplateByCornerCdResponse.
     */
    fun fetchSettingKeywordCdResponse(cornerCd: String): Job = viewModelScope.launch {
        repository.getSettingKeyword(cornerCd).collect { _templateByCornerCd.value = it }
    }

    fun getTemplateResult2(): LiveData<NetworkResult<TemplateResponse>> {
        return templateDetailResultLive
    }

    // ================================================================================
    // search words, brands and auto-complete

    fun fetchPopularKeywordResponse(range: String, limit: String) =
        viewModelScope.launch {
            repository.getAllPopularKeyword(range, limit)
                .collect { _popularKeywordResult.value = it }
        }

    /**
     * Each call starts a new coroutine and returns its Job; repeated calls are not deduplicated,
     * so several collections can deliver results in any order.
     */
    fun fetchPopularBrandKeywordResponse(brandCd: String) = viewModelScope.launch {
        repository.getAllPopularBrandKeyword(brandCd)
            .collect { _popularKeywordResult.value = it }
    }

    /**
     * range and limit are passed through as strings without any checking.
     */
    fun fetchAllPopularKeywordGs053Response(range: String, limit: String): Job {
        return viewModelScope.launch {
            repository.getAllPopularKeyword(range, limit)
                .collect { _popularKeyword.value = it }
        }
    }

    fun fetchPopularKeywordProductsResponse(
        prdLimit: String,
        range: String,
        limit: String,
        sortSeq: String
    ) = viewModelScope.launch {
        repository.getPopularKeywordProducts(prdLimit, range, limit, sortSeq)
            .collect { _popularKeywordListResult.value = it }
    }

    fun fetchPopularBrandResponse(interval: String, limit: String) = viewModelScope.launch {
        repository.getPopularBrand(interval, limit)
            .collect { _popularBrandResult.value = it }
    }

    /**
     * Each call launches a new coroutine in viewModelScope and returns its Job; earlier calls are
     * not cancelled, so a slower earlier response emitted later would overwrite a newer one.
     */
    fun fetchSearchAutoCompleteResponse(terms: String?): Job = viewModelScope.launch {
        repository.getSearchAutoComplete(terms).collect { _autoCompleteResult.value = it }
    }

    /**
     * A null query is passed straight to the repository, not filtered here. Each call starts a new
     * coroutine, so overlapping calls can finish out of order, and the last emission wins.
     */
    fun fetchBrandSearchAutoCompleteResponse(query: String?): Job = viewModelScope.launch {
        repository.getBrandSearchAutoComplete(query).collect { _autoCompleteListResult.value = it }
    }

    fun getPopularKeywordLiveData(): LiveData<NetworkResult<PopularKeywordResponse>> {
        return popularKeyword
    }

    fun getPopularKeywordResult(): LiveData<NetworkResult<PopularKeywordResponse>> {
        return popularKeywordResultLive
    }

    fun popularKeywordListLive() = popularKeywordListResultLive

    fun popularBrandLive() = popularBrandResult2

    // ================================================================================
    // push and alarm settings

    fun fetchGetPushList() = viewModelScope.launch {
        repository.getPushList().collect { _pushResult.value = it }
    }

    fun fetchGetPushV3Response(memNo: String?) = viewModelScope.launch {
        repository.getPushV3(memNo).collect { _alarmHistoryResult.value = it }
    }

    /**
     * The type string picks the target result holder; matching is exact and case-sensitive, so
     * "Push" falls to else. Any unlisted type, including an empty string, lands in
     * alarmInfoResult3, the same holder as "push", so those callers share one observer.
     */
    fun fetchPutPushV2Response(alarmInfo: AlarmInfo, pushType: String = String()) =
        viewModelScope.launch {
            repository.setPushV2(alarmInfo).collect { value ->
                when (pushType) {
                    "agree" -> _alarmInfoSettingResult.value = value
                    "night" -> _alarmInfoListResult.value = value
                    "login" -> _alarmDetailResult.value = value
                    "sms" -> _alarmDeleteResult.value = value
                    "push" -> _alarmInfoResult.value = value
                    "email" -> _alarmInfoUpdateResult.value = value
                    "marketing" -> _alarmInfoSecondaryResult.value = value
                    else -> _alarmInfoResult.value = value
                }
            }
        }

    fun fetchPutPushV3Response(alarmInfo: AlarmInfo) =
        viewModelScope.launch {
            repository.setPushV3(alarmInfo).collect { _alarmHistoryResultLive.value = it }
        }

    fun getAlarmInfoListResult(): LiveData<NetworkResult<AlarmInfoResponse>> {
        return alarmHistoryResult
    }

    fun getStatusMessage(): LiveData<String> {
        return messageTextLive
    }

    // ================================================================================
    // cart

    fun fetchCartResponse(): Job = viewModelScope.launch {
        repository.getCart().collect { _cart.value = it }
    }

    /**
     * The nullable key goes to the repository as is. Results share the LiveData exposed as
     * cartProductResult.
     */
    fun fetchCartGs088List(memNo: String?): Job = viewModelScope.launch {
        repository.getCartList(memNo).collect {
            // The GS_088 corner reads the cart from the application once it is here.
            if (it is NetworkResult.Success) BoriApplication.getInstance().cartProducts = it.data?.data.orEmpty()
            _cartProductResult.value = it
        }
    }

    fun getCartResult() = cart

    fun getCartProducts() = cartProductResult

    // ================================================================================
    // brands

    /**
     * Operators apply in chain order: catch only sees failures raised upstream of it, and onStart
     * runs before the first emission reaches collect. The hooks emit nothing and drop the
     * throwable. Each call launches a new job; earlier jobs are not cancelled.
     */
    fun fetchCategoryGroup() = viewModelScope.launch {
        repository.getCategoryGroup()
            .catch { }
            .onCompletion { }
            .onStart { }
            .collect { _categoryGroupResult.value = it }
    }

    fun getCategoryGroups() = categoryGroupResultLive

    fun fetchFavoriteBrandList(pageNo: String, pageSize: Int) = viewModelScope.launch {
        repository.getFavoriteBrandList(pageNo, pageSize)
            .catch { }
            .onCompletion { }
            .onStart { }
            .collect { _favoriteBrandResult.value = it }
    }

    fun postFavoriteBrand(favoriteBrandInfo: FavoriteBrandInfo) = viewModelScope.launch {
        // Errors from the favorite-brand flow are caught before collect, so a failed request does
        // not cancel the viewModelScope job.
        repository.postFavoriteBrand(favoriteBrandInfo).catch { }.collect { result ->
            // The brand code is set before the status so a collector of the status can read it.
            messageText.value = favoriteBrandInfo.brandCd.toString()
            _statusResult.value = result
        }
    }

    /** 즐겨찾기 삭제 */
    fun deleteFavoriteBrand(
        brandCd: String,
        countryCd: String,
        langCd: String
    ) = viewModelScope.launch {
        // Errors from the delete flow are handled by the catch step before collection, so a failed
        // delete does not cancel viewModelScope.
        repository.deleteFavoriteBrand(brandCd, countryCd, langCd)
            .catch { }
            .collect { result ->
                // The notice is set before the result so observers of the result already see the
                // matching notice.
                _actionMessageLive.value = brandCd
                _mutableStatusResult.value = result
            }
    }

    fun getStatusResult() = statusResultLive

    fun fetchSearchBrandKeyword(
        countryCd: String,
        langCd: String,
        ctgrCd: String,
        limit: String,
        sort: String
    ): Job = viewModelScope.launch {
        // The operator order matters: catch only sees upstream errors, so a failure inside the
        // collector still propagates. onCompletion runs after catch and so sees normal completion,
        // while onStart runs before the first value is requested.
        repository.getSearchBrandKeyword(
            countryCd, langCd, ctgrCd, limit, sort
        ).catch { }
            .onCompletion { }
            .onStart { }
            .collect { _brandKeywordResult.value = it }
    }

    /**
     * Only this request adds catch, onCompletion and onStart; catch sits upstream of collect, so
     * errors from the repository flow are handled there, while an exception thrown inside the
     * collector is not caught by it.
     */
    fun fetchNewBrandPrdList(
        gndCd: String?,
        pageNo: String?,
        pageSize: String?,
        isRemoveAll: Boolean
    ) = viewModelScope.launch {
        repository.getNewBrandPrdList(gndCd, pageNo, pageSize)
            .catch { }
            .onCompletion { }
            .onStart { }
            .collect { value ->
                // Set before the result so that booleanValue already holds the matching flag when
                // the result update is observed.
                _booleanValue.value = isRemoveAll
                _newBrandResult.value = value
            }
    }

    fun newBrandLive() = newBrandResultLive

    fun fetchPlanResponse(sortCd: Int, planType: Int) = viewModelScope.launch {
        repository.getPlanList(sortCd, planType).collect { _plan.value = it }
    }

    fun planLive() = plan

    // ================================================================================
    // recommendations

    fun fetchPersonalizationRecommendResponse(memNo: String?) = viewModelScope.launch {
        repository.getPersonalizationRecommendProduct(memNo)
            .collect { _personalRecommendResult.value = it }
    }

    fun personalRecommendLive() = personalRecommendResultLive

    fun fetchRecommendProductGs039Response(gsPrdNo: String?) = viewModelScope.launch {
        repository.getRecommendProductGs039(gsPrdNo)
            .collect {
                // The GS_039 corner reads today's recommendations from the application.
                if (it is NetworkResult.Success) BoriApplication.getInstance().recommendProductsFirst = it.data?.data?.recommendProductDTO.orEmpty()
                _recommendProductResult.value = it
            }
    }

    fun fetchRecommendProductGs089Response(gsPrdNo: String?) = viewModelScope.launch {
        // This request uses getRecommendProductGs039 even though the function is named for Gs089;
        // only the holder differs, so it does not overwrite the Gs039 result.
        repository.getRecommendProductGs039(gsPrdNo)
            .collect {
                // The GS_089 corner reads its recommendations from the application.
                if (it is NetworkResult.Success) BoriApplication.getInstance().recommendProductsSecond = it.data?.data?.recommendProductDTO.orEmpty()
                _recommendProduct.value = it
            }
    }

    fun getRecommendProducts() = recommendProductResultLive

    fun fetchRecommendProductList(
        ageTypeCd: Int?, genderOption: Int?, limit: Int?, page: Int?, orgnCd: Int?, cornerNo: Int?,
        cornerNoDetail: Int?, cornerWeek: Int?, order: Int?, prdYn: Int?, size: String, memNo: String?
    ) = viewModelScope.launch {
        repository.getRecommendProductList(
            ageTypeCd, genderOption, limit, page, orgnCd, cornerNo,
            cornerNoDetail, cornerWeek, order, prdYn, size, memNo
        ).collect { _mlRecommendResult.value = it }
    }

    /**
     * All parameters are passed through unchanged, nulls included, so any defaulting or validation
     * happens in the repository.
     */
    fun fetchGs092RecommendResponse(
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
    ) = viewModelScope.launch {
        repository.getRecommend(
            deviceId,
            sessionId,
            customerId,
            addr,
            age,
            gender,
            kidAge,
            kidGender,
            placeId,
            userAgent
        ).collect {
            // The GS_092 corner reads the recommended products from the application.
            if (it is NetworkResult.Success) BoriApplication.getInstance().bestProductsThird = it.data?.data.orEmpty()
            _recommendResult.value = it
        }
    }

    fun fetchRecommendBrandProduct(sortSeq: String, brandCd: String, limit: String) =
        viewModelScope.launch {
            repository.getRecommendBrandProduct(sortSeq, brandCd, limit).collect { value ->
                // Result is stored before the brand code is posted; postValue delivers later on
                // the main thread, so observers may see the result first.
                _recommendBrandPrdResult.value = value
                brandMessage.postValue(brandCd)
            }
        }

    fun getRecommendBrandProducts() = recommendBrandPrdResultLive

    fun fetchRecommendMDProduct(dDispCtgrNo: String) =
        viewModelScope.launch {
            repository.getRecommendMDProduct(dDispCtgrNo).collect { mdRecommendResult.value = it }
        }

    fun getRecommendMdProducts() = mdRecommendData

    fun getRecommendHome(
        prdList: List<String>,
        memNo: String,
    ) {
        // keywordList is replaced before either branch runs, so it reflects the latest request
        // even when the cached result is served and no API call is made.
        keywordList = prdList
        // Cached recommendations are posted directly instead of calling the API
        val cachedList = BoriApplication.getInstance().recommendHomeItems
        // The cache is used only when non-empty; an empty list falls through to the network
        // call, so an empty cache never suppresses the request.
        if (cachedList.isNotEmpty()) {
            logD("api not call")
            // All other response fields are left null, so observers must not expect them on the
            // cached path.
            _recommendHomeResult.postValue(NetworkResult.Success(RecommendHomeResponse(null, null, null, null, null, cachedList, null)))
        } else {
            // The coroutine belongs to viewModelScope, so a pending fetch is dropped if the view
            // model is cleared before the flow completes.
            viewModelScope.launch {
                repository.getRecommendHome(prdList, memNo).collect {
                    // Kept on the application for the GS_090 corner and the next request.
                    if (it is NetworkResult.Success) BoriApplication.getInstance().recommendHomeItems = it.data?.result.orEmpty()
                    _recommendHomeResult.value = it
                }
            }
        }
    }

    fun getRecommendHomeSource() = recommendHomeResult

    fun getSimilarItem(prdNo: String) {
        // Recommendations cached under this product number are served without a network call and
        // written straight to recommendHomeData.
        val cached = BoriApplication.getInstance().getRecommendItemsByPrdNo(prdNo)
        if (cached.isNotEmpty()) {
            logD("api not call")
            // Assigning value is only allowed on the main thread; viewModelScope.launch runs on
            // the main dispatcher, so the network branch below meets the same condition.
            _recommendHomeData.value = NetworkResult.Success(RecommendHomeResponse(result = cached))
        } else {
            viewModelScope.launch {
                repository.getSimilarItem(listOf(prdNo)).collect {
                    // Kept under the product number for the GS_090 tabs and the next request.
                    if (it is NetworkResult.Success) BoriApplication.getInstance().recommendItemsByPrdNo[prdNo] = it.data?.result.orEmpty()
                    _recommendHomeData.value = it
                }
            }
        }
    }

    fun fetchInIdsProducts(prdNoList: String?) = viewModelScope.launch {
        repository.getInIdsProducts(prdNoList).collect { bestProductListResult.value = it }
    }

    // ================================================================================
    // products

    fun fetchPopularProductGs053Response(keyword: String, selectedFab: String) =
        viewModelScope.launch {
            // Formats the range as "0,10", meaning start 0 and 10 items; the Gs055 and Gs056 calls
            // below use "0,15".
            val range = String.format("%d,%d", 0, 10)
            repository.getPopularProduct(keyword, range, selectedFab)
                .collect { _popularProductResultLive.value = it }
        }

    fun fetchPopularProductGs055Response() =
        viewModelScope.launch {
            val range = String.format("%d,%d", 0, 15)
            repository.getPopularProductGs055(range)
                .collect {
                    // The GS_055 corner reads the popular products from the application.
                    if (it is NetworkResult.Success) BoriApplication.getInstance().searchHits = it.data?.data?.result?.hitsData?.hitList.orEmpty()
                    _popularProductResult.value = it
                }
        }

    fun fetchPopularProductGs056Response() =
        viewModelScope.launch {
            val range = String.format("%d,%d", 0, 15)
            repository.getPopularProductGs056(range)
                .collect {
                    // The GS_056 corner reads the popular products from the application.
                    if (it is NetworkResult.Success) BoriApplication.getInstance().recentHits = it.data?.data?.result?.hitsData?.hitList.orEmpty()
                    _popularProduct2.value = it
                }
        }

    fun fetchAllPopularProductGs053Response(keyword: String): Job {
        return viewModelScope.launch {
            // Same "start,end" format as the category best request, here "0,10", sent with the
            // caller's keyword.
            val range = String.format("%d,%d", 0, 10)
            repository.getAllPopularProduct(keyword, range)
                .collect { _popularProductAll.value = it }
        }
    }

    fun fetchAllCategoryBestProductGs078Response(): Job {
        return viewModelScope.launch {
            // The range string is "start,end" built from two integers; here it becomes "0,18". It
            // is passed together with the literal 1 as the second argument.
            val range = String.format("%d,%d", 0, 18)
            repository.getAllBestSellingProduct(range, 1)
                .collect { _categoryBestProducts.value = it }
        }
    }

    // Requests the first 18 best products of the category
    fun fetchCategoryBestProductGs078Response(categoryCode: String): Job = viewModelScope.launch {
        // Same range format as above, giving "0,18". The third argument is fixed at 1 rather than
        // taken from the caller.
        repository.getBestSellingProduct(
            String.format("%d,%d", 0, 18),
            categoryCode,
            1
        ).collect { _categoryBestProductResult.value = it }
    }

    // Requests the first 50 best-selling products of the category
    fun fetchBestSellingProductFm025Response(categoryCode: String, sortSeq: Int): Job = viewModelScope.launch {
        // The range argument is the string "0,50", built as offset then count. sortSeq is
        // forwarded unchanged.
        val res = repository.getBestSellingProduct(
            String.format("%d,%d", 0, 50),
            categoryCode,
            sortSeq
        )
        // collect suspends until the flow completes, and every emission replaces the previous
        // value. Assigning .value is allowed here because viewModelScope runs on the main
        // dispatcher.
        res.collect { _bestSellingProducts.value = it }
    }

    fun fetchAllBestSellingProductFm025Response(sortSeq: Int): Job = viewModelScope.launch {
        // The limit string is "0,50": the first number is the start and the second the count, so
        // one request asks for up to fifty items from the top of the list.
        val limit = String.format("%d,%d", 0, 50)
        repository.getAllBestSellingProduct(limit, sortSeq).collect { _bestSellingProducts.value = it }
    }

    fun fetchAllBestSellingLuxuryProductFm025Response(sortSeq: Int): Job = viewModelScope.launch {
        val limit = String.format("%d,%d", 0, 50)
        repository.getAllBestSellingLuxuryProduct(limit, sortSeq).collect { _popularProductLuxuryResult.value = it }
    }

    fun fetchBestSellingLuxuryProductFm025Response(categoryCode: String, sortSeq: Int): Job {
        return viewModelScope.launch {
            // Builds the range string "0,50", an offset of 0 and a count of 50, sent as
            // limit.
            val limit = String.format("%d,%d", 0, 50)
            repository.getBestSellingLuxuryProduct(limit, categoryCode, sortSeq)
                .collect { result -> _popularProductLuxuryResult.value = result }
        }
    }

    fun fetchAllBestSellingOutletProductFm025Response(sortSeq: Int): Job = viewModelScope.launch {
        // It uses the same "0,50" window as the luxury and general best-seller requests, so the
        // three lists stay the same size.
        val limit = String.format("%d,%d", 0, 50)
        repository.getAllBestSellingOutletProduct(limit, sortSeq).collect { _popularProductOutletResult.value = it }
    }

    fun fetchBestSellingOutletProductFm025Response(categoryCode: String, sortSeq: Int): Job {
        return viewModelScope.launch {
            // Same "0,50" range as the luxury request; the two listings page identically.
            val limit = String.format("%d,%d", 0, 50)
            repository.getBestSellingOutletProduct(limit, categoryCode, sortSeq)
                .collect { result -> _popularProductOutletResult.value = result }
        }
    }

    /**
     * Maps a price label to optional bounds, then loads best-selling gift products of all
     * categories.
     */
    fun fetchAllBestSellingGiftProductFm025Response(
        sortSeq: Int,
        priceText: String
    ) = viewModelScope.launch {
        // Always "0,50", whatever sortSeq is.
        val pageCall = "%d,%d".format(0, 50)
        var priceRangeFrom: Int? = null
        var priceRangeTo: Int? = null
        if (priceText.isNotEmpty()) {
            // An unknown or empty label leaves both bounds null, so no price filter is sent.
            when (priceText) {
                "~3만원" -> {
                    // An open lower bound, e.g. "~3만원" sends only priceRangeTo = 30000.
                    priceRangeTo = 30000
                }
                "3~5만원" -> {
                    priceRangeFrom = 30000
                    priceRangeTo = 50000
                }
                "5~10만원" -> {
                    priceRangeFrom = 50000
                    priceRangeTo = 100000
                }
                "10만원~" -> {
                    priceRangeFrom = 100000
                }
            }
        }
        repository.getAllBestSellingGiftProduct(pageCall, sortSeq, priceRangeFrom, priceRangeTo)
            .collect { _popularProductGiftResult.value = it }
    }

    /**
     * fetchBestSellingGiftProductFm025Response: 가격 구간 필터 및 API 호출
     */
    fun fetchBestSellingGiftProductFm025Response(categoryCode: String, sortSeq: Int, priceText: String): Job {
        return viewModelScope.launch {
            val PRICE_LOW_LIMIT = 30_000
            val PRICE_MID_LIMIT = 50_000
            val PRICE_HIGH_LIMIT = 100_000
            var minPrice: Int? = null
            var maxPrice: Int? = null
            // A priceText matching no branch leaves both bounds null, so the request is as
            // unbounded as "전체".
            when (priceText) {
                "~3만원" -> {
                    maxPrice = PRICE_LOW_LIMIT
                }
                "3~5만원" -> {
                    minPrice = PRICE_LOW_LIMIT
                    maxPrice = PRICE_MID_LIMIT
                }
                "5~10만원" -> {
                    minPrice = PRICE_MID_LIMIT
                    maxPrice = PRICE_HIGH_LIMIT
                }
                "10만원~" -> {
                    minPrice = PRICE_HIGH_LIMIT
                }
                "전체" -> {
                    minPrice = null
                    maxPrice = null
                }
            }
            // Always the fixed string "0,50", whatever the price range or category.
            val fetchSize = String.format("%d,%d", 0, 50)
            repository.getBestSellingGiftProduct(fetchSize, categoryCode, sortSeq, minPrice, maxPrice)
                .collect { _popularProductGiftResult.value = it }
        }
    }

    /**
     * limit and offset are forwarded as strings exactly as given, so the caller formats paging
     * values.
     */
    fun fetchBrandProductsResponse(brandCd: String, limit: String, offset: String, productSort: String): Job =
        viewModelScope.launch {
            repository.getBrandProducts(brandCd, limit, offset, productSort).collect { _brandProduct.value = it }
        }

    fun fetchBestBrandProductGs060Response(brandCd: String) = viewModelScope.launch {
        // "0,3" limits the result to the first three products of the given brand.
        val numOfRow = String.format("%d,%d", 0, 3)
        repository.getComingSoonBrandProduct(numOfRow, brandCd)
            .collect { _popularProductByTemplateResult.value = it }
    }

    /**
     * Returns bestSellingProducts, not one of the popularProduct* fields.
     */
    fun getPopularProductListResult(): LiveData<NetworkResult<PopularProductResponse>> {
        return bestSellingProducts
    }

    fun getPopularProductAll() = popularProductAll

    fun getPopularProductTabResult(): LiveData<NetworkResult<PopularProductResponse>> {
        return popularProduct2
    }

    fun getPopularProducts2() = popularProduct2

    fun getPopularProductByCategoryResult(): LiveData<NetworkResult<PopularProductResponse>> {
        return categoryBestProductResult
    }

    fun popularProductCategoryLive() = categoryBestProducts

    fun popularProductLive() = popularProductResult

    fun getPopularProductOutletResult(): LiveData<NetworkResult<PopularProductResponse>> {
        return popularProductOutletResultLive
    }

    fun getPopularProductRankResult(): LiveData<NetworkResult<PopularProductResponse>> {
        return popularProductResult
    }

    fun getPopularProductSaleResult(): LiveData<NetworkResult<PopularProductResponse>> {
        return popularProductResultLive
    }

    fun getPopularProductDealResult(): LiveData<NetworkResult<PopularProductResponse>> {
        return popularProductGiftResultLive
    }

    // ================================================================================
    // best lists, brands and reviews

    fun fetchBestList(
        interval: String,
        dealYn: String,
        dispCtgr: String,
        bestCtgr: String,
        age: String,
        offset: Int,
        icnSet: String,
        sort: String,
        limit: Int
    ): Job {
        // The returned Job lets the caller cancel a running collection; the job also ends when
        // viewModelScope is cleared.
        return viewModelScope.launch {
            // Same "offset,count" limit form: page 3 with limit 20 gives "60,20".
            val params = "${offset * limit},$limit"
            // Built only for the log line below; the repository call receives dispCtgr without the
            // spaces removed.
            val parameters =
                "interval=$interval&dealYn=$dealYn&dispCtgr=${dispCtgr.replace(" ", "")}&bestCtgr=$bestCtgr&age=$age&page=$offset&icnSet=$icnSet&limit=$params"
            logD("HOTDEAL_PARAMS", parameters)
            repository.getBestList(interval, dealYn, dispCtgr, bestCtgr, age, params, icnSet, sort)
                .catch {
                    // TODO: Need catch error
                }
                .onCompletion {
                }
                .onStart {
                }
                .collect {
                    // Each emission replaces the best list; collect returns only after the flow
                    // completes.
                    _bestResult.value = it
                }
        }
    }

    fun getBestResult(): LiveData<NetworkResult<BestResponse>> {
        return bestResultLive
    }

    fun fetchBestCategoryProductGs057Response(dispCtgr: String) = viewModelScope.launch {
        // "0,30" requests the first 30 products of the display category; the other arguments are
        // passed as fixed values.
        val numOfRow = String.format("%d,%d", 0, 30)
        repository.getBestGs057List(
            "24",
            "N",
            dispCtgr,
            "",
            "",
            numOfRow
        )
            .collect { _bestDetailResult.value = it }
    }

    fun getBestListResult(): LiveData<NetworkResult<BestResponse>> {
        return bestDetailResultLive
    }

    fun fetchLocalDBPageView(requestData: RequestData) = viewModelScope.launch {
        repository.setLocalDBPageView(requestData).collect { _bestProductResult.value = it }
    }

    fun fetchLocalDBClickEvent(requestData: RequestData) = viewModelScope.launch {
        repository.setLocalDBClickEvent(requestData).collect { _bestData.value = it }
    }

    fun getBestRecommendResult(): LiveData<NetworkResult<BestResponse>> {
        return bestData
    }

    fun fetchBestCategoryWithMDProduct(
        dealYn: String,
        dDispCtgrNo: String,
        tmpltCornerMapNo: String
    ): Job {
        return viewModelScope.launch {
            repository.getBestCategoryWithMDProduct(dealYn, dDispCtgrNo, tmpltCornerMapNo)
                .collect { result ->
                    _bestCategoryResult.value = result
                }
        }
    }

    fun getBestCtgrWithRecmPrdResult(): LiveData<NetworkResult<BestCtgrWithRecmPrdResponse>> {
        return bestCategoryResultLive
    }

    fun fetchBestBrandBf037Response() = viewModelScope.launch {
        // Paging argument is "start,count": "0,20" asks for the first 20 best brands.
        val numOfRow = String.format("%d,%d", 0, 20)
        repository.getBestBrandBf037(
            numOfRow
        ).collect { _bestBrandResult.value = it }
    }

    @SuppressLint("DefaultLocale")
    fun fetchBestBrandList(interval: String, dealYn: String, pageNumber: Int) = viewModelScope.launch {
        // The limit is "offset,count" with a fixed page of 100 rows, so page 2 gives "200,100".
        val offset = pageNumber * 100
        val params = String.format("%d,%d", offset, 100)
        repository.getBestBrandList(interval, dealYn, params)
            .catch {
                // TODO: Need catch error
            }
            .onCompletion {
            }
            .onStart {
            }
            .collect {
                // The BF_037 corner reads the best brands from the application.
                if (it is NetworkResult.Success) BoriApplication.getInstance().bestBrands = it.data?.data.orEmpty()
                // Each emission overwrites the best brand list, so only the latest result remains.
                _bestBrandListResult.value = it
            }
    }

    fun getBestBrandResult(): LiveData<NetworkResult<BestBrandResponse>> {
        return bestBrandResultLive
    }

    fun getBestBrandResults(): LiveData<NetworkResult<BestBrandResponse>> {
        return bestBrandListResultLive
    }

    fun fetchBestReviews(): Job {
        return viewModelScope.launch {
            repository.getBestReviews()
                .collect { result ->
                    // The CM_012 corner reads the best reviews from the application; the list's observer rebinds it.
                    if (result is NetworkResult.Success) BoriApplication.getInstance().bestReviews = result.data?.data.orEmpty()
                    _bestReviewResult.value = result
                }
        }
    }

    // ================================================================================
    // wishes

    fun putWishesResponse(wish: Wish) = viewModelScope.launch {
        repository.putWishes(wish).collect { result ->
            // The product number is set before the result so an observer of wish can read it.
            _stringData.value = wish.prdNo.toString()
            _wish.value = result
        }
    }

    fun getWishResult(): LiveData<NetworkResult<WishResponse>> {
        return wish
    }

    // ================================================================================
    // scrolling, paging and flags

    /**
     * Uses postValue, so the new ScrollData is applied on the main thread later. Several quick
     * calls may coalesce, and observers can see only the last one. Either argument may be null.
     */
    fun setScrollPosition(position: Int?, categoryNo: String?) {
        viewModelScope.launch {
            _scrollData2.postValue(ScrollData(position, categoryNo))
        }
    }

    fun setFirstCompletelyVisiblePosition(position: Int) {
        // Posted from a coroutine, so observers get the position asynchronously and only the last
        // of several quick calls may be delivered.
        viewModelScope.launch {
            _pageCount.postValue(position)
        }
    }

    fun getLoadingFlag(): LiveData<Boolean> = loadingFlagLive

    /**
     * Returns false until _isReady is set to true; nothing in this class sets it.
     */
    fun isReady(): Boolean = _isReady

    fun setSelectedPage(page: Int) {
        currentPage = page
    }

    fun getCurrentPage(): Int {
        return currentPage
    }

    fun setBannerVisible(visible: Boolean) {
        bannerVisible = visible
    }

    fun setListOffset(offset: Int) {
        listOffset = offset
    }

    fun getPageIndex(): Int {
        return listOffset
    }

    fun setLoading(isLoading: Boolean) {
        isSearching = isLoading
    }

    // ================================================================================
    // search filters

    /**
     * Returns the settings object cached under "<key>_fSet", creating and caching an empty
     * JSONObject on the first call so later calls for the same key share one instance.
     */
    fun getFilterSettings(key: String): JSONObject {
        var settings = FilterCache.get("${key}_fSet") as JSONObject?
        if (settings == null) {
            settings = JSONObject()
            FilterCache.put("${key}_fSet", settings)
        }
        return settings
    }

    fun saveFilterJson(key: String, value: JSONObject) {
        // Cache keys get the "_fSet" suffix, so key "best" is stored as "best_fSet"; readers must
        // apply the same suffix.
        FilterCache.put("${key}_fSet", value)
    }

    //group cd 기준 맵 가져오기
    fun getFilterParams(key: String): MutableMap<String, String> {
        // Each group's params live in FilterCache under "<group>_params", so every call returns
        // the cached map itself and callers mutate it in place.
        var data: MutableMap<String, String>? = FilterCache.get(key + "_params")
        if (data == null) data = mutableMapOf()
        logD("AppCache.put(key+\"_params\", it) it: $data")
        // Put back even when the map was found, so a fresh map created here is cached and later
        // calls share the same instance.
        FilterCache.put(key + "_params", data)
        return data
    }

    /**
     * The cache key is the given key plus a suffix, so "gnb" is stored as "gnb_params". The whole
     * map is written to the debug log.
     */
    fun setGnbParams(key: String, value: Map<String, String>) {
        logD("setGnbParams key: $key, value: $value")
        FilterCache.put("${key}_params", value)
    }

    fun clearParams(key: String) {
        FilterCache.put(key + "_params", mutableMapOf<String, String>())
    }

    //필터 텍스트로 필터 키 값 찾기
    fun findKeyByValue(value: String): String {
        // Returns the first key whose value matches, or "" when none does; duplicate values make
        // the match depend on the map's iteration order.
        return filterMap.entries.find {
            it.value == value
        }?.key ?: ""
    }

    fun getSortParams(): Map<String, String> {
        // Returns the live filterMap, so resetFilter(false) changes what callers already hold.
        return filterMap
    }

    /**
     * Returns one StateFlow per group code, created empty on first request and reused afterwards,
     * so filters chosen under one group never show up in another. Two calls with the same code
     * share the same flow instance.
     */
    fun selectFilterFlow(gs113PrdGroupCd: String): StateFlow<List<SelectFilterModel>> {
        // 각 gs113PrdGroupCd에 고유성을 부여하여 독립적인 상태를 관리
        return filterFlowsByGroup.getOrPut(gs113PrdGroupCd) {
            MutableStateFlow(emptyList())
        }
    }

    /**
     * Grouped items go into the flow for gs113PrdGroupCd, creating it if missing; others go into
     * the single main list. In both cases the item is put at index 0, so the newest selection is
     * first. A new list is assigned instead of editing the old one, so the StateFlow sees a
     * changed value and emits; duplicates are not checked.
     */
    fun addSelectedFilter(
        item: SelectFilterModel,
        isGrouped: Boolean,
        gs113PrdGroupCd: String
    ) {
        if (isGrouped) {
            val list = filterFlowsByGroup.getOrPut(gs113PrdGroupCd) {
                MutableStateFlow(emptyList())
            }.value.toMutableList()
            list.add(0, item)
            filterFlowsByGroup[gs113PrdGroupCd]?.value = list
        } else {
            val list = selectedFilters.value.toMutableList()
            list.add(0, item)
            selectedFilters.value = list
        }
    }

    // 조건에 맞는 필터를 제거하고, 제거된 것이 있으면 해당 흐름의 값을 갱신
    fun removeFilters(
        predicate: (SelectFilterModel) -> Boolean,
        changeDbSelectFilters: Boolean,
        gs113PrdGroupCd: String
    ) = if (changeDbSelectFilters) {
        // With changeDbSelectFilters set, filters live per product group in filterFlowsByGroup; an
        // unknown gs113PrdGroupCd gives a null list, so nothing is removed and the result is
        // false.
        val value: MutableList<SelectFilterModel>? = filterFlowsByGroup[gs113PrdGroupCd]?.value?.toMutableList()
        // toSafe turns the null result for a missing group into a Boolean so both branches return
        // the same type.
        val result = value?.removeAll(predicate).toSafe()
        if (result) {
            // The flow is written only when something was removed, so collectors are not woken by
            // an unchanged list; a new list is assigned rather than mutating the old one, since
            // StateFlow compares by equality.
            filterFlowsByGroup[gs113PrdGroupCd]?.value = value!!
        }
        result
    } else {
        // Works on a copy because the StateFlow value is an immutable List; removeAll returns true
        // only if at least one element matched.
        val value = selectedFilters.value.toMutableList()
        val result = value.removeAll(predicate)
        if (result) {
            selectedFilters.value = value
        }
        result
    }

    // Removes the item from the group's filter list when isProduct is set, otherwise from the selected filters
    fun removeFilterItem(
        item: SelectFilterModel,
        isProduct: Boolean,
        gs113PrdGroupCd: String
    ): Boolean {
        return if (isProduct) {
            // The group may have no flow registered; toSafe() turns the null from a missing group
            // or list into false, so nothing is written back.
            val currentList = filterFlowsByGroup[gs113PrdGroupCd]?.value?.toMutableList()
            val removed = currentList?.remove(item).toSafe()
            if (removed) {
                // Only reached when removed is true, which requires currentList to be non-null, so
                // the !! cannot throw here.
                filterFlowsByGroup[gs113PrdGroupCd]?.value = currentList!!
            }
            removed
        } else {
            // Copies the list before removing so the StateFlow receives a new instance; mutating
            // the current value in place would leave its equality check seeing no change and
            // collectors would not be notified.
            val currentList = selectedFilters.value.toMutableList()
            val removed = currentList.remove(item)
            // Assigning only on a successful removal avoids re-emitting an identical list when the
            // item was absent.
            if (removed) {
                selectedFilters.value = currentList
            }
            removed
        }
    }

    fun isItemSelected(item: SelectFilterModel, isCategory: Boolean, gs113PrdGroupCd: String): Boolean {
        return if (isCategory) {
            // Category selections are checked per group; a group with no flow counts as not selected
            // via toSafe().
            filterFlowsByGroup[gs113PrdGroupCd]?.value?.contains(item).toSafe()
        } else {
            selectedFilters.value.contains(item)
        }
    }

    /**
     * Reads only the current snapshot of selectedFilters and does not look at the per-group flows
     * in filterFlowsByGroup.
     */
    fun isSelectedFilterEmpty(): Boolean {
        return selectedFilters.value.isEmpty()
    }

    /**
     * true resets only the given group's cached params and flow; false resets the shared,
     * non-category filter state and ignores gsPrdGroupCd.
     */
    fun resetFilter(isGroupSearch: Boolean, gsPrdGroupCd: String) {

        val sortSeq = "12"
        if (isGroupSearch) {

            // --- 1. 개별 상태 초기화 ---
            // 특정 필터 상태 제거 (개별 entry 삭제)

            SingletonData.categoryFilterMap.remove(gsPrdGroupCd)

            // An empty list is stored rather than removing the key, unlike categoryFilterMap just
            // above.
            SingletonData.categoryTextMap.put(gsPrdGroupCd, arrayListOf())

            // Only these four keys survive the reset below; each is read before clear() wipes the
            // map, and "12" is used when no sortSeq was stored.
            val sortSeq: String = getFilterParams(gsPrdGroupCd).get("sortSeq") ?: sortSeq
            val prd_Group_Cd: String = getFilterParams(gsPrdGroupCd).get("prdGroupCd") ?: ""
            val product_type: String = getFilterParams(gsPrdGroupCd).get("product_type") ?: ""
            val isOnlyList: String = getFilterParams(gsPrdGroupCd).get("isOnlyList") ?: ""
            // 기존 필터 정보 초기화
            getFilterParams(gsPrdGroupCd).clear()
            getFilterParams(gsPrdGroupCd).put("sortSeq", sortSeq)
            getFilterParams(gsPrdGroupCd).put("prdGroupCd", prd_Group_Cd)
            getFilterParams(gsPrdGroupCd).put("product_type", product_type)
            getFilterParams(gsPrdGroupCd).put("isOnlyList", isOnlyList)
            // Only groups that already have a flow are emptied; a group with no entry in
            // filterFlowsByGroup gets no new flow here.
            filterFlowsByGroup[gsPrdGroupCd]?.value = listOf()
            saveFilterJson(gsPrdGroupCd, JSONObject())

        } else {

            // --- 1. 개별 상태 초기화 ---
            // 특정 필터 상태 제거 (개별 entry 삭제)
            SingletonData.categoryFilterLists.clear()

            SingletonData.categoryTexts = arrayListOf()

            // 선택된 필터 목록 상태 초기화

            selectedFilters.value = emptyList()
            // --- 전체 필터 관련 변수 및 Map 초기화 ---
            // 현재 filterMap의 sortSeq 값을 임시 변수에 저장

            val uSortSeq = filterMap["sortSeq"]

            // 기존 filterMap 초기화
            filterMap.clear()
            // 저장해둔 uSortSeq 값으로 filterMap 재구성
            filterMap["sortSeq"] = uSortSeq ?: sortSeq

            // --- 필터 JSON 초기화 ---
            filterJson = JSONObject()

        }
    }

    // ================================================================================
    // searches

    /**
     * Saves a copy of the caller's map in requestHeaders, then builds the query from "limit"
     * "0,100" followed by the caller's entries, so a "limit" key in map replaces the default.
     */
    fun getSearchFilterList(map: Map<String, String>) {
        requestHeaders = map.toMap()
        val searchParams = mutableMapOf<String, String>().apply {
            put("limit", "0,100")
        }

        searchParams.putAll(map)

        viewModelScope.launch(Dispatchers.IO) {
            repository.getSearchList(searchParams).collect { result ->
                // Only the payload reaches the state; an error without data emits null.
                _searchListState.emit(result.data)
            }
        }
    }

    /**
     * Page offset rule: a non-scroll call resets to 0, the first scroll call moves to 100, and
     * later scroll calls keep the current value, because this method never adds to it; the
     * collector advances it by 100 for each page that arrives. Example: reset gives limit "0,100";
     * the next scroll gives "100,100".
     */
    fun getSearchList(scrollup: Boolean) {
        currentPage = when {
            !scrollup -> 0
            currentPage >= 100 -> currentPage    // 100 and above is kept
            else -> 100					// below 100 jumps to 100
        }
        // While the banner is visible, only the first page is requested; any call that lands on an
        // offset above 0 returns before filterMap is changed or a request is sent.
        if (bannerVisible) if (currentPage > 0) return

        // sortSeq defaults to "12" only when the caller left it unset, so a sort the caller chose
        // is kept across pages.
        if (filterMap["sortSeq"] == null) {
            filterMap["sortSeq"] = "12"
        }
        filterMap["limit"] = "$currentPage,100"
        Log.d("FilterApi", "searchParams: $filterMap")

        // The same map object is handed to the repository, so it carries the limit written above.
        viewModelScope.launch {
            repository.getSearchList(filterMap).flowOn(Dispatchers.IO).collect { result ->
                result.data?.let {
                    // Advance the paging offset and flag an empty page
                    currentPage += 100
                    val items = it.data.result.hits.hitList
                    // bannerVisible becomes true when the hit list is null or empty, treating both
                    // as no results.
                    bannerVisible = items?.size.toSafe() == 0
                }
                // An error emits an empty SearchListResponse so collectors still receive a pair.
                when (result) {
                    is NetworkResult.Error -> _mutableSearchListState.emit(Pair(scrollup, SearchListResponse()))
                    is NetworkResult.Success -> _mutableSearchListState.emit(Pair(scrollup, result.data))
                    else -> {}
                }
            }
        }
    }

    fun getSearchList(): StateFlow<Pair<Boolean, SearchListResponse?>?> {
        return _mutableSearchListState
    }

    fun getGnbSearchList(map: Map<String, String>, gsPrdGroupCd: String) {
        logD("GS113, call Api $gsPrdGroupCd")
        // The request is built from "limit" plus the caller's map only, so a "limit" key in the
        // map overrides "0,100". The group parameters set on the line below go to a copy of the
        // map and are not sent.
        val params = mutableMapOf<String, String>()
        setGnbParams(gsPrdGroupCd, map.toMutableMap())
        params["limit"] = "0,100"
        params.putAll(map)
        // This search call collects on Dispatchers.IO, so its collector runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getBrandSearchList(params).collect { result ->
                logD("GS113, call Api Response $gsPrdGroupCd")
                _searchResponseFlows.getOrPut(gsPrdGroupCd) { MutableStateFlow(null) }.value = result.data
            }
        }
    }

    /** gnb 서치 결과 조회 */
    fun getGnbSearchList(isPage: Boolean, gsPrdGroupCd: String) {
        // Paging rule: a fresh search (isPage false) restarts at 0; the first page request moves
        // the offset to 100; after that the offset stays where it is here and the collector
        // advances it by 100 for each page that arrives.
        listOffset = when {
            !isPage -> 0
            listOffset < 100 -> {
                100
            }
            else -> {
                listOffset
            }
        }

        // While isSearching is set, only a fresh query (offset 0) may go through, so paging
        // requests cannot stack up behind a running search.
        if (isSearching && listOffset > 0) return

        // A sort order chosen earlier for this group is kept; "12" is filled in only when none is
        // set yet.
        if (getFilterParams(gsPrdGroupCd)["sortSeq"] == null) {
            getFilterParams(gsPrdGroupCd)["sortSeq"] = "12"
        }

        // The limit is passed as "offset,count"; for example, the first page request sends
        // "100,100".
        getFilterParams(gsPrdGroupCd)["limit"] = "$listOffset,100"
        getFilterParams(gsPrdGroupCd)["isOnlyList"] = "true"
        getFilterParams(gsPrdGroupCd)["product_type"] = "P"
        getFilterParams(gsPrdGroupCd)["prdGroupCd"] = gsPrdGroupCd
        Log.d("FilterApi", "gnbSearchParams: ${getFilterParams(gsPrdGroupCd)}")
        viewModelScope.launch {
            repository.getBrandSearchList(getFilterParams(gsPrdGroupCd)).flowOn(Dispatchers.IO).collect { result ->
                result.data?.let {
                    // Advance the paging offset and flag an empty page
                    listOffset += 100
                    val items = it.data?.result?.hitsData?.hitList
                    // Any page with data advances listOffset by 100; isSearching becomes true when
                    // the hit list is missing or empty.
                    isSearching = items?.size.toSafe() == 0
                }
                // An error still emits, with an empty SearchResponse, so collectors always get a
                // value per request.
                when (result) {
                    is NetworkResult.Error -> _mutableSearchState.emit(Pair(gsPrdGroupCd, Pair(isPage, SearchResponse())))
                    is NetworkResult.Success -> _mutableSearchState.emit(Pair(gsPrdGroupCd, Pair(isPage, result.data)))
                    else -> {}
                }
            }
        }
    }

    fun getGnbSearchFilterList(map: Map<String, String>, gs113PrdGroupCd: String) {
        // Copies, so later changes by the caller to map do not alter formParams or the saved params.
        formParams = map.toMap()// 불변 복사본 생성
        val searchParams = mutableMapOf<String, String>()
        setGnbParams(gs113PrdGroupCd, map.toMutableMap())

        // "0,0" is set before putAll, so a "limit" entry in map overrides it.
        searchParams.put("limit", "0,0")
        searchParams.putAll(map)
        Log.d("FilterApi", "FilterApi getGnbSearchFilterList: " + map)
        // The search request runs on the IO dispatcher; the collector receives results for
        // gs113PrdGroupCd.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getGnbSearchList(searchParams).collect { result ->
                // The flow for a group is created on first response and reused afterward, so
                // earlier subscribers still receive later data. Null data from a failed call is
                // also stored, so collectors must handle null.
                groupSearchStates.getOrPut(gs113PrdGroupCd) {
                    MutableStateFlow(null)
                }.value = result.data
            }
        }
    }

    /**
     * 브랜드 검색 목록
     */
    fun getBrandSearchList(
        map: MutableMap<String, String>,
        index: Int,
    ) {
        // Logs the full filter map on every call, including every key and value the caller passed
        // in.
        Log.d("FilterApi", "FilterApi getBrandSearchList: $map, index: $index")
        // The repository flow is collected on the IO dispatcher, so whatever the collector does
        // with the result runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getBrandSearchList(map).collect { value ->
                logD("BM_GS_112 repository.getBrandSearchList, index:$index, prdGroupCd: ${map["prdGroupCd"].toSafe()}")
                // Index travels with the response so receivers can match it to the requester; data
                // may be null on loading or error.
                _searchEvents.emit(Triple(index, map["prdGroupCd"].toSafe(), value.data))
            }
        }
    }

    /**
     * One state per group code, created on first request with value null until a result is posted,
     * so callers can subscribe before any search has run.
     */
    fun getGroupSearchState(gsPrdGroupCd: String): StateFlow<SearchResponse?> {
        return groupSearchStates.getOrPut(gsPrdGroupCd) {
            MutableStateFlow(null)
        }
    }

    fun getSearchResponseFlow(gs113PrdGroupCd: String): StateFlow<SearchResponse?> {
        // Creates the group's flow on first request so observers can subscribe before any response
        // arrives; it starts at null.
        return _searchResponseFlows.getOrPut(gs113PrdGroupCd) {
            MutableStateFlow<SearchResponse?>(null)
        }
    }

    /**
     * Clears only the state for the requested search mode, so a group search reset never touches
     * the main search list and the reverse. The other flow keeps its last result.
     */
    fun resetSearchFlow(isGroupSearch: Boolean, gs113PrdGroupCd: String) {
        // 메인, 그룹 검색을 나눠서 StateFlow 처리
        if (isGroupSearch) {
            // Uses a safe call, so a group code with no entry in groupSearchStates is silently
            // ignored rather than adding a new entry.
            groupSearchStates[gs113PrdGroupCd]?.value = null
        } else {
            _mutableSearchListState.value = null
        }
    }
}
