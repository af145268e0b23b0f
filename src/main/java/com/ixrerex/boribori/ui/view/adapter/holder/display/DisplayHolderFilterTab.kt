/*
 * Binds one filter bar row in a product list, made of a horizontal row of chevron filter tabs, a
 * filter icon and a row of chips for the filters now selected. On bind it reads the selected
 * filters from the shared list if tabCode is in Constants.allTabs, and otherwise from the flow for
 * gs113PrdGroupCd. It then either shows the plain tab list or marks the selected tabs and shows
 * the chips. Tapping a chip runs handleFilterClick. That calls applyFilter to drop the chip's
 * value from the settings JSON and the parameter map, removes the chip from the view model's
 * selection, rewrites the fSet parameter and reruns the search. The same all-tab or per-group
 * choice decides which storage every one of these steps touches.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.SelectFilterModel
import com.ixrerex.boribori.databinding.ItemHolderFilterTabBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.FilterModel
import com.ixrerex.boribori.ui.view.adapter.holder.filter.adapter.ChevronFilterAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.filter.adapter.SelectFilterAdapter
import com.ixrerex.boribori.util.ClickInterface
import com.ixrerex.boribori.util.Constants
import com.ixrerex.boribori.util.FilterType
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.gone
import com.ixderex.common.ext.removeMapValue
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible
import com.ixrerex.boribori.viewmodel.MainViewModel
import kotlinx.coroutines.FlowPreview
import org.json.JSONObject

/**
 * tabCode decides whether this holder works on the shared all-tab filter state or on the per-group
 * state keyed by gs113PrdGroupCd. A null tabCode is looked up in Constants.allTabs like any other
 * value.
 */
