/*
 * Reacts to each search-state emission by refreshing a ListFragment's filter rows. It updates the
 * count in the sort row, replaces the filter item rows with the hits, inserts an empty placeholder
 * when the count is zero and no item rows exist, and may scroll the filter tab near the top. This
 * work happens only while the banner is shown, dsCode is outside Constants.allTabs, and the
 * emitted category id matches the fragment's own. The emitted pair is (category id, (flag,
 * response)). The flag is forwarded to replaceItems, and when it is true the scroll is suppressed.
 */
package com.ixrerex.boribori.ui.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixrerex.boribori.ui.view.adapter.holder.filter.FilterModel
import com.ixrerex.boribori.ui.view.adapter.holder.filter.pairHitsToProductFilters
import com.ixrerex.boribori.util.Constants
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.ViewType
import com.ixderex.common.ext.toSafe
import com.ixderex.common.logD
import kotlinx.coroutines.flow.FlowCollector

class ProductFilterCollector(
    private val fragment: ListFragment
) : FlowCollector<Pair<String, Pair<Boolean, SearchResponse?>>?> {

    override suspend fun emit(value: Pair<String, Pair<Boolean, SearchResponse?>>?) {
        // The progress indicator is hidden for every emission, including null ones and ones for
        // another category.
        fragment.hideProgress()
        fragment.apply {
            val firstVisibleItemPosition = (binding.rvList.layoutManager  as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
            val y = (binding.rvList.layoutManager as? LinearLayoutManager)?.let {
                it.findViewByPosition(firstVisibleItemPosition)?.top?.minus(binding.rvList.paddingTop) ?: 0
            } // 현재 최상단 포지션

            value?.let { (categoryId, enabledList) ->
                if (dsCode !in Constants.allTabs && isBannerShown && this.categoryId == categoryId) {
                    // The hit total becomes the new count, and the current brandIndex is passed as
                    // toSafe's fallback for when the total is missing.
                    brandIndex = (enabledList?.second?.data?.result?.hitsData?.total?.value).toSafe(defValue = this.brandIndex)
                    logD("GS_113, dsCode: $dsCode, tabName: $tabName, gnbFilterProductCount:$brandIndex")

                    listAdapter.replaceItem(
                        FilterModel.SortTabFilterModel(
                            SingletonData.defaultLimit,
                            brandIndex, false, ViewType.FILTER_SORT.ordinal
                        )
                    )
                    enabledList?.second?.data?.result?.hitsData?.hitList?.let { hits ->
                        val list = hits.pairHitsToProductFilters()
                        listAdapter.replaceItems(list.toMutableList(), enabledList.first.toSafe())
                    }
                    if (brandIndex == 0) {
                        // Example: with a count of 0 and filter item rows still present, those
                        // rows stay; with none present, a single empty row is inserted.
                        if (listAdapter.indexOfViewType(ViewType.FILTER_ITEM.ordinal) < 0) { // 필터링 결과가 없는 경우에만
                            listAdapter.replaceItems(
                                listOf(
                                    FilterModel.EmptyFilterModel(viewType = ViewType.FILTER_EMPTY.ordinal)
                                )
                            )
                        }
                    }
                    // Elvis binds tighter than ==, so this is true when the hit list is missing or
                    // has size 0.
                    val hasEmptyItem = enabledList?.second?.data?.result?.hitsData?.hitList?.size ?: 0 == 0

                    val filterTabIndex = listAdapter.indexOfViewType(ViewType.FILTER_TAB.ordinal)
                    // Scrolling needs a tab row past position 0 and a non-empty hit list; item
                    // rows must also sit past position 0.
                    if (filterTabIndex > 0 && !hasEmptyItem) {
                        val filterSortIndex = listAdapter.indexOfViewType(ViewType.FILTER_ITEM.ordinal)
                        if (filterSortIndex > 0 && !enabledList?.first.toSafe()) {
                            // The scroll is posted so it runs after the adapter changes above.
                            // Offset 1 places the tab row 1 pixel below the list's top edge.
                            binding.rvList.post {
                                val layoutManager = binding.rvList.layoutManager as? LinearLayoutManager
                                layoutManager?.scrollToPositionWithOffset(filterTabIndex, 1)
                            }
                        }
                    }
                    hasLoaded = false
                }
            }
        }
    }
}
