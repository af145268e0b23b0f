package com.ixrerex.boribori.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import com.ixrerex.boribori.data.model.BestBrandResponse
import com.ixrerex.boribori.data.model.BestCtgrWithRecmPrdResponse
import com.ixrerex.boribori.data.model.BestResponse
import com.ixrerex.boribori.data.model.BestReviewResponse
import com.ixrerex.boribori.data.model.BoriResponse
import com.ixrerex.boribori.data.model.CartResponse
import com.ixrerex.boribori.data.model.CategoryGroupResponse
import com.ixrerex.boribori.data.model.FavoriteBrandResponse
import com.ixrerex.boribori.data.model.FilterSelectRequest
import com.ixrerex.boribori.data.model.NewBrandResponse
import com.ixrerex.boribori.data.model.PersonalizationRecommendResponse
import com.ixrerex.boribori.data.model.PlanResponse
import com.ixrerex.boribori.data.model.PopularBrandResponse
import com.ixrerex.boribori.data.model.PopularKeywordResponse
import com.ixrerex.boribori.data.model.PopularProductResponse
import com.ixrerex.boribori.data.model.PushResponse
import com.ixrerex.boribori.data.model.RecommendMLProductResponse
import com.ixrerex.boribori.data.model.RecommendMdPrdResponse
import com.ixrerex.boribori.data.model.RecommendPrdInfoResponse
import com.ixrerex.boribori.data.model.RecommendProductResponse
import com.ixrerex.boribori.data.model.RecommendResponse
import com.ixrerex.boribori.data.model.ScrollData
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import com.ixrerex.boribori.data.model.SearchBrandKeywordResponse
import com.ixrerex.boribori.data.model.SearchEvent
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixrerex.boribori.data.model.SearchSection
import com.ixrerex.boribori.data.model.StatusResponse
import com.ixrerex.boribori.data.model.TemplateByCornerCdResponse
import com.ixrerex.boribori.data.model.TemplateResponse
import com.ixrerex.boribori.data.model.UserInfoResponse
import com.ixrerex.boribori.data.repository.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

