package com.ixrerex.boribori.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixrerex.boribori.api.NetworkResult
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
import com.ixrerex.boribori.data.model.WishResponse
import com.ixrerex.boribori.data.model.localdb.EventInfo
import com.ixrerex.boribori.data.repository.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.Pair
import kotlin.Triple
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

/**
 * Hilt builds this through its ViewModel factory, so the constructor is only called with the
 * injected Application and Repository, never by hand. Holding Application instead of an Activity
 * lets the model outlive configuration changes without keeping a screen alive.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application,
    val repository: Repository
):
    AndroidViewModel(application) {
        /**
         * Every lateinit backing field throws UninitializedPropertyAccessException when first read
         * before it is assigned. The public getter reads the field directly, so observing the
         * LiveData too early fails the same way rather than giving null.
         */
        private lateinit var _bori: MutableLiveData<NetworkResult<BoriResponse>>
        /**
         * The public side is exposed as read-only LiveData so observers cannot post values; only
         * this class writes through the underscored MutableLiveData.
         */
        val bori: LiveData<NetworkResult<BoriResponse>> get() = _bori
        private lateinit var _firstTemplate: MutableLiveData<NetworkResult<TemplateResponse>>
        val firstTemplate: LiveData<NetworkResult<TemplateResponse>> get() = _firstTemplate
        private lateinit var _secondTemplate: MutableLiveData<NetworkResult<TemplateResponse>>
        val secondTemplate: LiveData<NetworkResult<TemplateResponse>> get() = _secondTemplate
        private lateinit var _templateByCornerCd: MutableLiveData<NetworkResult<TemplateByCornerCdResponse>>
        val templateByCornerCd: LiveData<NetworkResult<TemplateByCornerCdResponse>> get() = _templateByCornerCd
        private lateinit var _firstPopularKeyword: MutableLiveData<NetworkResult<PopularKeywordResponse>>
        val firstPopularKeyword: LiveData<NetworkResult<PopularKeywordResponse>> get() = _firstPopularKeyword
        private lateinit var _popularBrand: MutableLiveData<NetworkResult<PopularBrandResponse>>
        val popularBrand: LiveData<NetworkResult<PopularBrandResponse>> get() = _popularBrand
        private lateinit var _firstSearchAutoComplete: MutableLiveData<NetworkResult<SearchAutoCompleteResponse>>
        val firstSearchAutoComplete: LiveData<NetworkResult<SearchAutoCompleteResponse>> get() = _firstSearchAutoComplete

        /**
         * The nine AlarmInfo holders share one response type but are separate streams, so a value
         * posted to one never reaches observers of another. Pick the slot by its ordinal name, not
         * by the type.
         */
        private lateinit var _firstAlarmInfo: MutableLiveData<NetworkResult<AlarmInfoResponse>>
        val firstAlarmInfo: LiveData<NetworkResult<AlarmInfoResponse>> get() = _firstAlarmInfo

        private lateinit var _secondAlarmInfo: MutableLiveData<NetworkResult<AlarmInfoResponse>>
        val secondAlarmInfo: LiveData<NetworkResult<AlarmInfoResponse>> get() = _secondAlarmInfo

        private lateinit var _thirdAlarmInfo: MutableLiveData<NetworkResult<AlarmInfoResponse>>
        val thirdAlarmInfo: LiveData<NetworkResult<AlarmInfoResponse>> get() = _thirdAlarmInfo

        private lateinit var _fourthAlarmInfo: MutableLiveData<NetworkResult<AlarmInfoResponse>>
        val fourthAlarmInfo: LiveData<NetworkResult<AlarmInfoResponse>> get() = _fourthAlarmInfo
        private lateinit var _fifthAlarmInfo: MutableLiveData<NetworkResult<AlarmInfoResponse>>
        val fifthAlarmInfo: LiveData<NetworkResult<AlarmInfoResponse>> get() = _fifthAlarmInfo

        private lateinit var _sixthAlarmInfo: MutableLiveData<NetworkResult<AlarmInfoResponse>>
        val sixthAlarmInfo: LiveData<NetworkResult<AlarmInfoResponse>> get() = _sixthAlarmInfo

        
        private lateinit var _seventhAlarmInfo: MutableLiveData<NetworkResult<AlarmInfoResponse>>
        val seventhAlarmInfo: LiveData<NetworkResult<AlarmInfoResponse>> get() = _seventhAlarmInfo

        private lateinit var _eighthAlarmInfo: MutableLiveData<NetworkResult<AlarmInfoResponse>>
        val eighthAlarmInfo: LiveData<NetworkResult<AlarmInfoResponse>> get() = _eighthAlarmInfo

        private lateinit var _ninthAlarmInfo: MutableLiveData<NetworkResult<AlarmInfoResponse>>
        val ninthAlarmInfo: LiveData<NetworkResult<AlarmInfoResponse>> get() = _ninthAlarmInfo

        private lateinit var _bestCtgrWithRecmPrd: MutableLiveData<NetworkResult<BestCtgrWithRecmPrdResponse>>
        val bestCtgrWithRecmPrd: LiveData<NetworkResult<BestCtgrWithRecmPrdResponse>> get() = _bestCtgrWithRecmPrd

        private lateinit var _firstBest: MutableLiveData<NetworkResult<BestResponse>>
        val firstBest: LiveData<NetworkResult<BestResponse>> get() = _firstBest

        private lateinit var _firstBestBrand: MutableLiveData<NetworkResult<BestBrandResponse>>
        val firstBestBrand: LiveData<NetworkResult<BestBrandResponse>> get() = _firstBestBrand

        private lateinit var _newBrand: MutableLiveData<NetworkResult<NewBrandResponse>>
        val newBrand: LiveData<NetworkResult<NewBrandResponse>> get() = _newBrand

        /**
         * Holds a plain Boolean, not a NetworkResult, so observers get the value with no loading
         * or error wrapper around it.
         */
        private lateinit var _booleanValue: MutableLiveData<Boolean>
        val booleanValue: LiveData<Boolean> get() = _booleanValue

        private lateinit var _favoriteBrand: MutableLiveData<NetworkResult<FavoriteBrandResponse>>
        val favoriteBrand: LiveData<NetworkResult<FavoriteBrandResponse>> get() = _favoriteBrand

        private lateinit var _firstStatus: MutableLiveData<NetworkResult<StatusResponse>>
        val firstStatus: LiveData<NetworkResult<StatusResponse>> get() = _firstStatus

        /**
         * Plain String holders carry no NetworkResult state, unlike the response holders around
         * them.
         */
        private lateinit var _firstText: MutableLiveData<String>
        val firstText: LiveData<String> get() = _firstText
        /**
         * Public and mutable with a default of false, so any caller can flip it; unlike the
         * private flags further down, it has no guard here.
         */
        var secondFlag = false
        private lateinit var _secondStatus: MutableLiveData<NetworkResult<StatusResponse>>
        val secondStatus: LiveData<NetworkResult<StatusResponse>> get() = _secondStatus

        private lateinit var _secondText: MutableLiveData<String>
        val secondText: LiveData<String> get() = _secondText


        private lateinit var _categoryGroup: MutableLiveData<NetworkResult<CategoryGroupResponse>>
        val categoryGroup: LiveData<NetworkResult<CategoryGroupResponse>> get() = _categoryGroup
        private lateinit var _searchBrandKeyword: MutableLiveData<NetworkResult<SearchBrandKeywordResponse>>
        val searchBrandKeyword: LiveData<NetworkResult<SearchBrandKeywordResponse>> get() = _searchBrandKeyword


        private lateinit var _thirdTemplate: MutableLiveData<NetworkResult<TemplateResponse>>
        val thirdTemplate: LiveData<NetworkResult<TemplateResponse>> get() = _thirdTemplate

        private lateinit var _scrollData: MutableLiveData<ScrollData>
        val scrollData: LiveData<ScrollData> get() = _scrollData
        /**
         * Unlike its neighbours this holder is created eagerly, so observing intValue is safe at
         * any time; it starts with no value set, so observers are not called until something is
         * posted.
         */
        private val _intValue: MutableLiveData<Int> = MutableLiveData()
        val intValue: LiveData<Int> get() = _intValue
        private lateinit var _cart: MutableLiveData<NetworkResult<CartResponse>>
        val cart: LiveData<NetworkResult<CartResponse>> get() = _cart

        private lateinit var _plan: MutableLiveData<NetworkResult<PlanResponse>>
        val plan: LiveData<NetworkResult<PlanResponse>> get() = _plan

        private lateinit var _secondSearchAutoComplete: MutableLiveData<NetworkResult<SearchAutoCompleteResponse>>
        val secondSearchAutoComplete: LiveData<NetworkResult<SearchAutoCompleteResponse>> get() = _secondSearchAutoComplete

        private lateinit var _secondBestBrand: MutableLiveData<NetworkResult<BestBrandResponse>>
        val secondBestBrand: LiveData<NetworkResult<BestBrandResponse>> get() = _secondBestBrand

        private lateinit var _firstRecommendProduct: MutableLiveData<NetworkResult<RecommendProductResponse>>
        val firstRecommendProduct: LiveData<NetworkResult<RecommendProductResponse>> get() = _firstRecommendProduct

        private lateinit var _secondRecommendProduct: MutableLiveData<NetworkResult<RecommendProductResponse>>
        val secondRecommendProduct: LiveData<NetworkResult<RecommendProductResponse>> get() = _secondRecommendProduct

        private lateinit var _personalizationRecommend: MutableLiveData<NetworkResult<PersonalizationRecommendResponse>>
        val personalizationRecommend: LiveData<NetworkResult<PersonalizationRecommendResponse>> get() = _personalizationRecommend
        
        private lateinit var _recommendMLProduct: MutableLiveData<NetworkResult<RecommendMLProductResponse>>
        val recommendMLProduct: LiveData<NetworkResult<RecommendMLProductResponse>> get() = _recommendMLProduct

        private lateinit var _recommend: MutableLiveData<NetworkResult<RecommendResponse>>
        val recommend: LiveData<NetworkResult<RecommendResponse>> get() = _recommend

        /**
         * The fifteen PopularProduct holders are independent slots of one type, first through
         * fifteenth. Adding or removing a slot means adding or removing both the backing field and
         * its getter.
         */
        private lateinit var _firstPopularProduct: MutableLiveData<NetworkResult<PopularProductResponse>>
        val firstPopularProduct: LiveData<NetworkResult<PopularProductResponse>> get() = _firstPopularProduct

        private lateinit var _secondPopularProduct: MutableLiveData<NetworkResult<PopularProductResponse>>
        val secondPopularProduct: LiveData<NetworkResult<PopularProductResponse>> get() = _secondPopularProduct

        private lateinit var _secondBest: MutableLiveData<NetworkResult<BestResponse>>
        val secondBest: LiveData<NetworkResult<BestResponse>> get() = _secondBest

        private lateinit var _secondPopularKeyword: MutableLiveData<NetworkResult<PopularKeywordResponse>>
        val secondPopularKeyword: LiveData<NetworkResult<PopularKeywordResponse>> get() = _secondPopularKeyword

        private lateinit var _thirdPopularProduct: MutableLiveData<NetworkResult<PopularProductResponse>>
        val thirdPopularProduct: LiveData<NetworkResult<PopularProductResponse>> get() = _thirdPopularProduct

        private lateinit var _fourthPopularProduct: MutableLiveData<NetworkResult<PopularProductResponse>>
        val fourthPopularProduct: LiveData<NetworkResult<PopularProductResponse>> get() = _fourthPopularProduct

        private lateinit var _fifthPopularProduct: MutableLiveData<NetworkResult<PopularProductResponse>>
        val fifthPopularProduct: LiveData<NetworkResult<PopularProductResponse>> get() = _fifthPopularProduct

        private lateinit var _sixthPopularProduct: MutableLiveData<NetworkResult<PopularProductResponse>>
        val sixthPopularProduct: LiveData<NetworkResult<PopularProductResponse>> get() = _sixthPopularProduct

        private lateinit var _seventhPopularProduct: MutableLiveData<NetworkResult<PopularProductResponse>>
        val seventhPopularProduct: LiveData<NetworkResult<PopularProductResponse>> get() = _seventhPopularProduct

        private lateinit var _eighthPopularProduct: MutableLiveData<NetworkResult<PopularProductResponse>>
        val eighthPopularProduct: LiveData<NetworkResult<PopularProductResponse>> get() = _eighthPopularProduct

        private lateinit var _ninthPopularProduct: MutableLiveData<NetworkResult<PopularProductResponse>>
        val ninthPopularProduct: LiveData<NetworkResult<PopularProductResponse>> get() = _ninthPopularProduct

        private lateinit var _tenthPopularProduct: MutableLiveData<NetworkResult<PopularProductResponse>>
        val tenthPopularProduct: LiveData<NetworkResult<PopularProductResponse>> get() = _tenthPopularProduct

        private lateinit var _eleventhPopularProduct: MutableLiveData<NetworkResult<PopularProductResponse>>
        val eleventhPopularProduct: LiveData<NetworkResult<PopularProductResponse>> get() = _eleventhPopularProduct

        private lateinit var _twelfthPopularProduct: MutableLiveData<NetworkResult<PopularProductResponse>>
        val twelfthPopularProduct: LiveData<NetworkResult<PopularProductResponse>> get() = _twelfthPopularProduct

        private lateinit var _thirteenthPopularProduct: MutableLiveData<NetworkResult<PopularProductResponse>>
        val thirteenthPopularProduct: LiveData<NetworkResult<PopularProductResponse>> get() = _thirteenthPopularProduct

        private lateinit var _fourteenthPopularProduct: MutableLiveData<NetworkResult<PopularProductResponse>>
        val fourteenthPopularProduct: LiveData<NetworkResult<PopularProductResponse>> get() = _fourteenthPopularProduct

        private lateinit var _fifteenthPopularProduct: MutableLiveData<NetworkResult<PopularProductResponse>>
        val fifteenthPopularProduct: LiveData<NetworkResult<PopularProductResponse>> get() = _fifteenthPopularProduct

        private lateinit var _cartProduct: MutableLiveData<NetworkResult<CartProductResponse>>
        val cartProduct: LiveData<NetworkResult<CartProductResponse>> get() = _cartProduct

        /**
         * Wraps a bare list instead of a response object, so an empty list is a valid success
         * value and is not the same as no value.
         */
        private lateinit var _bestProductList: MutableLiveData<NetworkResult<List<BestProductDTO>>>
        val bestProductList: LiveData<NetworkResult<List<BestProductDTO>>> get() = _bestProductList

        private lateinit var _thirdPopularKeyword: MutableLiveData<NetworkResult<PopularKeywordResponse>>
        val thirdPopularKeyword: LiveData<NetworkResult<PopularKeywordResponse>> get() = _thirdPopularKeyword

        private lateinit var _brandProduct: MutableLiveData<NetworkResult<BrandProductResponse>>
        val brandProduct: LiveData<NetworkResult<BrandProductResponse>> get() = _brandProduct

        private lateinit var _wish: MutableLiveData<NetworkResult<WishResponse>>
        val wish: LiveData<NetworkResult<WishResponse>> get() = _wish

        private lateinit var _thirdText: MutableLiveData<String>
        val thirdText: LiveData<String> get() = _thirdText
        private lateinit var _recommendBrandPrd: MutableLiveData<NetworkResult<RecommendBrandPrdResponse>>
        val recommendBrandPrd: LiveData<NetworkResult<RecommendBrandPrdResponse>> get() = _recommendBrandPrd

        /**
         * Both page counters start at 1, not 0, so they count pages from one.
         */
        private var firstPage = 1
        private var secondPage = 1
        /**
         * Private counterpart of secondFlag, also false by default.
         */
        private var firstFlag = false

        private lateinit var _userInfo: MutableLiveData<NetworkResult<UserInfoResponse>>
        val userInfo: LiveData<NetworkResult<UserInfoResponse>> get() = _userInfo


    /**
     * Declared at a different indent from its neighbours, but it is still a member of this class
     * like the rest.
     */
    private lateinit var _fourthText: MutableLiveData<String>
    val fourthText: LiveData<String> get() = _fourthText

        private lateinit var _push: MutableLiveData<NetworkResult<PushResponse>>
        val push: LiveData<NetworkResult<PushResponse>> get() = _push

        private lateinit var _bestReview: MutableLiveData<NetworkResult<BestReviewResponse>>
        val bestReview: LiveData<NetworkResult<BestReviewResponse>> get() = _bestReview

        private lateinit var _thirdBest: MutableLiveData<NetworkResult<BestResponse>>
        val thirdBest: LiveData<NetworkResult<BestResponse>> get() = _thirdBest

        private lateinit var _fourthBest: MutableLiveData<NetworkResult<BestResponse>>
        val fourthBest: LiveData<NetworkResult<BestResponse>> get() = _fourthBest

        /**
         * The Boolean in the pair travels alongside the SearchListResponse, so a collector reads
         * both together in a single emission.
         */
        private lateinit var searchListResultFlow: MutableStateFlow<Pair<Boolean, SearchListResponse>>
        /**
         * The String key is paired with a nested Boolean and response pair, so each emission names
         * which search it belongs to.
         */
        private lateinit var searchResultFlow: MutableStateFlow<Pair<String, Pair<Boolean, SearchResponse>>>

        /**
         * Nullable with a null default, unlike the lateinit fields, so readers must handle the
         * case where no EventInfo has been set yet.
         */
        private var eventInfo :EventInfo? = null
        /**
         * These three read-only maps are replaced as a whole when reassigned; they cannot be
         * changed in place through these references.
         */
        private lateinit var firstParams: Map<String, String>
        private lateinit var secondParams: Map<String, String>
        private lateinit var thirdParams: Map<String, String>
        /**
         * A single JSONObject held across calls. Reading it before assignment throws, like the
         * other lateinit fields.
         */
        private lateinit var jsonData: JSONObject

        /**
         * A StateFlow keeps only its latest value and skips re-emitting one equal to the current
         * value, so posting an identical SearchListResponse does not reach collectors again.
         */
        private lateinit var searchListFlow: MutableStateFlow<SearchListResponse>
        /**
         * The map gives each String key its own StateFlow, so updating one key's SearchResponse
         * leaves collectors of the other keys untouched. The map itself is read-only, so the set
         * of keys is fixed once it is assigned.
         */
        private lateinit var firstSearchFlowMap: Map<String, MutableStateFlow<SearchResponse>>
        private lateinit var selectFilterFlow: MutableStateFlow<List<SelectFilterModel>>
        /**
         * Filter selections are kept per key in the same way as firstSearchFlowMap, with a
         * separate selectFilterFlow for the single unkeyed case.
         */
        private lateinit var selectFilterFlowMap: Map<String, MutableStateFlow<List<SelectFilterModel>>>

        /**
         * A SharedFlow, unlike the StateFlows here, does not collapse equal values and holds no
         * current value. Each emission carries an Int and a String alongside the response in a
         * Triple.
         */
        private lateinit var searchResponseSharedFlow: MutableSharedFlow<Triple<Int, String, SearchResponse>>
        /**
         * Same shape as firstSearchFlowMap but a separate map, so writes to one are never visible
         * through the other.
         */
        private lateinit var secondSearchFlowMap: Map<String, MutableStateFlow<SearchResponse>>

        private lateinit var _firstRecommendHome: MutableLiveData<NetworkResult<RecommendHomeResponse>>
        val firstRecommendHome: LiveData<NetworkResult<RecommendHomeResponse>> get() = _firstRecommendHome

        /**
         * A mutable list held by reference, so anything that is handed it can add or remove
         * entries.
         */
        private lateinit var stringList: MutableList<String>
        private lateinit var _secondRecommendHome: MutableLiveData<NetworkResult<RecommendHomeResponse>>
        val secondRecommendHome: LiveData<NetworkResult<RecommendHomeResponse>> get() = _secondRecommendHome

/**
 * Declared at column zero but still inside the class body; it is a member like the other holders.
 */
private lateinit var _recommendMdPrd: MutableLiveData<NetworkResult<RecommendMdPrdResponse>>
        val recommendMdPrd: LiveData<NetworkResult<RecommendMdPrdResponse>> get() = _recommendMdPrd

}
