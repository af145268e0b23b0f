package com.ixrerex.boribori.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import com.ixrerex.boribori.data.model.BestReviewResponse
import com.ixrerex.boribori.data.model.BoriResponse
import com.ixrerex.boribori.data.model.CartProductResponse
import com.ixrerex.boribori.data.model.PopularBrandResponse
import com.ixrerex.boribori.data.model.PopularKeywordResponse
import com.ixrerex.boribori.data.model.PopularProductResponse
import com.ixrerex.boribori.data.model.PushResponse
import com.ixrerex.boribori.data.model.RecommendHomeResponse
import com.ixrerex.boribori.data.model.RecommendMdPrdResponse
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import com.ixrerex.boribori.data.model.StatusResponse
import com.ixrerex.boribori.data.model.TemplateByCornerCdResponse
import com.ixrerex.boribori.data.repository.Repository
import com.ixrerex.boribori.util.FilterCache
import com.ixderex.common.logD
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Screen-level state holder. Each request publishes its emissions into a LiveData pair: a private
 * mutable field written here and a read-only view for observers. Everything here survives
 * configuration changes and is released with the ViewModel.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application,
    private val repository: Repository
) : AndroidViewModel(application) {

    val boriResult: LiveData<NetworkResult<BoriResponse>> = _boriResult

    val templateByCornerCdResult: LiveData<NetworkResult<TemplateByCornerCdResponse>> = _templateByCornerCdResult

    private val _popularKeyword = MutableLiveData<NetworkResult<PopularKeywordResponse>>()

    private val _popularBrandResult = MutableLiveData<NetworkResult<PopularBrandResponse>>()
    val popularBrandResult: LiveData<NetworkResult<PopularBrandResponse>> = _popularBrandResult

    private val _brandSearchAutoCompleteResult = MutableLiveData<NetworkResult<SearchAutoCompleteResponse>>()

    val alarmInfoResult: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmInfoResult
    val alarmInfoSecondaryResult: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmInfoSecondaryResult
    val alarmHistoryResult: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmHistoryResult

    private val _alarmDetailResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmDetailResult: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmDetailResult

    val alarmDeleteResult: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmDeleteResult

    private val _alarmReadCountResult = MutableLiveData<NetworkResult<AlarmInfoResponse>>()
    val alarmReadCountResult: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmReadCountResult

    val alarmSettingsResult: LiveData<NetworkResult<AlarmInfoResponse>> = _alarmSettingsResult

    val statusResult: LiveData<NetworkResult<StatusResponse>> = _statusResult

    val popularProductsMainScreen: LiveData<NetworkResult<PopularProductResponse>> = _popularProductsMainScreen
    val popularProductHomeResult: LiveData<NetworkResult<PopularProductResponse>> = _popularProductHomeResult
    val categoryBestProductResult: LiveData<NetworkResult<PopularProductResponse>> = _categoryBestProductResult
    val cartGs088Products: LiveData<NetworkResult<PopularProductResponse>> = _cartGs088Products

    private val _bestSellingProducts = MutableLiveData<NetworkResult<PopularProductResponse>>()
    val bestSellingProducts: LiveData<NetworkResult<PopularProductResponse>> = _bestSellingProducts

    private val _brandProducts = MutableLiveData<NetworkResult<PopularProductResponse>>()
    val brandProducts: LiveData<NetworkResult<PopularProductResponse>> = _brandProducts

    private val _categoryBestProducts = MutableLiveData<NetworkResult<PopularProductResponse>>()

    val cartProductResult: LiveData<NetworkResult<CartProductResponse>> = _cartProductResult

    val popularKeywords: LiveData<NetworkResult<PopularKeywordResponse>> = _popularKeywords

    val pushResult: LiveData<NetworkResult<PushResponse>> = _pushResult

    val bestReviewResult: LiveData<NetworkResult<BestReviewResponse>> = _bestReviewResult

    /**
     * A plain property, not LiveData, so changes are never pushed to observers. Readers must fetch
     * it when they need it.
     */
    var formParams: Map<String, String> = emptyMap()

    val recommendHomeResult: LiveData<NetworkResult<RecommendHomeResponse>> = _recommendHomeResult

    var recentKeywords: List<String> = emptyList()

    private val _recommendHomeData = MutableLiveData<NetworkResult<RecommendHomeResponse>>()
    val recommendHomeData: LiveData<NetworkResult<RecommendHomeResponse>> = _recommendHomeData

    private val _mdRecommendData = MutableLiveData<NetworkResult<RecommendMdPrdResponse>>()
    val mdRecommendData: LiveData<NetworkResult<RecommendMdPrdResponse>> = _mdRecommendData

    /**
     * These fields are only written through the setters below. Because they live in the ViewModel,
     * the last page, offset, banner and loading flags outlast activity recreation.
     */
    private var currentPage = 0
    private var listOffset = 0
    private var bannerVisible = false
    private var isSearching = false

    fun setSelectedPage(page: Int) {
        currentPage = page
    }

    fun setBannerVisible(visible: Boolean) {
       bannerVisible = visible
    }

    fun setListOffset(offset: Int){
        listOffset = offset
    }

    fun setLoading(isLoading: Boolean){
        isSearching = isLoading
    }

    /**
     * The cache key is the given key plus a suffix, so "gnb" is stored as "gnb_params". The whole
     * map is written to the debug log.
     */
    fun setGnbParams(key: String, value: Map<String, String>){
        logD("setGnbParams key: $key, value: $value")
        FilterCache.put("${key}_params", value)
    }

    // Requests the first 50 best-selling products of the category
    fun fetchBestSellingProductFm025Response(categoryCode: String, categoryValue: Int): Job = viewModelScope.launch {
        // The range argument is the string "0,50", built as offset then count. categoryValue is
        // forwarded unchanged.
        val res=repository.getBestProducts(
                String.format("%d,%d", 0, 50),
                categoryCode,
                categoryValue
            )
            // collect suspends until the flow completes, and every emission replaces the previous
            // value. Assigning .value is allowed here because viewModelScope runs on the main
            // dispatcher. The returned Job lets a caller cancel the request early, and clearing
            // the ViewModel cancels it too.
            res.collect { _bestSellingProducts.value = it }
        }

    /**
     * limit and offset are forwarded as strings exactly as given, so the caller formats paging
     * values.
     */
    fun fetchBrandProductsResponse(brandCd: String, limit: String, offset: String, productSort: String): Job =
        viewModelScope.launch {
            val res= repository.getBrandProducts(brandCd, limit, offset, productSort)
            res.collect { _brandProducts.value = it }
        }

    /**
     * A null query is passed straight to the repository, not filtered here. Each call starts a new
     * coroutine, so overlapping calls can finish out of order, and the last emission wins.
     */
    fun fetchBrandSearchAutoCompleteResponse(query: String?): Job = viewModelScope.launch {
        val res=repository.getBrandSearchAutoComplete(query)
        res.collect { _brandSearchAutoCompleteResult.value = it }
    }

    /**
     * The nullable key goes to the repository as is. Results share the LiveData exposed as
     * cartGs088Products.
     */
    fun fetchCartGs088List(key: String?): Job = viewModelScope.launch {
        val res= repository.getCartList(key)
            res.collect { _cartGs088Products.value = it }
    }

    fun fetchCartResponse(): Job = viewModelScope.launch {
    val res= repository.getCart()
        res.collect { _cartProductResult.value = it }
    }

    // Requests the first 18 best products of the category
    fun fetchCategoryBestProductGs078Response(categoryCode: String): Job = viewModelScope.launch {
        // Same range format as above, giving "0,18". The third argument is fixed at 1 rather than
        // taken from the caller.
        val res=repository.getBestProducts(
                String.format("%d,%d", 0, 18),
                categoryCode,
                1
            )
            res.collect { _categoryBestProducts.value = it }
        }

}