/**
 * Hilt builds this through the injected constructor, and AndroidViewModel holds the Application,
 * so the instance outlives configuration changes. Each result pairs a private mutable holder with
 * a public read-only view. Only this class can set values; screens can only observe.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val repository: Repository, application: Application,
) : AndroidViewModel(application) {
    /**
     * Property initializers run in declaration order. Each public alias must be declared after its
     * backing field, or it would capture a null reference during construction.
     */
    private val _boriResult = MutableLiveData<NetworkResult<BoriResponse>>()
    val boriResult: LiveData<NetworkResult<BoriResponse>> = _boriResult

    /**
     * The public name differs from the backing field name, but this is the only view of
     * _templateResult.
     */
    private val _templateResult =
        MutableLiveData<NetworkResult<TemplateResponse>>()
    val templateResult2: LiveData<NetworkResult<TemplateResponse>> = _templateResult

    /**
     * This is a separate holder from _templateResult, so detail loads do not overwrite the main
     * template result.
     */
    private val _templateDetailResult =
        MutableLiveData<NetworkResult<TemplateResponse>>()
    val templateDetailResult: LiveData<NetworkResult<TemplateResponse>> = _templateDetailResult

    private val _templateByCornerCd =
        MutableLiveData<NetworkResult<TemplateByCornerCdResponse>>()
    val templateByCornerCd: LiveData<NetworkResult<TemplateByCornerCdResponse>> =
        _templateByCornerCd

    /**
     * Keyword, auto-complete, best-brand and popular-keyword results each have two holders, one
     * "ResultLive" and one "ListResultLive". Updating one never notifies observers of the other.
     */
    private val _popularKeywordResultLive = MutableLiveData<NetworkResult<PopularKeywordResponse>>()
    val popularKeywordResultLive: LiveData<NetworkResult<PopularKeywordResponse>> =
        _popularKeywordResultLive

    private val _popularBrandResult = MutableLiveData<NetworkResult<PopularBrandResponse>>()
    val popularBrandResult2: LiveData<NetworkResult<PopularBrandResponse>> = _popularBrandResult

    private val _autoCompleteResultLive = MutableLiveData<NetworkResult<SearchAutoCompleteResponse>>()
    val autoCompleteResultLive: LiveData<NetworkResult<SearchAutoCompleteResponse>> =
        _autoCompleteResultLive

    private val _alarmInfoListResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmInfoListResultLive: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmInfoListResult

    /**
     * All alarm operations share AlarmInfoResponse but use separate holders, so a save result
     * never reaches an observer of delete or read.
     */
    private val _alarmHistoryResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmHistoryResultLive: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmHistoryResult

    private val _alarmCountResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmCountResultLive: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmCountResult

    private val _alarmInfoUpdateResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmInfoUpdateResultLive: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmInfoUpdateResult

    private val _alarmInfoSaveResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmInfoSaveResultLive: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmInfoSaveResult

    private val _alarmInfoDeleteResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmInfoDeleteResultLive: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmInfoDeleteResult

    private val _alarmInfoReadResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmInfoReadResultLive: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmInfoReadResult

    private val _alarmInfoAllReadResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmInfoAllReadResultLive: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmInfoAllReadResult

    private val _alarmInfoSettingResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmInfoSettingResultLive: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmInfoSettingResult

    private val _bestCategoryWithRecommendResult =
        MutableLiveData<NetworkResult<BestCtgrWithRecmPrdResponse>>()
    val bestCategoryWithRecommendResult: LiveData<NetworkResult<BestCtgrWithRecmPrdResponse>> =
        _bestCategoryWithRecommendResult

    /**
     * BestResponse is published through several separate holders: bestResult, bestData,
     * bestProductListResult, bestDetailResultLive and bestListResult. Each is updated
     * independently.
     */
    private val _bestResult = MutableLiveData<NetworkResult<BestResponse>>()
    val bestResult: LiveData<NetworkResult<BestResponse>> = _bestResult

    private val _bestBrandResultLive = MutableLiveData<NetworkResult<BestBrandResponse>>()
    val bestBrandResultLive: LiveData<NetworkResult<BestBrandResponse>> = _bestBrandResultLive

    private val _newBrandResultLive = MutableLiveData<NetworkResult<NewBrandResponse>>()
    val newBrandResultLive: LiveData<NetworkResult<NewBrandResponse>> = _newBrandResultLive

    /**
     * No initial value is set, so observers see nothing and value reads return null until the
     * first update.
     */
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _favoriteBrandResultLive = MutableLiveData<NetworkResult<FavoriteBrandResponse>>()
    val favoriteBrandResultLive: LiveData<NetworkResult<FavoriteBrandResponse>> =
        _favoriteBrandResultLive

    private val _statusResultLive = MutableLiveData<NetworkResult<StatusResponse>>()
    val statusResultLive: LiveData<NetworkResult<StatusResponse>> = _statusResultLive

    /**
     * LiveData replays its latest value to every new observer. A message set here is delivered
     * again when a screen re-subscribes, for example after rotation.
     */
    private val _actionMessageLive = MutableLiveData<String>()

    private val _mutableStatusResult = MutableLiveData<NetworkResult<StatusResponse>>()
    val statusResult2: LiveData<NetworkResult<StatusResponse>> = _mutableStatusResult

    /**
     * Declared after _actionMessageLive, so the reference is already initialized when this alias
     * is assigned.
     */
    val actionMessageLive: LiveData<String> = _actionMessageLive

    private val _statusMessageLive = MutableLiveData<String>()
    val statusMessageLive: LiveData<String> = _statusMessageLive

    private val _categoryGroupResultLive = MutableLiveData<NetworkResult<CategoryGroupResponse>>()
    val categoryGroupResultLive: LiveData<NetworkResult<CategoryGroupResponse>> =
        _categoryGroupResultLive

    private val _brandKeywordResultLive =
        MutableLiveData<NetworkResult<SearchBrandKeywordResponse>>()
    val brandKeywordResultLive: LiveData<NetworkResult<SearchBrandKeywordResponse>> =
        _brandKeywordResultLive

    private val _templateListResultLive =
        MutableLiveData<NetworkResult<TemplateResponse>>()
    val templateListResultLive: LiveData<NetworkResult<TemplateResponse>> =
        _templateListResultLive

    // 스크롤  위치 추적
    private val _scrollData2 = MutableLiveData<ScrollData>()
    val scrollData2: LiveData<ScrollData> = _scrollData2

    /**
     * No initial value, so the page count stays null until first set.
     */
    private val _pageCount = MutableLiveData<Int>()
    val pageCount: LiveData<Int> = _pageCount

    private val _cartResultLive = MutableLiveData<NetworkResult<CartResponse>>()
    val cart: LiveData<NetworkResult<CartResponse>> = _cartResultLive

    private val _planResultLive = MutableLiveData<NetworkResult<PlanResponse>>()
    val plan: LiveData<NetworkResult<PlanResponse>> = _planResultLive

    private val _autoCompleteListResultLive = MutableLiveData<NetworkResult<SearchAutoCompleteResponse>>()
    val autoCompleteListResultLive: LiveData<NetworkResult<SearchAutoCompleteResponse>> = _autoCompleteListResultLive

    private val _bestBrandListResultLive = MutableLiveData<NetworkResult<BestBrandResponse>>()
    val bestBrandListResultLive: LiveData<NetworkResult<BestBrandResponse>> = _bestBrandListResultLive

    private val _recommendProductResultLive =
        MutableLiveData<NetworkResult<RecommendProductResponse>>()
    val recommendProductResultLive: LiveData<NetworkResult<RecommendProductResponse>> =
        _recommendProductResultLive

    private val _recommendProduct = MutableLiveData<NetworkResult<RecommendProductResponse>>()
    /**
     * Unlike most fields here, this public property is typed MutableLiveData, so code outside the
     * class can set its value directly.
     */
    val recommendProduct: MutableLiveData<NetworkResult<RecommendProductResponse>> =
        _recommendProduct

    private val _personalRecommendResultLive =
        MutableLiveData<NetworkResult<PersonalizationRecommendResponse>>()
    val personalRecommendResultLive: LiveData<NetworkResult<PersonalizationRecommendResponse>> =
        _personalRecommendResultLive

    private val _mlRecommendResultLive = MutableLiveData<NetworkResult<RecommendMLProductResponse>>()
    val mlRecommendResultLive: LiveData<NetworkResult<RecommendMLProductResponse>> =
        _mlRecommendResultLive

    private val _recommendResult = MutableLiveData<NetworkResult<RecommendResponse>>()
    val recommendResult: LiveData<NetworkResult<RecommendResponse>> = _recommendResult

    /**
     * Many holders carry PopularProductResponse. Observers are bound to a specific holder, so a
     * result must be posted to the one its screen observes.
     */
    private val _popularProductResultLive =
        MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductResultLive: LiveData<NetworkResult<PopularProductResponse>> =
        _popularProductResultLive

    private val _popularProductDealResult =
        MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductDealResult: LiveData<NetworkResult<PopularProductResponse>> =
        _popularProductDealResult

    private val _bestData =
        MutableLiveData<NetworkResult<BestResponse>>()
    val bestData: LiveData<NetworkResult<BestResponse>> = _bestData

    private val _popularKeywordListResultLive =
        MutableLiveData<NetworkResult<PopularKeywordResponse>>()
    val popularKeywordListResultLive: LiveData<NetworkResult<PopularKeywordResponse>> =
        _popularKeywordListResultLive

    private val _popularProductResult =
        MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductResult: LiveData<NetworkResult<PopularProductResponse>> =
        _popularProductResult

    private val _popularProductFilterResultLive =
        MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductFilterResultLive: LiveData<NetworkResult<PopularProductResponse>> =
        _popularProductFilterResultLive

    private val _popularProductByTemplateResult =
        MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductByTemplateResult: LiveData<NetworkResult<PopularProductResponse>> =
        _popularProductByTemplateResult

    private val _categoryBestProducts =
        MutableLiveData<NetworkResult<PopularProductResponse>>()
    val categoryBestProducts: LiveData<NetworkResult<PopularProductResponse>> =
        _categoryBestProducts

    private val _popularProductCategoryResultLive =
        MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductCategoryResultLive: LiveData<NetworkResult<PopularProductResponse>> =
        _popularProductCategoryResultLive

    private val _popularProductBrandResultLive =
        MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductBrandResultLive: LiveData<NetworkResult<PopularProductResponse>> =
        _popularProductBrandResultLive

    private val _popularProductByCategoryResultLive =
        MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductByCategoryResultLive: LiveData<NetworkResult<PopularProductResponse>> =
        _popularProductByCategoryResultLive

    private val _popularProductGiftResultLive =
        MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductGiftResultLive: LiveData<NetworkResult<PopularProductResponse>> =
        _popularProductGiftResultLive

    private val _popularProductLuxuryResultLive =
        MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductLuxuryResultLive: LiveData<NetworkResult<PopularProductResponse>> =
        _popularProductLuxuryResultLive

    private val _popularProductOutletResultLive =
        MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductOutletResultLive: LiveData<NetworkResult<PopularProductResponse>> =
        _popularProductOutletResultLive

    private val _bestSellingProductsResult =
        MutableLiveData<NetworkResult<PopularProductResponse>>()
    val bestSellingProductsResult: LiveData<NetworkResult<PopularProductResponse>> =
        _bestSellingProductsResult

    private val _bestSellingProductsGiftResult =
        MutableLiveData<NetworkResult<PopularProductResponse>>()
    val bestSellingProductsGiftResult: LiveData<NetworkResult<PopularProductResponse>> =
        _bestSellingProductsGiftResult

    private val _brandProductResult =
        MutableLiveData<NetworkResult<PopularProductResponse>>()
    val brandProductResult: LiveData<NetworkResult<PopularProductResponse>> =
        _brandProductResult

    private val mutablePopularProductHomeResult =
        MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductHomeResultLive: LiveData<NetworkResult<PopularProductResponse>> =
        mutablePopularProductHomeResult

    private val _popularProductDealResult2 =
        MutableLiveData<NetworkResult<PopularProductResponse>>()
    val popularProductDealResult2: LiveData<NetworkResult<PopularProductResponse>> =
        _popularProductDealResult2

    private val _cartProductResult =
        MutableLiveData<NetworkResult<PopularProductResponse>>()
    val cartProductResult: LiveData<NetworkResult<PopularProductResponse>> =
        _cartProductResult

    private val _bestProductListResult =
        MutableLiveData<NetworkResult<BestResponse>>()
    val bestProductListResult: LiveData<NetworkResult<BestResponse>> =
        _bestProductListResult

    private val _popularKeyword =
        MutableLiveData<String>()
    val popularKeyword: LiveData<String> = _popularKeyword

    private val _brandProduct =
        MutableLiveData<String>()
    val brandProduct: LiveData<String> = _brandProduct

    private val _wish =
        MutableLiveData<String>()
    val wish: LiveData<String> = _wish

    private val _brandMessageLive = MutableLiveData<String>()
    val brandMessageLive: LiveData<String> = _brandMessageLive

    private val _userInfoResultLive = MutableLiveData<NetworkResult<UserInfoResponse>>()
    /**
     * This is also exposed as MutableLiveData, so observers can write user info as well as read
     * it.
     */
    val userInfo: MutableLiveData<NetworkResult<UserInfoResponse>> = _userInfoResultLive

    private val _pushResult =
        MutableLiveData<NetworkResult<PushResponse>>()
    val pushResult: LiveData<NetworkResult<PushResponse>> = _pushResult

    private val _bestReviewData =
        MutableLiveData<NetworkResult<BestReviewResponse>>()
    val bestReviewData: LiveData<NetworkResult<BestReviewResponse>> = _bestReviewData

    private val _bestDetailResultLive = MutableLiveData<NetworkResult<BestResponse>>()
    val bestDetailResultLive: LiveData<NetworkResult<BestResponse>> = _bestDetailResultLive

    private val _bestListResult = MutableLiveData<NetworkResult<BestResponse>>()
    val bestListResult: LiveData<NetworkResult<BestResponse>> = _bestListResult

    /**
     * Null is the initial value and means no search result has arrived yet. Collectors must handle
     * null before reading a NetworkResult.
     */
    private val mutableSearchListState =
        kotlinx.coroutines.flow.MutableStateFlow<NetworkResult<SearchResponse>?>(null)

    /**
     * Null is the initial value here as well. StateFlow conflates, so a collector may see only the
     * latest of several rapid updates.
     */
    private val mutableSearchState =
        kotlinx.coroutines.flow.MutableStateFlow<NetworkResult<SearchResponse>?>(null)

    /**
     * LinkedHashMap keeps insertion order, so headers iterate in the order they were put.
     */
    private val requestHeaders: MutableMap<String, String> = LinkedHashMap()
    /**
     * Declared as var, so the whole map can be swapped, not just its entries. Values may be null,
     * unlike formParams.
     */
    private var filterMap: MutableMap<String, Any?> = LinkedHashMap()
    /**
     * Values are non-null Any, and iteration follows insertion order.
     */
    private val formParams: MutableMap<String, Any> = LinkedHashMap()
    /**
     * Declared as var, so it can be replaced with a new JSONObject instead of being mutated in
     * place.
     */
    private var filterJson: JSONObject = JSONObject()

    /**
     * This also starts as null. It is a separate flow from mutableSearchListState even though both
     * carry the same type.
     */
    private val _searchListState =
        MutableStateFlow<NetworkResult<SearchResponse>?>(null)
    /**
     * Holds one StateFlow per string key. mutableMapOf is a LinkedHashMap with no synchronization,
     * so every access must stay on one thread.
     */
    private val searchResponseFlows =
        mutableMapOf<String, MutableStateFlow<NetworkResult<SearchResponse>?>>()

    /**
     * Starts empty rather than null, so collectors always receive a list. StateFlow skips a new
     * list that is equal to the current one, so re-setting the same selection emits nothing.
     */
    private val selectedFilters =
        MutableStateFlow<List<FilterSelectRequest>>(emptyList())

    /**
     * Holds the selected filter list per group key. It has the same single-thread rule as the
     * response map, and the map preserves insertion order.
     */
    private val filterFlowsByGroup =
        mutableMapOf<String, MutableStateFlow<List<FilterSelectRequest>>>()

    /**
     * With no replay, an event emitted while nothing is collecting is dropped. The extra buffer
     * lets tryEmit succeed without suspending until 64 events are waiting on the slowest
     * collector. After that, tryEmit returns false.
     */
    private val searchEvents = MutableSharedFlow<SearchEvent>(extraBufferCapacity = 64)

    /**
     * Holds search section state per group key. The map is plain and unsynchronized, so keys
     * should only be added from one thread.
     */
    private val groupSearchStates =
        mutableMapOf<String, MutableStateFlow<SearchSection>>()

    /**
     * The type argument is nullable, so null can be set to clear a previous result. Observers must
     * check for null.
     */
    private val _recommendHomeResult = MutableLiveData<NetworkResult<RecommendPrdInfoResponse>?>()
    val recommendHomeResult2: LiveData<NetworkResult<RecommendPrdInfoResponse>?> = _recommendHomeResult

    /**
     * Starts as an empty list, not null. Reassignment replaces the list as a whole.
     */
    private var keywordList: List<String> = emptyList()

    /**
     * RecommendMdPrdResponse has two holders, this one and mdRecommendResult. Each notifies only
     * its own observers.
     */
    private val _recommendHomeData = MutableLiveData<NetworkResult<RecommendMdPrdResponse>>()
    val recommendHome: LiveData<NetworkResult<RecommendMdPrdResponse>> = _recommendHomeData

    private val mdRecommendResult =
        MutableLiveData<NetworkResult<RecommendMdPrdResponse>>()
    val mdRecommendData: LiveData<NetworkResult<RecommendMdPrdResponse>> = mdRecommendResult

}
