/*
 * Handles brand search results for a ListFragment, each a triple of adapter position, product
 * group code and optional response. Aggregated first-level categories become tab pairs stored in
 * filterOptions under the group code, and then a follow-up brand search for that group is
 * requested. Any hits are written, with those tabs, into the matching GS112DataModel item before
 * progress is hidden.
 */
package com.ixrerex.boribori.ui.view

import com.ixrerex.boribori.data.model.Aggregations
import com.ixrerex.boribori.data.model.GS112DataModel
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixrerex.boribori.util.ViewType
import com.ixderex.common.ext.isNullOrEmptyCheck
import com.ixderex.common.ext.toSafe
import com.ixderex.common.logD
import kotlinx.coroutines.flow.FlowCollector

internal class ListFragmentSearchBrandCollector(
    private val fragment: ListFragment,
) : FlowCollector<Triple<Int, String, SearchResponse?>> {
    override suspend fun emit(value: Triple<Int, String, SearchResponse?>) {
        fragment.handleSearchBrandResponse(value)
    }

    private fun ListFragment.handleSearchBrandResponse(
        triple: Triple<Int, String, SearchResponse?>,
    ) {
        val tabName = this.tabName
        logD("BM_GS_112 mainViewModel.searchBrandListResponse response is $triple, tabName: $tabName")

        // If the response, data, result or aggregations are null or empty, the tab block is
        // skipped and only the hit check runs.
        val gs112Aggregations: Aggregations? = triple.third?.data?.result?.aggregations
        if (!gs112Aggregations.isNullOrEmptyCheck()) {
            // A missing name or number becomes an empty string, and a missing bucket list yields
            // an empty mutable list rather than null.
            val defaultTabList = gs112Aggregations!!.ctgr?.ctgr1?.buckets?.map {
                Pair(
                    it.ctgrNm1 ?: "", it.ctgrNo1 ?: ""
                )
            }?.toMutableList() ?: mutableListOf()
            // A leading tab with an empty code is added only when the stored flag is set and at
            // least two tabs exist; for example, three buckets give four tabs, but one bucket
            // stays one.
            if (dataStoreViewModel.getBoolean("KEY_GS112_USE_ALL_BTN") && defaultTabList.size > 1) {
                defaultTabList.add(0, Pair("전체", ""))
            }
            if (defaultTabList.isNotEmpty()) {
                filterOptions.putAll(mapOf(triple.second to defaultTabList))
            } else {
                if (filterOptions[triple.second].isNullOrEmpty()) {
                    val sameItem = listAdapter.items.filter {
                        it.value == ViewType.BM_GS_112.ordinal && (it as GS112DataModel)
                            .gs112PrdGroupCd == triple.second
                    }
                    // Drop the empty tab item when an item for this group code is already listed
                    if (sameItem.isNotEmpty()) {
                        if (listAdapter.getItemViewType(triple.first) == ViewType.BM_GS_112.ordinal &&
                            defaultTabList.isEmpty()
                        ) {
                            listAdapter.removeItemAt(triple.first)
                        }
                    }
                    // Returning here skips the follow-up search, the hit update and hideProgress.
                    return
                }
            }
            logD("BM_GS_112 else dsCode: $dsCode, tabName: $tabName, defaultTabList.size: $defaultTabList, ")
            val params = mapOf(
                "dpCtgrNo1" to "",
                "limit" to "0,18",
                "prdGroupCd" to triple.second,
                "product_type" to "P",
                "sortSeq" to "1",
                "isOnlyList" to "true",
            )
            mainViewModel.getBrandSearchList(params.toMutableMap(), triple.first)
        }
        val hitList = triple.third?.data?.result?.hitsData?.hitList
        if (!hitList.isNullOrEmptyCheck()) {
            logD("GS112 hitList dsCode: $dsCode, tabName: $tabName, defaultGS112TabList[response.second].size: ${filterOptions[triple.second]?.size} ")
            val gs112Item = listAdapter.items.getOrNull(triple.first)
            // The item at the position is rechecked against the group code, so an item that has
            // moved or changed type is left untouched.
            if (gs112Item is GS112DataModel && gs112Item.gs112PrdGroupCd == triple.second) {
                gs112Item.tabList = filterOptions[triple.second].orEmpty()
                gs112Item.products = hitList!!
                listAdapter.replaceItemAt(gs112Item, triple.first)
            }
        }
        hideProgress()
    }
}
