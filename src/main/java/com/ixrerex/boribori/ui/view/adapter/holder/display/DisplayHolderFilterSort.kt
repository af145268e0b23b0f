/*
 * Holder for the sort header row of a product list: it shows a formatted product count and the
 * current sort label, and opens the sort choices when tapped. Each bind first writes the count
 * from the bound item, then a coroutine collects a MainViewModel search state flow and rewrites
 * the count as results arrive. Which flow it watches depends on whether dsCode is in
 * Constants.allTabs. In the other case, updates apply only when the response's first value equals
 * gs113PrdGroupCd.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.R
import com.ixrerex.boribori.databinding.ItemHolderFilterSortBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.FilterModel
import com.ixrerex.boribori.util.ClickInterface
import com.ixrerex.boribori.util.Constants
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.ext.toSafe
import com.ixderex.common.logD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DisplayHolderFilterSort(
    private var binding: ItemHolderFilterSortBinding,
    private var activityMainViewModel: MainViewModel,
    private var onSortClickListener: ClickInterface.OnSortClickListener,
    private var dsCode: String,
    private var gs113PrdGroupCd: String,
) : BaseViewHolder<FilterModel.SortTabFilterModel>(binding) {

    /**
     * Full option list handed to the sort listener; the labels in the sort-code mapping below are
     * taken from these same strings.
     */
    val sortOptions =
        arrayListOf("추천순", "리뷰 많은순", "판매량순", "최신순", "할인율순", "낮은 가격순", "높은 가격순")

    /**
     * Keeps the running count collector so that the next bind can cancel it; without this, a
     * reused holder would keep older collectors writing counts into the same view.
     */
    private var countJob: Job? = null

    override fun setHighlighted(isHighlighted: Boolean) {
        TODO("Not yet implemented")
    }

    override fun bindItem(
        context: Context,
        items: List<FilterModel.SortTabFilterModel>,
        item: FilterModel.SortTabFilterModel,
        position: Int,
        totalCount: Int,
        searchTerm: String?,
        searchType: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // runCatching drops any exception thrown while binding, so a failure leaves the row partly
        // bound instead of crashing.
        runCatching {
            // Keeps the product count in sync with the latest search results
            countJob?.cancel()
            // The job runs on the main dispatcher, so the collectors can set view text directly,
            // and it ends only when cancelled.
            countJob = CoroutineScope(Dispatchers.Main).launch {

                if (Constants.allTabs.contains(dsCode)) {
                    activityMainViewModel.mutableSearchListState.collect { response ->
                        logD("dev", "DisplayHolderFilterItem is null: ${response?.second == null}")
                        // Falls back to item.totalCount when any step of the response path is
                        // null, for example before a search result exists.
                        val total =
                            response?.second?.data?.result?.hits?.total?.value ?: item.totalCount
                        val count = Utils.formatWon(total, false)
                        binding.tvProductCount.text =
                            String.format(context.getString(R.string.product_count), count)
                    }
                } else {
                    activityMainViewModel.mutableSearchState.collect { response ->
                        if (gs113PrdGroupCd == response?.first) {
                            logD("gs113PrdGroupCd: $gs113PrdGroupCd, response.first: ${response?.first}")
                            val total =
                                response?.second?.second?.data?.result?.hitsData?.total?.value.toSafe(
                                    item.totalCount
                                )
                            val count = Utils.formatWon(total, false)
                            binding.tvProductCount.text =
                                String.format(context.getString(R.string.product_count), count)
                        }
                    }
                }
            }
            // The launched coroutine is dispatched later, so this count from the item is shown
            // first and any collected value replaces it.
            val count = Utils.formatWon(item.totalCount, false)
            binding.tvProductCount.text = String.format(context.getString(R.string.product_count), count)

            // Code 12 and any unknown code both show the default label, so a sort of 0 displays
            // "추천순".
            val sortName = when (item.sort) {
                1 -> "판매량순"
                2 -> "최신순"
                3 -> "낮은 가격순"
                4 -> "높은 가격순"
                5 -> "할인율순"
                6 -> "리뷰 많은순"
                12 -> "추천순"
                else -> "추천순"
            }
            binding.tvSort.text = sortName
            // The listener receives every option plus the label now shown, which it can use as the
            // current selection.
            binding.tvSort.setOnSingleClickListener {
                onSortClickListener.onChange(sortOptions, sortName)
            }
        }
    }
}
