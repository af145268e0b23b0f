/*
 * Handles each group search response by building filter chips from its aggregations and storing
 * them and the hit total on the fragment. It then inserts or refreshes the filter tab and sort bar
 * rows in listAdapter, swaps in product rows built from the hits, and posts a one-time scroll to
 * the filter tab. The steps share state through fragment fields: selectedFilters, brandIndex,
 * appliedProductFilters and autoPlayEnabled. Later steps read back values that earlier steps have
 * just written.
 */
package com.ixrerex.boribori.ui.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixrerex.boribori.data.model.SelectFilterModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.ui.view.adapter.holder.filter.FilterModel
import com.ixrerex.boribori.ui.view.adapter.holder.filter.pairHitsToProductFilters
import com.ixrerex.boribori.util.Constants
import com.ixrerex.boribori.util.FilterType
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.ViewType
import com.ixderex.common.logD
import kotlinx.coroutines.flow.FlowCollector

internal class ListFragmentSearchResponseCollector(
    private val fragment: ListFragment
) : FlowCollector<SearchResponse> {
    override suspend fun emit(value: SearchResponse) {
        handleSearchResponse(value)
    }

    private suspend fun handleSearchResponse(searchFilterListResponse: SearchResponse?) {
        val tabName = fragment.tabName
        val categoryID = fragment.categoryId
        logD("GS113, tabName: $tabName ,gs113PrdGroupCd: $categoryID")

        // While isBannerShown is false the whole response is dropped, and nothing on the fragment
        // is updated.
        if (!fragment.isBannerShown) return

        // Chips are added in a fixed order, and each one starts unselected. For example, goods
        // containing both labels plus a non-null price but no ctgr, color or brand buckets yields
        // three models: the two goods labels, then the price label.
        val filters = fragment.run {
            val data = searchFilterListResponse?.data?.result?.aggregations
            val isPB =
                data?.icnNm?.goods?.find { it == "보리에디션" } != null
            val isFree =
                data?.icnNm?.goods?.find { it == "무료배송" } != null

            val categoryList = (data?.ctgr?.ctgr1?.buckets)
            val priceRangeClick = data?.price
            val colorRangeClick = data?.aT114?.buckets
            val brandRangeClick = data?.brand?.buckets
            val selectedFilter: (Pair<String, Int>) -> SelectFilterModel = { (name, type) ->
                SelectFilterModel(name, type, false)
            }
            buildList {
                if (isPB) {
                    add(selectedFilter("보리에디션" to FilterType.PRODUCT_TYPE.ordinal))
                }
                if (isFree) {
                    add(selectedFilter("무료배송" to FilterType.BENEFIT.ordinal))
                }
                if (categoryList != null) {
                    add(selectedFilter("카테고리" to FilterType.CATEGORY.ordinal))
                }
                if (priceRangeClick != null) {
                    add(selectedFilter("가격" to FilterType.PRICE.ordinal))
                }
                if (colorRangeClick != null) {
                    add(selectedFilter("색상" to FilterType.COLOR.ordinal))
                }
                if (brandRangeClick != null) {
                    add(selectedFilter("브랜드" to FilterType.BRAND.ordinal))
                }
            }
        }.also {
            // This runs before selectedFilters is reassigned below, so it tests the previous
            // response's chips. Items are cleared only when an earlier response already produced
            // filters.
            if (fragment.selectedFilters.isNotEmpty()) {
                fragment.items.clear()
            }
        }

        fragment.selectedFilters = filters
        // A missing total becomes 0. That count is kept in brandIndex and passed to every sort bar
        // model built below.
        val count =
            searchFilterListResponse?.data?.result?.hitsData?.total?.value ?: 0

        fragment.brandIndex = count

        val filterIndex = fragment.listAdapter.indexOfViewType(ViewType.FILTER_TAB.ordinal)
        val sortIndex = fragment.listAdapter.indexOfViewType(ViewType.FILTER_SORT.ordinal)

        val dsCode = fragment.dsCode.ifEmpty {
            fragment.arguments?.getString("KEY_DS_CODE").orEmpty()
        }

        // This uses the same ds code resolution as the watcher. For codes in Constants.allTabs, no
        // filter rows are added and the product rows are not replaced.
        val isDsNotReviewAll = dsCode !in Constants.allTabs

        logD(
            "listAdapter.findPosition(ViewType.FILTER_TAB.ordinal): $filterIndex, " +
                    "listAdapter.findPosition(ViewType.FILTER_SORT.ordinal): $sortIndex, " +
                    "dsCode.ifEmpty { arguments?.getString(KEY_DS_CODE) ?: \"\" } !in Constants.PLP_EXCLUSION_DATA: " +
                    "$isDsNotReviewAll , !this@ListFragment.gnbFilterList.isNullOrEmpty(): ${fragment.selectedFilters.isNotEmpty()}"
        )

        // Add the filter tab and sort bar only when neither is in the list yet
        if (
            fragment.listAdapter.indexOfViewType(ViewType.FILTER_TAB.ordinal) < 0 &&
            fragment.listAdapter.indexOfViewType(ViewType.FILTER_SORT.ordinal) < 0 &&
            isDsNotReviewAll &&
            fragment.selectedFilters.isNotEmpty()
        ) {
            logD("GS113, add Item $tabName")
            val addItemList = arrayListOf<BaseModel>()

            // The tab model receives the freshly built chips and an empty list of selections.
            addItemList.add(
                FilterModel.TabFilterModel(
                    filters,
                    false,
                    arrayListOf<SelectFilterModel>(),
                    ViewType.FILTER_TAB.ordinal
                )
            )
            addItemList.add(
                FilterModel.SortTabFilterModel(
                    SingletonData.defaultLimit,
                    fragment.brandIndex,
                    false,
                    ViewType.FILTER_SORT.ordinal,
                )
            )

            fragment.listAdapter.updateItems(
                addItemList,
                false
            )
        } else {
            // When the rows already exist, only a sort bar past index 0 is rebuilt, so that it
            // carries the new brandIndex count. The filter tab keeps its earlier chips.
            val brandIndex = fragment.listAdapter.indexOfViewType(ViewType.FILTER_SORT.ordinal)
            if (brandIndex > 0) {
                val sortTabFilterModel = FilterModel.SortTabFilterModel(
                    SingletonData.defaultLimit,
                    fragment.brandIndex,
                    false,
                    ViewType.FILTER_SORT.ordinal,
                )
                fragment.listAdapter.replaceItem(sortTabFilterModel)
            } else {
                logD("GS113, add not Item $tabName")
            }
        }

        // When hitList is null, appliedProductFilters keeps the value set by an earlier response.
        searchFilterListResponse?.data?.result?.hitsData?.hitList?.let {
            fragment.appliedProductFilters = it.pairHitsToProductFilters()
        }

        // Product rows are swapped in only after a sort bar exists past index 0, whether it was
        // just added or already present.
        if (fragment.listAdapter.indexOfViewType(ViewType.FILTER_SORT.ordinal) > 0) {
            if (isDsNotReviewAll) {
                fragment.listAdapter.replaceItems(fragment.appliedProductFilters!!.toList())

                // Scroll to the filter tab once the list has been laid out
                fragment.binding.rvList.post {
                    // The index is looked up inside the posted runnable, so it reflects the
                    // adapter after the updates above. A tab at position 0 is not scrolled to.
                    val position = fragment.listAdapter.indexOfViewType(ViewType.FILTER_TAB.ordinal)
                    logD("ldh", "searchFilterListResponse position: $position, isPlpBori: ${fragment.isPlpBori}")

                    if (position > 0 && fragment.autoPlayEnabled) {
                        val layoutManager = fragment.binding.rvList.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            // The offset of 3 pixels is measured from the top of the RecyclerView
                            // to the tab row.
                            layoutManager.scrollToPositionWithOffset(position, 3)
                        }

                        // Clearing the flag limits the automatic scroll to the first qualifying
                        // response until something sets autoPlayEnabled again.
                        fragment.autoPlayEnabled = false
                    }
                }
            }
        }
    }
}
