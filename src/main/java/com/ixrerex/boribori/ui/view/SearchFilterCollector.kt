/*
 * Turns each search-list response into the filter chips and rows of a ListFragment. A response
 * equal to the last one handled, kept in the shared AtomicReference, is skipped. Otherwise one
 * chip is built per aggregation present, in a fixed order, and stored on the fragment with the hit
 * total. The adapter then either gains the filter tab and sort rows or has its sort row refreshed.
 * When a sort row exists and categoryCode2 is "29260", the filter item rows are replaced, and the
 * list scrolls to the filter tab once per raised isPlpBori flag.
 */
package com.ixrerex.boribori.ui.view

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrerex.boribori.data.model.SearchListResponse
import com.ixrerex.boribori.data.model.SelectFilterModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.ui.view.adapter.holder.filter.FilterModel
import com.ixrerex.boribori.ui.view.adapter.holder.filter.pairHitsToProductFilters
import com.ixrerex.boribori.util.FilterType
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.ViewType
import com.ixderex.common.logD
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

class SearchFilterCollector(
    private val ref: AtomicReference<SearchListResponse?>,
    private val fragment : ListFragment,
) : FlowCollector<SearchListResponse?> {

    override suspend fun emit(value: SearchListResponse?) {
        // A null emission is ignored and leaves ref unchanged.
        val response = value ?: return

        // The response is compared with equals against the last handled one. ref is updated before
        // any UI work, so later emissions are checked against this response.
        if (ref.get() == response) {
            logD("ldh", "중복"+fragment.hashCode()+"}")
            return
        }
        ref.set(response)

        fragment.apply {
            val aggregations = response.data.result.aggregations
            // The benefit chip appears only when the goods list contains that exact label, while
            // the other four chips need only a non-null aggregation. Example: with only price and
            // brand present, the chips are [가격, 브랜드] in that order.
            val isEnabledBenefitFilter =
                aggregations.icnNm?.goods?.firstOrNull { it == "무료배송" } != null // 혜택
            val isEnabledCategoryFilter =
                aggregations.ctgr?.ctgr1?.buckets != null // 카테고리
            val isEnabledPriceFilter =
                aggregations.price != null // 가격
            val isEnabledColorFilter =
                aggregations.aT114?.buckets != null // 색상
            val isEnabledBrandFilter =
                aggregations.brand?.buckets != null // 브랜드
            val selectFilterList = ArrayList<SelectFilterModel>()
            if (isEnabledBenefitFilter) {
                selectFilterList.add(SelectFilterModel("무료배송", FilterType.BENEFIT.ordinal, false))
            }
            if (isEnabledCategoryFilter) {
                selectFilterList.add(
                    SelectFilterModel(
                        "카테고리",
                        FilterType.CATEGORY.ordinal,
                        false
                    )
                )
            }
            if (isEnabledPriceFilter) {
                selectFilterList.add(SelectFilterModel("가격", FilterType.PRICE.ordinal, false))
            }
            if (isEnabledColorFilter) {
                selectFilterList.add(SelectFilterModel("색상", FilterType.COLOR.ordinal, false))
            }
            if (isEnabledBrandFilter) {
                selectFilterList.add(SelectFilterModel("브랜드", FilterType.BRAND.ordinal, false))
            }

            // The fragment's items are emptied before the new chip list replaces selectedFilters.
            if (items.isNotEmpty()) items.clear()
            selectedFilters = selectFilterList

            // Holds the hit total (0 when the total is missing), which is the count shown in the
            // sort row.
            itemOffset = response.data.result.hits.total?.value ?: 0

            // Adds the filter and sort tabs once; otherwise only refreshes the sort tab
            run addFilterTabs@{
                // Tab and sort rows are inserted together only when neither exists yet, the
                // category code matches and at least one chip was built. Returning skips the
                // sort-row refresh below.
                if (listAdapter.indexOfViewType(ViewType.FILTER_TAB.ordinal) < 0) {
                    if (listAdapter.indexOfViewType(ViewType.FILTER_SORT.ordinal) < 0 && categoryCode2 == "29260") {
                        if (selectedFilters?.isNotEmpty() == true) {
                            // This local list shadows the fragment's items field. The tab row
                            // receives the chips, and the sort row receives defaultSize and the
                            // total.
                            val items = ArrayList<BaseModel>().also { items ->
                                items.add(FilterModel.TabFilterModel(selectFilterList, false, ArrayList(), ViewType.FILTER_TAB.ordinal))
                                items.add(FilterModel.SortTabFilterModel(SingletonData.defaultSize, itemOffset, false, ViewType.FILTER_SORT.ordinal))
                            }
                            listAdapter.updateItems(items, smooth = false)
                            return@addFilterTabs
                        }
                    }
                }
                // The > 0 test means a sort row at position 0, or no sort row at all, is not
                // refreshed.
                if (listAdapter.indexOfViewType(ViewType.FILTER_SORT.ordinal) > 0) {
                    listAdapter.replaceItem(
                        FilterModel.SortTabFilterModel(
                            SingletonData.defaultSize,
                            itemOffset, false, ViewType.FILTER_SORT.ordinal
                        )
                    )
                }
            }
            // When the response has no hit list, appliedProductFilters keeps its earlier value.
            response.data.result.hits.hitList?.let { appliedProductFilters = it.pairHitsToProductFilters() }
            // The same > 0 test decides whether the filter item rows are rebuilt from
            // appliedProductFilters.
            if (listAdapter.indexOfViewType(ViewType.FILTER_SORT.ordinal) > 0) {
                if (categoryCode2 == "29260") {
                    // This assumes appliedProductFilters has already been set by this or an earlier
                    // response.
                    listAdapter.replaceItems(appliedProductFilters!!.toMutableList())
                    // The tab index is looked up only after the posted replacement has run.
                    // isPlpBori is cleared after scrolling, so later responses leave the scroll
                    // position alone. Offset 3 is in pixels from the top edge.
                    binding.rvList.post {
                        val searchFilterTabIndex = listAdapter.indexOfViewType(ViewType.FILTER_TAB.ordinal)
                        logD("ldh", "searchFilterListResponse position: ${searchFilterTabIndex}, isPlpBori: $isPlpBori")
                        if (searchFilterTabIndex > 0 && this.isPlpBori) {
                            val layoutManager = binding.rvList.layoutManager as? LinearLayoutManager
                            layoutManager?.scrollToPositionWithOffset(searchFilterTabIndex, 3)
                            this.isPlpBori = false
                        }
                    }
                }
            }
            // Logs the raw hit total, which may be null, after the adapter work is done.
            Log.d("ldh", "searchFilterListResponse response.data.result.hits.total.value: ${response.data.result.hits.total?.value}")
        }

    }
}
