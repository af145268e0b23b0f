package com.ixrerex.boribori.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import com.ixrerex.boribori.data.model.BestBrandResponse
import com.ixrerex.boribori.data.model.BestResponse
import com.ixrerex.boribori.data.model.BoriResponse
import com.ixrerex.boribori.data.model.CartProductResponse
import com.ixrerex.boribori.data.model.NewBrandResponse
import com.ixrerex.boribori.data.model.PopularBrandResponse
import com.ixrerex.boribori.data.model.PopularKeywordResponse
import com.ixrerex.boribori.data.model.RecommendBrandPrdResponse
import com.ixrerex.boribori.data.model.RecommendResponse
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import com.ixrerex.boribori.data.model.SearchListResponse
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixrerex.boribori.data.model.SelectFilterModel
import com.ixrerex.boribori.data.model.StatusResponse
import com.ixrerex.boribori.data.model.TemplateByCornerCdResponse
import com.ixrerex.boribori.data.model.TemplateResponse
import com.ixrerex.boribori.data.model.UserInfoResponse
import com.ixrerex.boribori.data.model.localdb.EventInfo
import com.ixrerex.boribori.data.repository.Repository
import com.ixrerex.boribori.util.FilterCache
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application,
    internal val repository: Repository
) : AndroidViewModel(application) {

    val boriResult = MutableLiveData<NetworkResult<BoriResponse>>()


    val boriResult2: LiveData<NetworkResult<BoriResponse>> = boriResult
    private val cornerTemplateResult = MutableLiveData<NetworkResult<TemplateByCornerCdResponse>>()
    val templateByCornerCd: LiveData<NetworkResult<TemplateByCornerCdResponse>> = cornerTemplateResult

    val popularKeywordResult = MutableLiveData<NetworkResult<PopularKeywordResponse>>()
    val popularBrandResult = MutableLiveData<NetworkResult<PopularBrandResponse>>()
    val popularBrandResult2: LiveData<NetworkResult<PopularBrandResponse>> = popularBrandResult


    var eventInfo: EventInfo? = null


    val searchAutoComplete = MutableLiveData<NetworkResult<SearchAutoCompleteResponse>>()

    lateinit var alarmInfoResult3: LiveData<NetworkResult<AlarmInfoResponse>>
    lateinit var alarmCountResultLive: LiveData<NetworkResult<AlarmInfoResponse>>
    /**
     * alarmCountResultLive is lateinit, so calling this before it is assigned throws.
     */
    fun getAlarmInfoListResult() : LiveData<NetworkResult<AlarmInfoResponse>> {
        return alarmCountResultLive
    }
    val bestBrandResult = MutableLiveData<NetworkResult<BestBrandResponse>>()
    val bestBrandResultLive: LiveData<NetworkResult<BestBrandResponse>> = bestBrandResult
    val newBrandResult = MutableLiveData<NetworkResult<NewBrandResponse>>()
    lateinit var statusResult2: LiveData<NetworkResult<StatusResponse>>

    lateinit var templateListResultLive: LiveData<NetworkResult<TemplateResponse>>
    val recommendResult = MutableLiveData<NetworkResult<RecommendResponse>>()
    val bestResult = MutableLiveData<NetworkResult<BestResponse>>()
    lateinit var cartProductResult: LiveData<NetworkResult<CartProductResponse>>

    lateinit var popularKeyword: LiveData<NetworkResult<PopularKeywordResponse>>
    lateinit var recommendBrandPrdResult: LiveData<NetworkResult<RecommendBrandPrdResponse>>
    val brandMessage = MutableLiveData<String>()
    val brandMessageLive: LiveData<String> = brandMessage

    val userInfoResult = MutableLiveData<NetworkResult<UserInfoResponse>>()

    // Select price range and other main filter(1 box)
    private val _selectedFilters = MutableStateFlow<List<SelectFilterModel>>(emptyList())

    // Select under category filter (3 box, 5 box..)
    private val _filterFlowsByGroup = mutableMapOf<String, MutableStateFlow<List<SelectFilterModel>>>()

    private val _searchListState = MutableStateFlow(SearchListResponse())
    val searchListState: StateFlow<SearchListResponse> get() = _searchListState
    //  Select under category filter (3 box, 5 box..) apiState
    // (one apiState per group)
    private val groupSearchStates = mutableMapOf<String, MutableStateFlow<SearchResponse?>>()

    lateinit var requestHeaders: Map<String, String>
    lateinit var filterMap: MutableMap<String, String>

    var currentPage = 0
    var isSearching = false
    var bannerVisible: Boolean = false

    fun fetchPopularKeywordResponse(range: String, limit: String) =
        viewModelScope.launch {

            repository.getAllPopularKeyword(range, limit)
                .collect(MainViewModelFetchPopularKeywordResponseClosure1x1(this@MainViewModel))
        }


    /**
     * Saves a copy of the caller's map in requestHeaders, then builds the query from "limit"
     * "0,100" followed by the caller's entries, so a "limit" key in map replaces the default.
     */
    fun getSearchFilterList(map: Map<String, String>) {
        requestHeaders = map.toMap()
        var searchParams = mutableMapOf<String, String>().apply {
            put("limit", "0,100")
        }


        searchParams.putAll(map)

        viewModelScope.launch(Dispatchers.IO) {
            repository.getBrandSearchList(searchParams)
                .collect(MainViewModelGetSearchFilterListClosure1x1(this@MainViewModel))
        }

    }


    fun fetchPopularProductGs053Response(keyword : String, selectedFab: String) =
        viewModelScope.launch {

            // Formats the range as "0,10", meaning start 0 and 10 items; the Gs055 and Gs056 calls
            // below use "0,15".
            val range = String.format("%d,%d", 0, 10)
            repository.getPopularProduct(keyword, range, selectedFab)
                .collect(MainViewModelFetchPopularProductGs053ResponseClosure1x1(this@MainViewModel))
        }

    fun fetchPopularProductGs055Response() =
        viewModelScope.launch {

            val range = String.format("%d,%d", 0, 15)
            repository.getPopularProductGs055(range)
                .collect(MainViewModelFetchPopularProductGs055ResponseClosure1x1(this@MainViewModel))
        }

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

    /**
     * One state per group code, created on first request with value null until a result is posted,
     * so callers can subscribe before any search has run.
     */
    fun getGroupSearchState(gsPrdGroupCd: String): StateFlow<SearchResponse?> {
        return groupSearchStates.getOrPut(gsPrdGroupCd) {
            MutableStateFlow(null)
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
        if(isGrouped){
            val list = _filterFlowsByGroup.getOrPut(gs113PrdGroupCd) {
                MutableStateFlow(emptyList())
            }.value.toMutableList()
            list.add(0, item)
            _filterFlowsByGroup[gs113PrdGroupCd]?.value = list
        }else{
            val list = _selectedFilters.value.toMutableList()
            list.add(0, item)
            _selectedFilters.value = list
        }
    }


    fun fetchPopularProductGs056Response() =
        viewModelScope.launch {

            val range = String.format("%d,%d", 0, 15)
            repository.getPopularProductGs056(range)
                .collect(MainViewModelFetchPopularProductGs056ResponseClosure1x1(this@MainViewModel))
        }

    /**
     * Page offset rule: a non-scroll call resets to 0, the first scroll call moves to 100, and
     * later scroll calls keep the current value, because this method never adds to it. Example:
     * reset gives limit "0,100"; the next scroll gives "100,100"; a second scroll asks for
     * "100,100" again.
     */
    fun getSearchList(scrollup: Boolean) {
        currentPage = when {
            !scrollup -> 0
            currentPage >= 100 -> currentPage    // 100 and above is kept
            else -> 100					// below 100 jumps to 100
        }
        // While the banner is visible, only the first page is requested; any call that lands on an
        // offset above 0 returns before filterMap is changed or a request is sent.
        if(bannerVisible) if (currentPage > 0) return

        // sortSeq defaults to "12" only when the caller left it unset, so a sort the caller chose
        // is kept across pages.
        if(filterMap["sortSeq"] == null){
            filterMap["sortSeq"] = "12"
        }
        filterMap["limit"] = "$currentPage,100"
        Log.d("FilterApi","searchParams: $filterMap")



        // filterMap must be assigned before this call; reading an unset lateinit throws. The same
        // map object is handed to the repository, so it carries the limit written above.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getBrandSearchList(filterMap)
                .collect(MainViewModelGetSearchListClosure1x1(this@MainViewModel,scrollup))
        }


    }

}
