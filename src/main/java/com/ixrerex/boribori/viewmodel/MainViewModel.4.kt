package com.ixrerex.boribori.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ixrerex.boribori.data.model.AlarmInfo
import com.ixrerex.boribori.data.model.SearchListResponse
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixrerex.boribori.data.model.SelectFilterModel
import com.ixrerex.boribori.data.model.localdb.EventInfo
import com.ixrerex.boribori.data.repository.Repository
import com.ixrerex.boribori.util.FilterCache
import com.ixrerex.boribori.util.SingletonData
import com.ixderex.common.ext.toSafe
import com.ixderex.common.logD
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
    private val repository: Repository
) : AndroidViewModel(application) {
    private var filterMap = mutableMapOf<String, String>()
    private var filterJson = JSONObject()
    private val _selectedFilters = MutableStateFlow<List<SelectFilterModel>>(emptyList())
    private var formParams: Map<String, String> = mapOf()
    private var listOffset:Int = 0
    private val _listState = MutableStateFlow<Pair<Boolean,SearchListResponse>?>(null)
    private var _eventInfo:EventInfo ?= null
    private val _searchResponseFlows = mutableMapOf<String, MutableStateFlow<SearchResponse?>>()
    val _filterFlowsByGroup = mutableMapOf<String, MutableStateFlow<List<SelectFilterModel>>>()

    fun fetchPutPushV2Response(alarmInfo: AlarmInfo, pushType:String = String()) =
        viewModelScope.launch {
            repository.setPushV2(alarmInfo).collect(
                MainViewModelFetchPutPushV2ResponseClosure1x1(pushType, this@MainViewModel)
            )
        }

    fun getPageIndex(): Int {
        return listOffset
    }
    /**
     * true resets only the given group's cached params and flow; false resets the shared,
     * non-category filter state and ignores gsPrdGroupCd.
     */
    fun resetFilter(boolean: Boolean, gsPrdGroupCd: String) {

        val sortSeq = "12"
        if(boolean ){


            // --- 1. 개별 상태 초기화 ---
            // 특정 필터 상태 제거 (개별 entry 삭제)

            SingletonData.categoryFilterMap.remove(gsPrdGroupCd)

            // An empty list is stored rather than removing the key, unlike categoryFilterMap just
            // above.
            SingletonData.categoryTextMap.put(gsPrdGroupCd,arrayListOf())



            // Only these four keys survive the reset below; each is read before clear() wipes the
            // map, and "12" is used when no sortSeq was stored.
            val sortSeq:String = getFilterParams(gsPrdGroupCd).get("sortSeq") ?: sortSeq
            val prd_Group_Cd:String = getFilterParams(gsPrdGroupCd).get("prdGroupCd") ?: ""
            val product_type:String = getFilterParams(gsPrdGroupCd).get("product_type") ?: ""
            val isOnlyList:String = getFilterParams(gsPrdGroupCd).get("isOnlyList") ?: ""
            // 기존 필터 정보 초기화
            getFilterParams(gsPrdGroupCd).clear()
            getFilterParams(gsPrdGroupCd).put("sortSeq", sortSeq)
            getFilterParams(gsPrdGroupCd).put("prdGroupCd", prd_Group_Cd)
            getFilterParams(gsPrdGroupCd).put("product_type", product_type)
            getFilterParams(gsPrdGroupCd).put("isOnlyList", isOnlyList)
            // Only groups that already have a flow are emptied; a group with no entry in
            // _filterFlowsByGroup gets no new flow here.
            _filterFlowsByGroup[gsPrdGroupCd]?.value = listOf()
            saveFilterJson(gsPrdGroupCd, JSONObject())

        }else{


            // --- 1. 개별 상태 초기화 ---
            // 특정 필터 상태 제거 (개별 entry 삭제)
            SingletonData.categoryFilterLists.clear()

            SingletonData.setCategoryTexts(arrayListOf())

            // 선택된 필터 목록 상태 초기화

            _selectedFilters.value = emptyList()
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


    fun fetchPutPushV3Response(alarmInfo: AlarmInfo) =
        viewModelScope.launch {
            repository.setPushV3(alarmInfo).collect(
                MainViewModelFetchPutPushV3ResponseClosure1x1(this@MainViewModel)
            )
        }

    //group cd 기준 맵 가져오기
    fun getFilterParams(key:String): MutableMap<String,String>{
        // Each group's params live in FilterCache under "<group>_params", so every call returns
        // the cached map itself and callers mutate it in place.
        var data: MutableMap<String, String>? = FilterCache.get(key+"_params")
        if(data == null) data = mutableMapOf()
        logD("AppCache.put(key+\"_params\", it) it: $data")
        // Put back even when the map was found, so a fresh map created here is cached and later
        // calls share the same instance.
        FilterCache.put(key+"_params", data)
        return data
    }

    fun getSearchList(): StateFlow<Pair<Boolean,SearchListResponse>?> {
        return _listState
    }

    fun fetchRecommendBrandProduct(sortSeq: String, brandCd: String, limit: String) =
        viewModelScope.launch {
            repository.getRecommendBrandProduct(sortSeq, brandCd, limit).collect(
                MainViewModelFetchRecommendBrandProductClosure1x1(this@MainViewModel, brandCd)
            )
        }

    fun getGnbSearchFilterList(map: Map<String, String>, gs113PrdGroupCd: String){
        // toMap() keeps a copy, so later changes by the caller to map do not alter formParams or
        // the saved params.
        formParams = map.toMap()// 불변 복사본 생성
        val searchParams = mutableMapOf<String, String>()
        saveGnbParams(gs113PrdGroupCd, map.toMap())

        // "0,0" is set before putAll, so a "limit" entry in map overrides it.
        searchParams.put("limit","0,0")
        searchParams.putAll(map)
        Log.d("FilterApi","FilterApi getGnbSearchFilterList: "+map)
        // The search request runs on the IO dispatcher; the collector receives results for
        // gs113PrdGroupCd.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getSearchFilter(searchParams).collect(
                MainViewModelGetGnbSearchFilterListClosure1x1(this@MainViewModel, gs113PrdGroupCd)
            )
        }
    }

    //필터 텍스트로 필터 키 값 찾기
    fun findKeyByValue(value:String): String {
        // Returns the first key whose value matches, or "" when none does; duplicate values make
        // the match depend on the map's iteration order.
        return filterMap.entries.find {
            it.value == value
        }?.key ?: ""
    }

    fun clearParams(key: String){
        FilterCache.put(key+"_params", mutableMapOf<String,String>())
    }
    fun fetchRecommendMDProduct(dDispCtgrNo: String) =
        viewModelScope.launch {
            repository.getRecommendMDProduct(dDispCtgrNo).collect(
                MainViewModelFetchRecommendMDProductClosure1x1(this@MainViewModel)
            )
        }

    fun getSearchResponseFlow(gs113PrdGroupCd: String): StateFlow<SearchResponse?> {
        // Creates the group's flow on first request so observers can subscribe before any response
        // arrives; it starts at null.
        return _searchResponseFlows.getOrPut(gs113PrdGroupCd) {
            MutableStateFlow<SearchResponse?>(null)
        }
    }

 fun getSortParams(): Map<String, String> {
     // Returns the live filterMap, so resetFilter(false) changes what callers already hold.
     return filterMap
 }

 fun isItemSelected(item: SelectFilterModel, isCategory: Boolean, gs113PrdGroupCd: String): Boolean {
     return if (isCategory) {
         // Category selections are checked per group; a group with no flow counts as not selected
         // via toSafe().
         _filterFlowsByGroup[gs113PrdGroupCd]?.value?.contains(item).toSafe()
     } else {
         _selectedFilters.value.contains(item)
     }
 }

}
