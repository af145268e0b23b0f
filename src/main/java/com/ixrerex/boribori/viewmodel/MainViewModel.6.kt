package com.ixrerex.boribori.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import com.ixrerex.boribori.data.model.BestResponse
import com.ixrerex.boribori.data.model.BoriResponse
import com.ixrerex.boribori.data.model.CartProductResponse
import com.ixrerex.boribori.data.model.PopularBrandResponse
import com.ixrerex.boribori.data.model.PopularKeywordResponse
import com.ixrerex.boribori.data.model.PopularProductResponse
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import com.ixrerex.boribori.data.model.SearchListResponse
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixrerex.boribori.data.model.StatusResponse
import com.ixrerex.boribori.data.model.TemplateByCornerCdResponse
import com.ixrerex.boribori.data.model.TemplateResponse
import com.ixrerex.boribori.data.model.UserInfoResponse
import com.ixrerex.boribori.data.repository.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Hilt supplies the repository and the Application; the ViewModel lives until its owner is finally
 * destroyed, and viewModelScope is cancelled then, which stops every collection launched here.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    internal val repository: Repository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * These lateinit fields are never assigned in this class, so reading one before it is set
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var mutableStatusResult: MutableLiveData<NetworkResult<StatusResponse>>
    /**
     * The outer String in the pair keys the state, and the Boolean travels alongside the
     * SearchResponse; a StateFlow drops a new value that equals the current one.
     */
    private lateinit var mutableSearchState: MutableStateFlow<Pair<String, Pair<Boolean, SearchResponse>>>
    private lateinit var mutableSearchListState: MutableStateFlow<Pair<Boolean, SearchListResponse>>
    private lateinit var templateDetailResult: LiveData<NetworkResult<TemplateResponse>>
    private lateinit var popularKeywordListResultLive: LiveData<NetworkResult<PopularKeywordResponse>>
    internal lateinit var popularKeywordResult: MutableLiveData<NetworkResult<PopularKeywordResponse>>
    private lateinit var popularProductResult: LiveData<NetworkResult<PopularProductResponse>>
    private lateinit var popularProduct2: LiveData<NetworkResult<PopularProductResponse>>
    internal lateinit var mutablePopularProductResult: MutableLiveData<NetworkResult<PopularProductResponse>>
    private lateinit var cartProductResult: LiveData<NetworkResult<CartProductResponse>>
    internal lateinit var mutableTemplateDetailResult: MutableLiveData<NetworkResult<TemplateResponse>>
    private lateinit var templateByCornerCd: LiveData<NetworkResult<TemplateByCornerCdResponse>>
    internal lateinit var templateResult: MutableLiveData<NetworkResult<TemplateResponse>>
    private lateinit var templateResult2: LiveData<NetworkResult<TemplateResponse>>
    private lateinit var boriResult: LiveData<NetworkResult<BoriResponse>>
    private lateinit var popularKeyword: LiveData<NetworkResult<PopularKeywordResponse>>
    internal lateinit var popularBrandResult: MutableLiveData<NetworkResult<PopularBrandResponse>>
    private lateinit var popularBrandResult2: LiveData<NetworkResult<PopularBrandResponse>>
    internal lateinit var searchAutoComplete: MutableLiveData<NetworkResult<SearchAutoCompleteResponse>>
    private lateinit var alarmInfoResult: LiveData<NetworkResult<AlarmInfoResponse>>
    private lateinit var userInfo: LiveData<NetworkResult<UserInfoResponse>>
    private lateinit var messageTextLive: LiveData<String>
    private lateinit var requestHeaders: Map<String, String>
    private lateinit var formParams: Map<String, String>
    internal lateinit var actionMessage: MutableLiveData<String>
    private lateinit var bestDetailResultLive: LiveData<NetworkResult<BestResponse>>
    internal lateinit var bestDetailResult: MutableLiveData<NetworkResult<BestResponse>>

    /**
     * Every getter below reads a lateinit field, so it fails with the same exception until that
     * field has been assigned.
     */
    val requestHeaderMap: Map<String, String>
        get() = requestHeaders

    val searchState: StateFlow<Pair<String, Pair<Boolean, SearchResponse>>>
        get() = mutableSearchState

    val templateDetailResultLive: LiveData<NetworkResult<TemplateResponse>>
        get() = templateDetailResult

    val formParamMap: Map<String, String>
        get() = formParams

    val userInfoLive: LiveData<NetworkResult<UserInfoResponse>>
        get() = userInfo

    /**
     * Each call launches a new coroutine in viewModelScope and returns its Job; earlier calls are
     * not cancelled, so several collectors can run at once and their results land in whatever
     * order they arrive.
     */
    fun fetchSearchAutoCompleteResponse(terms: String?): Job = viewModelScope.launch {
        repository.getSearchAutoComplete(terms).collect(
            MainViewModelFetchSearchAutoCompleteResponseClosure1x1(this@MainViewModel)
        )
    }

    fun fetchAllBestSellingLuxuryProductFm025Response(langcd: Int): Job = viewModelScope.launch {
        // The period string is "0,50": the first number is the start and the second the count, so
        // one request asks for up to fifty items from the top of the list.
        val period = String.format("%d,%d", 0, 50)
        repository.getAllBestSellingLuxuryProduct(period, langcd).collect(
            MainViewModelFetchAllBestSellingLuxuryProductFm025ResponseClosure1x1(this@MainViewModel)
        )
    }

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
        ).catch(MainViewModelFetchSearchBrandKeywordClosure1x1(3))
            .onCompletion(MainViewModelFetchSearchBrandKeywordClosure1x2(3))
            .onStart(MainViewModelFetchSearchBrandKeywordClosure1x3(2))
            .collect(MainViewModelFetchSearchBrandKeywordClosure1x4(this@MainViewModel))
    }

    fun fetchAllBestSellingOutletProductFm025Response(langcd: Int): Job = viewModelScope.launch {
        // It uses the same "0,50" window as the luxury and general best-seller requests, so the
        // three lists stay the same size.
        val period = String.format("%d,%d", 0, 50)
        repository.getAllBestSellingOutletProduct(period, langcd).collect(
            MainViewModelFetchAllBestSellingOutletProductFm025ResponseClosure1x1(this@MainViewModel)
        )
    }

    /**
     * Collection runs until the repository flow completes; the closure gets this ViewModel so it
     * can publish the result.
     */
    fun fetchSettingKeywordCdResponse(cornerCd: String): Job = viewModelScope.launch {
        repository.getSettingKeywordCd(cornerCd).collect(
            MainViewModelFetchSettingKeywordCdResponseClosure1x1(this@MainViewModel)
        )
    }

    fun fetchAllBestSellingProductFm025Response(langcd: Int): Job = viewModelScope.launch {
        val period = String.format("%d,%d", 0, 50)
        repository.getAllBestSellingProduct(period, langcd).collect(
            MainViewModelFetchAllBestSellingProductFm025ResponseClosure1x1(this@MainViewModel)
        )
    }
}
