package com.ixrerex.boribori.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import com.ixrerex.boribori.data.model.BestProductDTO
import com.ixrerex.boribori.data.model.BestResponse
import com.ixrerex.boribori.data.model.BestReviewResponse
import com.ixrerex.boribori.data.model.BoriResponse
import com.ixrerex.boribori.data.model.CartProductResponse
import com.ixrerex.boribori.data.model.PopularBrandResponse
import com.ixrerex.boribori.data.model.PopularKeywordResponse
import com.ixrerex.boribori.data.model.RecommendHomeResponse
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import com.ixrerex.boribori.data.model.StatusResponse
import com.ixrerex.boribori.data.model.TemplateByCornerCdResponse
import com.ixrerex.boribori.data.model.TemplateResponse
import com.ixrerex.boribori.data.model.localdb.EventInfo
import com.ixrerex.boribori.data.repository.Repository
import com.ixderex.common.logD
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application,
    private val repository: Repository
) : AndroidViewModel(application) {

    var isSearching: Boolean = false

    var listOffset = 0

    /**
     * These lateinit properties are never assigned in this class. Reading one before it has been
     * set throws UninitializedPropertyAccessException, and this includes the two getters below.
     */
    lateinit var boriResult: MutableLiveData<NetworkResult<BoriResponse>>
    lateinit var boriResult2: LiveData<NetworkResult<BoriResponse>>
    lateinit var templateByCornerCd: LiveData<NetworkResult<TemplateByCornerCdResponse>>
    var eventInfo: EventInfo? = null

    lateinit var popularKeywordResult: MutableLiveData<NetworkResult<PopularKeywordResponse>>
    lateinit var popularBrandResult: MutableLiveData<NetworkResult<PopularBrandResponse>>
    lateinit var popularBrandResult2: LiveData<NetworkResult<PopularBrandResponse>>
    lateinit var searchAutoComplete : MutableLiveData<NetworkResult<SearchAutoCompleteResponse>>
    lateinit var alarmInfoResult3: LiveData<NetworkResult<AlarmInfoResponse>>
    lateinit var alarmInfoResult: MutableLiveData<NetworkResult<AlarmInfoResponse>>
    lateinit var statusResultLive: LiveData<NetworkResult<StatusResponse>>
    lateinit var messageText: MutableLiveData<String>
    lateinit var messageTextLive: LiveData<String>
    lateinit var messageTextLive2: LiveData<String>
    lateinit var templateResult: MutableLiveData<NetworkResult<TemplateResponse>>

    lateinit var bestResult: MutableLiveData<NetworkResult<BestResponse>>
    lateinit var bestData: LiveData<NetworkResult<BestResponse>>
    lateinit var popularKeywordResult2: MutableLiveData<NetworkResult<PopularKeywordResponse>>
    lateinit var cartProductResult: LiveData<NetworkResult<CartProductResponse>>
    lateinit var bestProductData: LiveData<NetworkResult<List<BestProductDTO>>>
    lateinit var popularKeyword: LiveData<NetworkResult<PopularKeywordResponse>>
    lateinit var bestReviewData: LiveData<NetworkResult<BestReviewResponse>>
    lateinit var bestProductSource: MutableLiveData<NetworkResult<BestResponse>>
    lateinit var bestProductResult: LiveData<NetworkResult<BestResponse>>
    lateinit var recommendHomeData: MutableLiveData<NetworkResult<RecommendHomeResponse>>

    val bestProductResultLive: LiveData<NetworkResult<List<BestProductDTO>>>
        get() = bestProductData

    fun fetchRecommendProductGs089Response(gsPrdNo: String?) = viewModelScope.launch {
        // This request uses getRecommendProductGs039 even though the function is named for Gs089;
        // only the collector differs from the function below.
        repository.getRecommendProductGs039(gsPrdNo)
            .collect(MainViewModelFetchRecommendProductGs089ResponseClosure1x1(this@MainViewModel))
    }

    fun fetchRecommendProductGs039Response(gsPrdNo: String?) = viewModelScope.launch {
        repository.getRecommendProductGs039(gsPrdNo)
            .collect(MainViewModelFetchRecommendProductGs039ResponseClosure1x1(this@MainViewModel))
    }
    fun getGnbSearchList(map: Map<String, String>, gsPrdGroupCd: String) {
        logD("GS113, call Api $gsPrdGroupCd")
        // The request is built from "limit" plus the caller's map only, so a "limit" key in the
        // map overrides "0,100". The group parameters set on the line below go to a copy of the
        // map and are not sent.
        val params = mutableMapOf<String, String>()
        setGnbSearchParams(gsPrdGroupCd, map.toMutableMap())
        params["limit"] = "0,100"
        params.putAll(map)
        // Both search calls collect on Dispatchers.IO, so the collectors run off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getBrandSearchList(params)
                .collect(MainViewModelGetGnbSearchListClosure2x1(gsPrdGroupCd, this@MainViewModel))
        }
    }

    /** gnb 서치 결과 조회 */
    fun getGnbSearchList(isPage: Boolean, gsPrdGroupCd: String) {
        // Paging rule: a fresh search (isPage false) restarts at 0; the first page request moves
        // the offset to 100; after that the offset stays where it is and is never advanced here.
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
        if(isSearching && listOffset > 0) return

        // A sort order chosen earlier for this group is kept; "12" is filled in only when none is
        // set yet.
        if(gnbSearchParams(gsPrdGroupCd)["sortSeq"] == null){
            gnbSearchParams(gsPrdGroupCd)["sortSeq"] = "12"
        }

        // The limit is passed as "offset,count"; for example, the first page request sends
        // "100,100".
        gnbSearchParams(gsPrdGroupCd)["limit"] = "$listOffset,100"
        gnbSearchParams(gsPrdGroupCd)["isOnlyList"] = "true"
        gnbSearchParams(gsPrdGroupCd)["product_type"] = "P"
        gnbSearchParams(gsPrdGroupCd)["prdGroupCd"] = gsPrdGroupCd
        Log.d("FilterApi", "gnbSearchParams: ${gnbSearchParams(gsPrdGroupCd)}")
        viewModelScope.launch(Dispatchers.IO) {
            repository.getBrandSearchList(gnbSearchParams(gsPrdGroupCd))
                .collect(MainViewModelGetGnbSearchListClosure1x1(this@MainViewModel, gsPrdGroupCd, isPage))
        }
    }

    val templateByCornerCdLive: LiveData<NetworkResult<TemplateByCornerCdResponse>>
        get() = templateByCornerCd

    /** 즐겨찾기 삭제 */
    fun deleteFavoriteBrand(
        brandCd: String,
        countryCd: String,
        langCd: String
    ) = viewModelScope.launch {
        // Errors from the delete flow are handled by the catch step before collection, so a failed
        // delete does not cancel viewModelScope.
        repository.deleteFavoriteBrand(brandCd, countryCd, langCd)
            .catch(MainViewModelDeleteFavoriteBrandClosure1x1())
            .collect(MainViewModelDeleteFavoriteBrandClosure1x2(this@MainViewModel, brandCd))
    }
    fun fetchRecommendProductList(
        ageTypeCd: Int?, genderOption: Int?, limit: Int?, page:Int?, orgnCd: Int?, cornerNo: Int?,
        cornerNoDetail: Int?, cornerWeek: Int?, order: Int?, prdYn: Int? ,size: String,usable:String?
    ) = viewModelScope.launch {
        repository.getRecommendProductList(
            ageTypeCd, genderOption, limit,page, orgnCd, cornerNo,
            cornerNoDetail, cornerWeek, order, prdYn,size,usable
        ).collect(MainViewModelFetchRecommendProductListClosure1x1(this@MainViewModel))
    }

    fun getSimilarItem(prdNo: String) {

        // Recommendations cached under this product number are served without a network call and
        // written straight to recommendHomeData. The lookup runs a second time to build the
        // response.
        if (BoriApplication.newInstance().getRecommendItemsByPrdNo(prdNo).isNotEmpty()) {
            logD("api not call")
            // Assigning value is only allowed on the main thread; viewModelScope.launch runs on
            // the main dispatcher, so the network branch below meets the same condition.
            recommendHomeData.value = NetworkResult.Success(
                RecommendHomeResponse(AggregateRecommendData = BoriApplication.newInstance().getRecommendItemsByPrdNo(prdNo))
            )
        }else
        {
            viewModelScope.launch {
                repository.getSearchAutoComplete(listOf(prdNo))
                    .collect(MainViewModelGetSimilarItemClosure1x1(this@MainViewModel))
            }
        }
    }

    /**
     * The launched block receives this launch's own CoroutineScope, not the ViewModel.
     */
    fun fetchAllBestSellingGiftProductFm025Response(
        ageTypeCd: Int,
        priceText: String
    ) = viewModelScope.launch(
        block = MainViewModelFetchAllBestSellingGiftProductFm025ResponseClosure(priceText, this, ageTypeCd)
    )


}
