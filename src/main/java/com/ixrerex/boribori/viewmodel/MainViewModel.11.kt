package com.ixrerex.boribori.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import com.ixrerex.boribori.data.model.BoriResponse
import com.ixrerex.boribori.data.model.BrandProductResponse
import com.ixrerex.boribori.data.model.CartProductResponse
import com.ixrerex.boribori.data.model.NewBrandResponse
import com.ixrerex.boribori.data.model.PlanResponse
import com.ixrerex.boribori.data.model.PopularBrandResponse
import com.ixrerex.boribori.data.model.PopularKeywordResponse
import com.ixrerex.boribori.data.model.PopularProductResponse
import com.ixrerex.boribori.data.model.ScrollData
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import com.ixrerex.boribori.data.model.SearchListResponse
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixrerex.boribori.data.model.TemplateByCornerCdResponse
import com.ixrerex.boribori.data.model.localdb.EventInfo
import com.ixrerex.boribori.data.repository.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application,
    private val repository: Repository,
) : AndroidViewModel(application) {

    /**
     * This stays null until it is assigned; readers must handle the unset case.
     */
    private var eventInfo: EventInfo? = null

    val boriResult: MutableLiveData<NetworkResult<BoriResponse>>
    val boriResult2: LiveData<NetworkResult<BoriResponse>>
    val templateByCornerCd: LiveData<NetworkResult<TemplateByCornerCdResponse>>
    val popularKeywordResultLive: LiveData<NetworkResult<PopularKeywordResponse>>
    val popularBrandResult: MutableLiveData<NetworkResult<PopularBrandResponse>>
    val popularBrandResult2: LiveData<NetworkResult<PopularBrandResponse>>
    val searchAutoComplete: MutableLiveData<NetworkResult<SearchAutoCompleteResponse>>
    val alarmInfoResult3: LiveData<NetworkResult<AlarmInfoResponse>>
    val alarmDeleteResultLive: LiveData<NetworkResult<AlarmInfoResponse>>
    val alarmInfoListResult: MutableLiveData<NetworkResult<AlarmInfoResponse>>
    val alarmInfoResult: LiveData<NetworkResult<AlarmInfoResponse>>
    val alarmCountResult: LiveData<NetworkResult<AlarmInfoResponse>>
    val alarmInfoResult2: LiveData<NetworkResult<AlarmInfoResponse>>
    val alarmHistoryResultLive: LiveData<NetworkResult<AlarmInfoResponse>>
    val newBrandResultLive: LiveData<NetworkResult<NewBrandResponse>>
    val plan: LiveData<NetworkResult<PlanResponse>>
    val autoCompleteListResultLive: LiveData<NetworkResult<SearchAutoCompleteResponse>>
    val popularProduct2: LiveData<NetworkResult<PopularProductResponse>>
    val popularProductHomeResultLive: LiveData<NetworkResult<PopularProductResponse>>
    val popularProductDealResult2: MutableLiveData<NetworkResult<PopularProductResponse>>
    val popularProductAll: LiveData<NetworkResult<PopularProductResponse>>
    val cartProduct: MutableLiveData<NetworkResult<CartProductResponse>>
    val cartProductResult: LiveData<NetworkResult<CartProductResponse>>
    val brandProduct: LiveData<NetworkResult<BrandProductResponse>>
    val brandMessageLive: LiveData<String>
    /**
     * The Boolean in the pair travels with the search list response. A null value means the main
     * search has been reset.
     */
    private val _mutableSearchListState: MutableStateFlow<Pair<Boolean, SearchListResponse>?>
    private val groupSearchStates: Map<String, MutableStateFlow<SearchResponse?>>


    /**
     * Operators apply in chain order: catch only sees failures raised upstream of it, and onStart
     * runs before the first emission reaches collect. Each call launches a new job; earlier jobs
     * are not cancelled.
     */
    fun fetchCategoryGroup() = viewModelScope.launch {
        repository.getCategoryGroup()
            .catch(MainViewModelFetchCategoryGroupClosure1x1())
            .onCompletion(MainViewModelFetchCategoryGroupClosure1x2())
            .onStart(MainViewModelFetchCategoryGroupClosure1x3())
            .collect(MainViewModelFetchCategoryGroupClosure1x4(this@MainViewModel))
    }

    /**
     * Uses postValue, so the new ScrollData is applied on the main thread later. Several quick
     * calls may coalesce, and observers can see only the last one. Either argument may be null.
     */
    fun setScrollPosition(position: Int?, categoryNo: String?) {
        viewModelScope.launch {
            _scrollData.postValue(ScrollData(position, categoryNo))
        }
    }

    fun fetchFavoriteBrandList(pageNo: String, pageSize: Int) = viewModelScope.launch {
        repository.getFavoriteBrandList(pageNo, pageSize)
            .catch(MainViewModelFetchFavoriteBrandListClosure1x1())
            .onCompletion(MainViewModelFetchFavoriteBrandListClosure1x2())
            .onStart(MainViewModelFetchFavoriteBrandListClosure1x3())
            .collect(MainViewModelFetchFavoriteBrandListClosure1x4(this@MainViewModel))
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

    fun fetchGetAppEndPopupResponse() = viewModelScope.launch {
        repository.getAppEndPopup()
            .collect(MainViewModelFetchGetAppEndPopupResponseClosure1x1(this@MainViewModel))
    }

    fun fetchGetPushList() = viewModelScope.launch {
        repository.getPushList()
            .collect(MainViewModelFetchGetPushListClosure1x1(this@MainViewModel))
    }

    /**
     * This is a mutable map held for the lifetime of the ViewModel. It survives configuration
     * changes and is shared by every screen that uses this instance.
     */
    var filterMap = mutableMapOf<String, String>()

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
            repository.getBrandSearchList(map)
                .collect(MainViewModelGetBrandSearchListClosure1x1(index, map, this@MainViewModel))
        }
    }

}
