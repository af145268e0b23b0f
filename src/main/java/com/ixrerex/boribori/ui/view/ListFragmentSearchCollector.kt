/*
 * Applies search results to a ListFragment's list, but only when the fragment's categoryCode2 is
 * "29260". Each emission first hides the progress indicator. It then updates the sort-tab row's
 * total count from the hit total and replaces the product rows. If the total is zero and no
 * product row exists, it adds an empty-state row. When the emission's Boolean is false, it scrolls
 * so the filter tab reaches the top.
 */
package com.ixrerex.boribori.ui.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrerex.boribori.data.model.SearchListResponse
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.ui.view.adapter.holder.filter.FilterModel
import com.ixrerex.boribori.ui.view.adapter.holder.filter.pairHitsToProductFilters
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.ViewType
import com.ixderex.common.ext.toSafe
import com.ixderex.common.logD
import kotlinx.coroutines.flow.FlowCollector

internal class ListFragmentSearchCollector(
    private val fragment: ListFragment
): FlowCollector<Pair<Boolean, SearchListResponse?>?> {

    /**
     * Does nothing when the layout manager is not a LinearLayoutManager; offset 1 places the item
     * one pixel below the list's top edge.
     */
    private fun ListFragment.scrollToPosition(position: Int) {
        (binding.rvList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 1)
    }

    /**
     * A null emission only hides progress; no rows change and isRefreshing is left as it was.
     */
    override suspend fun emit(value: Pair<Boolean, SearchListResponse?>?) {
        logD("GS113, activityMainViewModel.searchListResponse tabName: ${fragment.tabName} ,gs113PrdGroupCd: ${fragment.categoryId}")
        fragment.hideProgress()

        val layoutManager = fragment.binding.rvList.layoutManager as? LinearLayoutManager
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
        val newOffSet =
            layoutManager?.let { it.findViewByPosition(firstVisibleItemPosition)?.top?.minus(fragment.binding.rvList.paddingTop) ?: 0 }

        value?.let {
            if (fragment.categoryCode2 == "29260") {
                // The total hit count is passed through toSafe with the current itemOffset as
                // argument, so the sort tab's totalCount always reads this field.
                fragment.itemOffset = (value.second?.data?.result?.hits?.total?.value).toSafe(fragment.itemOffset)
                val newItemOffset = fragment.itemOffset

                fragment.listAdapter.replaceItem(
                    FilterModel.SortTabFilterModel(
                        sort = SingletonData.defaultSize,
                        totalCount = fragment.itemOffset,
                        isOpened = false,
                        viewType = ViewType.FILTER_SORT.ordinal
                    )
                )

                val items = value.second?.data?.result?.hits?.hitList?.pairHitsToProductFilters()
                items?.let {
                    fragment.listAdapter.replaceItems(it.toMutableList(), value.first)
                }

                // Example: total 0 with no FILTER_ITEM row left after replacement, so the list
                // gets exactly one FILTER_EMPTY row.
                if (newItemOffset == 0) {
                    val emptyIndex = fragment.listAdapter.indexOfViewType(ViewType.FILTER_ITEM.ordinal)
                    if (emptyIndex < 0) {
                        fragment.listAdapter.replaceItems(
                            mutableListOf<BaseModel>(
                                FilterModel.EmptyFilterModel(
                                    ViewType.FILTER_EMPTY.ordinal
                                )
                            )
                        )
                    }
                }
                val currentListSize = value.second?.data?.result?.hits?.hitList?.size ?: 0

                val tabInsertIndex = fragment.listAdapter.indexOfViewType(ViewType.FILTER_TAB.ordinal)

                // Scrolling needs hits in this response and a filter tab that is not the first
                // row. Example: tab at index 2, first product at 3, Boolean false, so it scrolls
                // to 2.
                if (tabInsertIndex > 0 && currentListSize > 0) {

                    val firstProductIndex = fragment.listAdapter.indexOfViewType(ViewType.FILTER_ITEM.ordinal)

                    if (firstProductIndex > 0 && !value.first) {
                        // Posting defers the scroll until the view's queued work runs, after the
                        // adapter changes above.
                        fragment.binding.rvList.post {
                            fragment.scrollToPosition(tabInsertIndex)
                        }
                    }
                }
                // Only cleared on the "29260" path.
                fragment.isRefreshing = false
            }
        }
    }
}