class DisplayHolderFilterTab(
    private val binding: ItemHolderFilterTabBinding,
    private val tabCode: String?,
    private val activityMainViewModel: MainViewModel,
    private val onFilterClickListener: ClickInterface.OnFilterClickListener,
    private val gs113PrdGroupCd: String
) : BaseViewHolder<FilterModel.TabFilterModel>(binding) {

    /**
     * Reassigned on every bind.
     */
    private lateinit var context: Context
    private lateinit var selectFilterAdapter: SelectFilterAdapter
    /**
     * Created on the first bind only and kept across rebinds, unlike selectFilterAdapter, which is
     * replaced on every bind.
     */
    private lateinit var chevronFilterAdapter: ChevronFilterAdapter

    @FlowPreview
    override fun bindItem(
        context: Context,
        items: List<FilterModel.TabFilterModel>,
        item: FilterModel.TabFilterModel,
        position: Int,
        relativePosition: Int,
        viewType: String?,
        scrollDirection: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context
        // Any exception thrown while binding is caught and discarded, so a failure partway through
        // leaves the row partly bound with no error raised.
        runCatching {
            with(binding) {
                val isAllTabSelected = Constants.allTabs.contains(this@DisplayHolderFilterTab.tabCode)
                // Reads a one-time snapshot through .value rather than collecting, so the row
                // shows the selection as it was at bind time until the holder is bound again.
                val currentSelectedFilters = if (isAllTabSelected) activityMainViewModel.selectedFilters.value else activityMainViewModel.selectFilterFlow(gs113PrdGroupCd).value

                nshScrollSelected.gone()
                // The filter icon shows its selected state whenever at least one filter is active
                // in the current scope.
                ivFilter.isSelected = currentSelectedFilters.isNotEmpty()

                // Guards against stacking a new adapter, layout manager and touch listener on the
                // chevron row each time the holder is rebound.
                if (!::chevronFilterAdapter.isInitialized) {
                    chevronFilterAdapter = ChevronFilterAdapter({ model ->
                        onFilterClickListener.onFilterClick(model.filterType)
                    })

                    rvScrollTabFilter.apply {
                        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        adapter = chevronFilterAdapter
                        setOnTouchListener(DisplayFilterChevronRowTouchListener())
                        // 애니메이션 비활성화
                        itemAnimator = null
                    }
                    chevronFilterAdapter.submitList(item.tabList)
                }

                rvSelectedFilter.apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    // A fresh chip adapter is built on every bind, so no chip list from an earlier
                    // bind carries over.
                    selectFilterAdapter = SelectFilterAdapter(
                        true,
                        { model -> handleFilterClick(model) },
                        gs113PrdGroupCd
                    )
                    // Delays restoring saved scroll state until the chip adapter has items, so a
                    // restore against an empty list is not lost.
                    selectFilterAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                    
                    adapter = selectFilterAdapter
                    itemAnimator = null
                    setOnTouchListener(DisplayFilterSelectedRowTouchListener())
                }

                ivFilter.setOnSingleClickListener {
                    // The filter icon reports the fixed code 4885 to the listener instead of a
                    // chevron's filterType.
                    onFilterClickListener.onFilterClick(4885)
                }

                // When nothing is selected, the chips are simply not submitted; because the chip
                // adapter is new on this bind, that already leaves the chip row empty.
                if (currentSelectedFilters.isEmpty()) {
                    chevronFilterAdapter.submitList(item.tabList)
                    nshScrollSelected.gone()
                } else {
                    // The chevron adapter gets both the selected filters and the full tab list, so
                    // it can mark the selected tabs within the complete row.
                    chevronFilterAdapter.updateSelectedFilters(currentSelectedFilters, item.tabList)
                    selectFilterAdapter.submitList(currentSelectedFilters)
                    nshScrollSelected.visible()
                }
            }
        }
    }

    override fun setHighlighted(highlighted: Boolean) {
    }

    private fun handleFilterClick(item: SelectFilterModel) {
        // Checked again at click time with the same rule as bindItem, so a click always edits the
        // same storage that the row was built from.
        val isAllTab = Constants.allTabs.contains(tabCode)
        when (item.filterType) {
            // filterType 99 resets the whole scope through the view model and skips applyFilter.
            // The fSet rebuild and the search below still run.
            99 -> activityMainViewModel.resetFilter(!isAllTab, gs113PrdGroupCd)
            // Matches on enum ordinals, so reordering the FilterType constants changes which
            // branch a given filterType takes.
            FilterType.CATEGORY.ordinal -> {
                applyFilter(item, !isAllTab)
                activityMainViewModel.removeFilters({ isSameFilter(item, it) }, !isAllTab, gs113PrdGroupCd)

                // Clear category-specific data
                if (!isAllTab) {
                    // A per-group tab clears only its own group's category entry, while the all
                    // tab clears every stored category list; categoryTexts is reset in both cases.
                    SingletonData.categoryFilterMap.remove(gs113PrdGroupCd)
                } else {
                    SingletonData.categoryFilterLists.clear()
                }
                SingletonData.categoryTexts = mutableListOf()
            }
            // These types, like CATEGORY, drop every chip whose filterType matches through
            // isSameFilter. The else branch removes only the clicked chip through
            // removeFilterItem.
            FilterType.RESULT_SEARCH.ordinal, FilterType.PRICE.ordinal, FilterType.SCORE.ordinal -> {
                applyFilter(item, !isAllTab)
                activityMainViewModel.removeFilters({ isSameFilter(item, it) }, !isAllTab, gs113PrdGroupCd)
            }
            else -> {
                applyFilter(item, !isAllTab)
                activityMainViewModel.removeFilterItem(item, !isAllTab, gs113PrdGroupCd)
            }
        }

        val tempFilterSettings: JSONObject
        val tempFilterParams: MutableMap<String, String>
        if (!isAllTab) {
            tempFilterSettings = activityMainViewModel.getFilterSettings(gs113PrdGroupCd)
            tempFilterParams = activityMainViewModel.getFilterParams(gs113PrdGroupCd)
        } else {
            tempFilterSettings = activityMainViewModel.filterJson
            tempFilterParams = activityMainViewModel.filterMap
        }

        // An empty settings object removes fSet instead of sending "{}". For example, removing the
        // last value of the last key leaves no keys, so fSet is dropped from the params.
        if (tempFilterSettings.keys().hasNext()) {
            tempFilterParams["fSet"] = tempFilterSettings.toString()
        } else {
            tempFilterParams.remove("fSet")
        }

        if (!isAllTab) {
            // The per-group search and the all-tab search are separate view model calls, chosen by
            // the same scope as the edits above.
            activityMainViewModel.getGnbSearchList(false, gs113PrdGroupCd)
        } else {
            activityMainViewModel.getSearchList(false)
        }
    }

    /**
     * The two branches do the same work. The true branch edits the per-group JSON and params for
     * gs113PrdGroupCd, and the false branch edits the shared filterJson and filterMap.
     */
    private fun applyFilter(filterItem: SelectFilterModel, isSetting: Boolean = false) {
        if (isSetting) {
            // Only the first element whose string contains value is removed, and the match is a
            // substring test, so a short value can remove a longer entry that contains it.
            if (activityMainViewModel.getFilterSettings(gs113PrdGroupCd).has(filterItem.key)) {
                // getJSONArray returns the array held inside the object, so the remove below
                // changes the stored settings in place.
                val jsonArray = activityMainViewModel.getFilterSettings(gs113PrdGroupCd).getJSONArray(filterItem.key)
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.getString(i)
                    if (item.contains(filterItem.value)) {
                        // Breaking right after the remove means the shift in later indices never
                        // affects the loop.
                        jsonArray.remove(i)
                        break
                    }
                }
                // An array left empty loses its key completely. For example, ["A"] with value "A"
                // becomes [] and the key is removed, while ["A","B"] becomes ["B"] and is stored
                // again.
                if (jsonArray.length() == 0) {
                    activityMainViewModel.getFilterSettings(gs113PrdGroupCd).remove(filterItem.key)
                } else {
                    activityMainViewModel.getFilterSettings(gs113PrdGroupCd).put(filterItem.key, jsonArray)
                }
            }
            // Keys that match no case leave the params map untouched, so only the JSON edit above
            // applies to them.
            when (filterItem.key) {
                "icnSet", "brandCd", "sgnCd", "gndCd" -> activityMainViewModel.getFilterParams(gs113PrdGroupCd).removeMapValue(filterItem.key, filterItem.value.ifEmpty { filterItem.selectFilter })
                "interFreeYn", "무이자할부" -> activityMainViewModel.getFilterParams(gs113PrdGroupCd).remove("interFreeYn")
                "dpCtgrNo1", "dpCtgrNo2", "dpCtgrNo3" -> {
                    // All three category levels are cleared together, whichever level the chip
                    // came from.
                    activityMainViewModel.getFilterParams(gs113PrdGroupCd).remove("dpCtgrNo1")
                    activityMainViewModel.getFilterParams(gs113PrdGroupCd).remove("dpCtgrNo2")
                    activityMainViewModel.getFilterParams(gs113PrdGroupCd).remove("dpCtgrNo3")
                }
                "reKeyword", "reviewStar" -> activityMainViewModel.getFilterParams(gs113PrdGroupCd).remove(filterItem.key)
                "cpnYn", "쿠폰할인" -> activityMainViewModel.getFilterParams(gs113PrdGroupCd).remove("cpnYn")
                "무료배송" -> activityMainViewModel.getFilterParams(gs113PrdGroupCd).removeMapValue("icnSet", "무료배송")
                "보리에디션" -> activityMainViewModel.getFilterParams(gs113PrdGroupCd).removeMapValue("icnSet", "보리에디션")
                "price" -> {
                    // A price chip clears both bounds, strPrc and endPrc.
                    activityMainViewModel.getFilterParams(gs113PrdGroupCd).remove("strPrc")
                    activityMainViewModel.getFilterParams(gs113PrdGroupCd).remove("endPrc")
                }
            }
        } else { // All Tab
            // Same JSON edit as the per-group branch, applied to the shared filterJson.
            if (activityMainViewModel.filterJson.has(filterItem.key)) {
                val jsonArray = activityMainViewModel.filterJson.getJSONArray(filterItem.key)
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.getString(i)
                    if (item.contains(filterItem.value)) {
                        jsonArray.remove(i)
                        break
                    }
                }
                if (jsonArray.length() == 0) {
                    activityMainViewModel.filterJson.remove(filterItem.key)
                } else {
                    activityMainViewModel.filterJson.put(filterItem.key, jsonArray)
                }
            }
            // When the chip's value is empty, removeMapValue gets selectFilter as the value
            // instead.
            when (filterItem.key) {
                "icnSet", "brandCd", "sgnCd", "gndCd" -> activityMainViewModel.filterMap.removeMapValue(filterItem.key, filterItem.value.ifEmpty { filterItem.selectFilter })
                "interFreeYn", "무이자할부" -> activityMainViewModel.filterMap.remove("interFreeYn")
                "dpCtgrNo1", "dpCtgrNo2", "dpCtgrNo3" -> {
                    // As in the per-group branch, removing any category level clears all three
                    // levels.
                    activityMainViewModel.filterMap.remove("dpCtgrNo1")
                    activityMainViewModel.filterMap.remove("dpCtgrNo2")
                    activityMainViewModel.filterMap.remove("dpCtgrNo3")
                }
                "reKeyword", "reviewStar" -> activityMainViewModel.filterMap.remove(filterItem.key)
                "cpnYn", "쿠폰할인" -> activityMainViewModel.filterMap.remove("cpnYn")
                "무료배송" -> activityMainViewModel.filterMap.removeMapValue("icnSet", "무료배송")
                "보리에디션" -> activityMainViewModel.filterMap.removeMapValue("icnSet", "보리에디션")
                "price" -> {
                    activityMainViewModel.filterMap.remove("strPrc")
                    activityMainViewModel.filterMap.remove("endPrc")
                }
            }
        }
    }

    companion object {
        /** Touch on the chevron row: the parent may not take the gesture; a lift counts as a click. */
        @JvmStatic
        fun delegateTabTouch(view: View, motionEvent: MotionEvent): Boolean {
            // This runs on every event of the gesture, not only on the first down, so the request
            // is made again each time.
            view.parent?.requestDisallowInterceptTouchEvent(true)
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                view.performClick()
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs after this.
            return false
        }

        /** Touch on the selected-filter row, handled as on the chevron row. */
        @JvmStatic
        fun delegateSelectedTouch(view: View, motionEvent: MotionEvent): Boolean = delegateTabTouch(view, motionEvent)
    }

    /**
     * Only filterType is compared, so removeSelectedFilters drops every selected chip of the
     * clicked chip's type, not just the clicked one.
     */
    private fun isSameFilter(filter1: SelectFilterModel, filter2: SelectFilterModel): Boolean {
        return filter2.filterType == filter1.filterType
    }
}
