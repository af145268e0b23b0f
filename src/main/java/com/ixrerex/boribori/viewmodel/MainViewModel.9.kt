package com.ixrerex.boribori.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import com.ixrerex.boribori.data.model.BestBrandResponse
import com.ixrerex.boribori.data.model.BestCtgrWithRecmPrdResponse
import com.ixrerex.boribori.data.model.BestResponse
import com.ixrerex.boribori.data.model.BoriResponse
import com.ixrerex.boribori.data.model.CartProductResponse
import com.ixrerex.boribori.data.model.PopularBrandResponse
import com.ixrerex.boribori.data.model.PopularKeywordResponse
import com.ixrerex.boribori.data.model.PopularProductResponse
import com.ixrerex.boribori.data.model.RecommendHomeResponse
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import com.ixrerex.boribori.data.model.SearchListResponse
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixrerex.boribori.data.model.SelectFilterModel
import com.ixrerex.boribori.data.model.TemplateByCornerCdResponse
import com.ixrerex.boribori.data.model.TemplateResponse
import com.ixrerex.boribori.data.model.localdb.EventInfo
import com.ixrerex.boribori.data.repository.Repository
import com.ixrerex.boribori.util.FilterCache
import com.ixderex.common.ext.toSafe
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application
) : AndroidViewModel(application) {

    private lateinit var templateResult2: LiveData<NetworkResult<TemplateResponse>>
    private lateinit var alarmInfoResult3: LiveData<NetworkResult<AlarmInfoResponse>>
    private lateinit var alarmInfoSecondaryResult: LiveData<NetworkResult<AlarmInfoResponse>>
    private lateinit var popularKeywordResult: MutableLiveData<NetworkResult<PopularKeywordResponse>>
    private lateinit var popularKeywordResultLive: LiveData<NetworkResult<PopularKeywordResponse>>
    private lateinit var popularBrandResult: MutableLiveData<NetworkResult<PopularBrandResponse>>
    private lateinit var popularBrandResult2: LiveData<NetworkResult<PopularBrandResponse>>
    private lateinit var recommendHomeResult: MutableLiveData<NetworkResult<RecommendHomeResponse>>
    private lateinit var boriResult: LiveData<NetworkResult<BoriResponse>>
    private var eventInfo: EventInfo? = null
    private lateinit var repository: Repository
    private lateinit var searchAutoComplete: MutableLiveData<NetworkResult<SearchAutoCompleteResponse>>
    private lateinit var templateByCornerCd: LiveData<NetworkResult<TemplateByCornerCdResponse>>
    private lateinit var alarmDeleteResult: MutableLiveData<NetworkResult<AlarmInfoResponse>>
    private lateinit var alarmHistoryResultLive: LiveData<NetworkResult<AlarmInfoResponse>>

    private lateinit var bestCategoryResultLive: LiveData<NetworkResult<BestCtgrWithRecmPrdResponse>>
    private lateinit var bestResultLive: LiveData<NetworkResult<BestResponse>>
    private lateinit var bestBrandResultLive: LiveData<NetworkResult<BestBrandResponse>>

    private lateinit var messageTextLive: LiveData<String>
    private lateinit var bestBrandListResultLive: LiveData<NetworkResult<BestBrandResponse>>
    private lateinit var popularProductResultLive: LiveData<NetworkResult<PopularProductResponse>>
    private lateinit var popularProductDealResult: LiveData<NetworkResult<PopularProductResponse>>
    private lateinit var bestData: LiveData<NetworkResult<BestResponse>>

    private lateinit var popularProductFilterResultLive: LiveData<NetworkResult<PopularProductResponse>>
    private lateinit var popularProductByTemplateResult: LiveData<NetworkResult<PopularProductResponse>>
    private lateinit var popularProductBrandResult: MutableLiveData<NetworkResult<PopularProductResponse>>
    private lateinit var brandProducts: LiveData<NetworkResult<PopularProductResponse>>

    private lateinit var popularProductByCategoryResult: LiveData<NetworkResult<PopularProductResponse>>
    private lateinit var popularProductGiftState: MutableLiveData<NetworkResult<PopularProductResponse>>
    private lateinit var popularProductLuxuryState: LiveData<NetworkResult<PopularProductResponse>>
    private lateinit var popularProductOutletState: MutableLiveData<NetworkResult<PopularProductResponse>>
    private lateinit var popularProduct2: LiveData<NetworkResult<PopularProductResponse>>

    private lateinit var cartProductResult: LiveData<NetworkResult<CartProductResponse>>
    private lateinit var popularKeyword: LiveData<NetworkResult<PopularKeywordResponse>>
    private lateinit var filterJson: JSONObject

    private val _searchListState = MutableStateFlow<SearchListResponse?>(null)

    /**
     * One search response flow per key, created on demand and kept for the life of the ViewModel.
     */
    private val _searchResponseFlows = mutableMapOf<String, MutableStateFlow<SearchResponse?>>()

    private lateinit var selectedFilters: MutableStateFlow<List<SelectFilterModel>>

    private lateinit var filterFlowsByGroup: MutableMap<String, MutableStateFlow<List<SelectFilterModel>>>

    /**
     * Emits triples of an int, a string and an optional response; with no replay, events sent
     * while nobody collects are dropped.
     */
    private val _searchEvents = MutableSharedFlow<Triple<Int, String, SearchResponse?>>()

    private lateinit var groupSearchStates: MutableMap<String, MutableStateFlow<SearchResponse?>>

    fun fetchBestCategoryWithMDProduct(
        dealYn: String,
        dDispCtgrNo: String,
        tmpltCornerMapNo: String
    ): Job {
        // The returned Job lets the caller cancel a running collection, for example before
        // starting a new request with other parameters; the job also ends when viewModelScope is
        // cleared.
        return viewModelScope.launch {
            repository.getBestCategoryWithMdProduct(dealYn, dDispCtgrNo, tmpltCornerMapNo)
                .collect { result ->
                    bestCategoryResult.postValue(result)
                }
        }
    }

    /**
     * Returns a lateinit property, so calling any of these getters before the property is assigned
     * throws UninitializedPropertyAccessException.
     */
    fun getTemplateResult2(): LiveData<NetworkResult<TemplateResponse>> {
        return templateResult2
    }

    fun getPopularKeywordLiveData(): LiveData<NetworkResult<PopularKeywordResponse>> {
        return popularKeyword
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
        // Passes the ViewModel itself so the helper can reach its LiveData; note offset and limit
        // move to the front of the argument list compared with this method's own order.
        return viewModelScope.launch {
            fetchBestListData(
                offset,
                limit,
                interval,
                dealYn,
                dispCtgr,
                bestCtgr,
                age,
                icnSet,
                this@MainViewModel,
                sort
            )
        }
    }

    fun getBestBrandResults(): LiveData<NetworkResult<BestBrandResponse>> {
        return bestBrandListResultLive
    }

    fun getPopularKeywordResult(): LiveData<NetworkResult<PopularKeywordResponse>> {
        return popularKeywordResultLive
    }

    fun getPopularProductOutletResult(): LiveData<NetworkResult<PopularProductResponse>> {
        return popularProductByTemplateResult
    }

    fun getPopularProductRankResult(): LiveData<NetworkResult<PopularProductResponse>> {
        return popularProductFilterResultLive
    }

    /**
     * Null is accepted and clears any previously stored event info.
     */
    fun setEventInfo(eventInfo: EventInfo?) {
        this.eventInfo = eventInfo
    }

    fun fetchBestReviews(): Job {
        return viewModelScope.launch {
            repository.getBestReviews()
                .collect { result ->
                    bestReviewResult.postValue(result)
                }
        }
    }

    fun getBestBrandResult(): LiveData<NetworkResult<BestBrandResponse>> {
        return bestBrandResultLive
    }

    fun getPopularProductSaleResult(): LiveData<NetworkResult<PopularProductResponse>> {
        return popularProductResultLive
    }

    /**
     * Replaces the whole filter object; filterJson stays uninitialized and throws on read until
     * this is called once.
     */
    fun setFilterJson(filterJsonObject: JSONObject) {
        filterJson = filterJsonObject
    }

    fun fetchBestSellingGiftProductFm025Response(categoryCode: String, dpPrdCtgrCd: Int, priceText: String): Job {
        return viewModelScope.launch {
            fetchBestSellingGiftProductFm025(
                priceText,
                this@MainViewModel,
                categoryCode,
                dpPrdCtgrCd
            )
        }
    }

    fun getBestRecommendResult(): LiveData<NetworkResult<BestResponse>> {
        return bestData
    }

    fun getPopularProductDealResult(): LiveData<NetworkResult<PopularProductResponse>> {
        return popularProductDealResult
    }

    fun setFirstCompletelyVisiblePosition(position: Int) {
        // Posted from a coroutine, so observers get the position asynchronously and only the last
        // of several quick calls may be delivered.
        viewModelScope.launch {
            getCountValue(this@MainViewModel).postValue(position)
        }
    }

    fun fetchBestSellingLuxuryProductFm025Response(categoryCode: String, dpPrdCtgrCd: Int): Job {
        return viewModelScope.launch {
            // Builds the range string "0,50", an offset of 0 and a count of 50, sent as
            // dpLuxPrdCntn.
            val dpLuxPrdCntn = String.format("%d,%d", 0, 50)
            repository.getBestSellingLuxuryProduct(dpLuxPrdCntn, categoryCode, dpPrdCtgrCd)
                .collect { result ->
                    popularProductLuxuryResult.postValue(result)
                }
        }
    }

    fun getBestCtgrWithRecmPrdResult(): LiveData<NetworkResult<BestCtgrWithRecmPrdResponse>> {
        return bestCategoryResultLive
    }

    fun getStatusMessage(): LiveData<String> {
        return messageTextLive
    }

    fun saveFilterJson(key: String, value: JSONObject) {
        // Cache keys get the "_fSet" suffix, so key "best" is stored as "best_fSet"; readers must
        // apply the same suffix.
        FilterCache.put("${key}_fSet", value)
    }

    fun fetchBestSellingOutletProductFm025Response(categoryCode: String, dpPrdCtgrCd: Int): Job {
        return viewModelScope.launch {
            // Same "0,50" range as the luxury request; the two listings page identically.
            val dpLuxPrdCntn = String.format("%d,%d", 0, 50)
            repository.getBestSellingOutletProduct(dpLuxPrdCntn, categoryCode, dpPrdCtgrCd)
                .collect { result ->
                    popularProductOutletState.postValue(result)
                }
        }
    }

    fun getBestResult(): LiveData<NetworkResult<BestResponse>> {
        return bestResultLive
    }

}
