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
import com.ixrerex.boribori.data.model.CategoryGroupResponse
import com.ixrerex.boribori.data.model.PopularBrandResponse
import com.ixrerex.boribori.data.model.PopularKeywordResponse
import com.ixrerex.boribori.data.model.PopularProductResponse
import com.ixrerex.boribori.data.model.RecommendResponse
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixrerex.boribori.data.model.SelectFilterModel
import com.ixrerex.boribori.data.model.TemplateByCornerCdResponse
import com.ixrerex.boribori.data.model.TemplateResponse
import com.ixrerex.boribori.data.model.WishResponse
import com.ixrerex.boribori.data.repository.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application,
    internal val repository: Repository
) : AndroidViewModel(application) {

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
                .collect(MainViewModelFetchTemplateResponseClosure1x1(this@MainViewModel))
        }
    }

    /**
     * Many properties below are lateinit and the constructor never assigns them. Reading one
     * before it is assigned throws UninitializedPropertyAccessException, and so does every getter
     * that returns one.
     */
    internal lateinit var mutableTemplateDetailResult: MutableLiveData<NetworkResult<TemplateResponse>>

    internal lateinit var templateByCornerCd: LiveData<NetworkResult<TemplateByCornerCdResponse>>

    internal lateinit var cornerTemplateResult: MutableLiveData<NetworkResult<TemplateByCornerCdResponse>>

    private lateinit var bestDetailResultLive: LiveData<NetworkResult<BestResponse>>

    internal lateinit var boriResult2: LiveData<NetworkResult<BoriResponse>>

    internal lateinit var popularKeywordResult: MutableLiveData<NetworkResult<PopularKeywordResponse>>

    private lateinit var popularKeyword: LiveData<NetworkResult<PopularKeywordResponse>>

    internal lateinit var popularBrandResult: MutableLiveData<NetworkResult<PopularBrandResponse>>

    private lateinit var popularBrandResult2: LiveData<NetworkResult<PopularBrandResponse>>

    internal lateinit var searchAutoComplete: MutableLiveData<NetworkResult<SearchAutoCompleteResponse>>

    private lateinit var alarmInfoResult3: LiveData<NetworkResult<AlarmInfoResponse>>

    private lateinit var loadingFlagLive: LiveData<Boolean>
    /**
     * Throws if loadingFlagLive has not been assigned yet.
     */
    fun getLoadingFlag(): LiveData<Boolean> = loadingFlagLive

    /**
     * Returns false until _isReady is set to true; nothing in this class sets it.
     */
    fun isReady(): Boolean = _isReady

    internal lateinit var categoryGroupResult: MutableLiveData<NetworkResult<CategoryGroupResponse>>
    internal lateinit var categoryGroupResultLive: LiveData<NetworkResult<CategoryGroupResponse>>

    private lateinit var recommendResult2: LiveData<NetworkResult<RecommendResponse>>

    fun getRecommendResult(): LiveData<NetworkResult<RecommendResponse>> = recommendResult2

    private lateinit var popularProductFilterResult: MutableLiveData<NetworkResult<PopularProductResponse>>
    private lateinit var popularProductByKeywordResult: MutableLiveData<NetworkResult<PopularProductResponse>>

    private lateinit var selectedKeyword: LiveData<String>

    fun getSelectedKeyword(): LiveData<String> {
        return selectedKeyword
    }


    private lateinit var popularProductFilterResultLive: LiveData<NetworkResult<PopularProductResponse>>

    private lateinit var popularProductByTemplateResult: LiveData<NetworkResult<PopularProductResponse>>

    private lateinit var popularProductByCategoryResult: LiveData<NetworkResult<PopularProductResponse>>

    private lateinit var bestProductResult: LiveData<NetworkResult<BestResponse>>

    private lateinit var popularProduct2: LiveData<NetworkResult<PopularProductResponse>>

    /**
     * currentPage and totalCount start at 0, and this class never changes them, so getCurrentPage
     * returns 0 unless another place updates it.
     */
    private var currentPage: Int = 0

    private var totalCount: Int = 0

    private lateinit var wish: LiveData<NetworkResult<WishResponse>>

    private lateinit var cartProductResult: LiveData<NetworkResult<CartProductResponse>>

    fun getWishResult(): LiveData<NetworkResult<WishResponse>> {
        return wish
    }

    /**
     * range and limit are passed through as strings without any checking.
     */
    fun fetchAllPopularKeywordGs053Response(range: String, limit: String): Job {
        return viewModelScope.launch {
            repository.getAllPopularKeyword(range, limit)
                .collect(MainViewModelFetchAllPopularKeywordGs053ResponseClosure1x1(this@MainViewModel))
        }
    }

    /**
     * Returns bestSellingProducts, not one of the popularProduct* fields.
     */
    fun getPopularProductListResult(): LiveData<NetworkResult<PopularProductResponse>> {
        return bestSellingProducts
    }

    private lateinit var bestSellingProducts: LiveData<NetworkResult<PopularProductResponse>>

    fun fetchAllCategoryBestProductGs078Response(): Job {
        return viewModelScope.launch {
            // The range string is "start,end" built from two integers; here it becomes "0,18". It
            // is passed together with the literal 1 as the second argument.
            val range = String.format("%d,%d", 0, 18)
            repository.getAllCategoryBestProduct(range, 1)
                .collect(MainViewModelFetchAllCategoryBestProductGs078ResponseClosure1x1(this@MainViewModel))
        }
    }

    fun getCurrentPage(): Int {
        return currentPage
    }

    fun getBestListResult(): LiveData<NetworkResult<BestResponse>> {
        return bestDetailResultLive
    }

    fun getBestProductResult(): LiveData<NetworkResult<BestResponse>> {
        return bestProductResult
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

    // 검색
    private lateinit var mutableSearchState: MutableStateFlow<Pair<String, Pair<Boolean, SearchResponse>>>

    // 여기서 requestHeaders 선언
    private lateinit var requestHeaders: MutableMap<String, String>

    // 여기서 filterMap 선언
    private lateinit var filterMap: MutableMap<String, String>

    // 선택된 필터를 관리할 StateFlow
    private lateinit var selectedFilters: MutableStateFlow<List<SelectFilterModel>>


    // 필터 플로우를 관리하는 맵
    private lateinit var filterFlowsByGroup: MutableMap<String, MutableStateFlow<List<SelectFilterModel>>>
    /**
     * Reads only the current snapshot of selectedFilters and does not look at the per-group flows
     * in filterFlowsByGroup. It throws if selectedFilters was never assigned, as with any lateinit
     * read.
     */
    fun isSelectedFilterEmpty(): Boolean {
        return selectedFilters.value.isEmpty()
    }

    fun fetchAllTemplateResponse(categoryNo: String, templateNo: String): Job {
        return viewModelScope.launch {
            repository.getAllTemplate(
                categoryNo, templateNo
            ).collect(MainViewModelFetchAllTemplateResponseClosure1x1(this@MainViewModel))
        }
    }

    /**
     * Plain var with no synchronisation, read through isReady.
     */
    private var _isReady = false

    fun getPopularProductTabResult(): LiveData<NetworkResult<PopularProductResponse>> {
        return popularProduct2
    }

    fun getPopularProductByCategoryResult(): LiveData<NetworkResult<PopularProductResponse>> {
        return popularProductByCategoryResult
    }

    fun fetchUserInfoResponse(): Job {
        return viewModelScope.launch {
            repository.getUserInfo()
                .collect(MainViewModelFetchUserInfoResponseClosure1x1(this@MainViewModel))
        }
    }

    fun fetchAllPopularProductGs053Response(keyword: String): Job {
        return viewModelScope.launch {
            // Same "start,end" format as the category best request, here "0,10", sent with the
            // caller's keyword.
            val range = String.format("%d,%d", 0, 10)
            repository.getAllPopularProduct(keyword, range)
                .collect(MainViewModelFetchAllPopularProductGs053ResponseClosure1x1(this@MainViewModel))
        }
    }

}
