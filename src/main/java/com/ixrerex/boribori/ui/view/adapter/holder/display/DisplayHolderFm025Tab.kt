/*
 * Renders a tab strip for a best-selling list inside a RecyclerView holder: a row of main category
 * tabs, a "패션" sub-tab row and, for list type "28679" only, a row of price tabs. Each bind
 * restores the selected indices for the list type from SingletonData, builds the tab views once
 * per holder, and then restyles them to match the selection. Tab clicks write the new selection
 * back into SingletonData and report the category code, a tab-kind string, the saved filter label
 * and the current price label through OnFm025TabClickListener. The holder does not restyle itself
 * on click, so the highlight only changes on the next bindItem.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.BestSellingBrandInfoList
import com.ixrerex.boribori.data.model.BestSellingTabModel
import com.ixrerex.boribori.data.model.GroupCategoryItem
import com.ixrerex.boribori.data.model.GroupSubCategoryItem
import com.ixrerex.boribori.databinding.ItemHolderFm025TabBinding
import com.ixrerex.boribori.databinding.LayoutCustomTabBinding
import com.ixrerex.boribori.databinding.LayoutRoundSubTabBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils

/**
 * The binding's three LinearLayouts (llTab, llBestTab, llPriceTab) hold the generated tabs and
 * keep them across rebinds of the same holder.
 */
class DisplayHolderFm025Tab(
    private var binding: ItemHolderFm025TabBinding,
    private val clickListener: OnFm025TabClickListener
) : BaseViewHolder<BestSellingTabModel>(binding) {

    /**
     * Receives every tab click made in this holder.
     */
    interface OnFm025TabClickListener {
        /**
         * listType is "mainTab", "bestTab" or "priceTab", matching the companion constants.
         * valueType carries selectedFilter, and tvValue is the current price tab's label, or ""
         * when no price tab exists at priceTabIndex.
         */
        fun onTabSelected(tabId: String, listType: String, valueType: String, tvValue: String)
    }

    private lateinit var context: Context
    /**
     * Chosen per list type in bindItem. Sub and price clicks clear detailList on its entry at
     * mainTabIndex.
     */
    private var brandInfoList: ArrayList<BestSellingBrandInfoList>? = null
    private var mainTabIndex = 0
    private var subTabIndex = 0
    /**
     * Only type "28679" reloads this from SingletonData, so other types keep whatever value it
     * already holds, starting at 0.
     */
    private var priceTabIndex = 0

    /**
     * These lists and the child views of the matching layouts are filled together and only once,
     * so their indices line up with the tab positions.
     */
    private val mainTabBindings = ArrayList<LayoutCustomTabBinding>()
    private val priceTabBindings = ArrayList<LayoutRoundSubTabBinding>()
    private val bestTabViews = ArrayList<TextView>()

    private var priceRanges: ArrayList<String> = ArrayList()

    /**
     * Never changed by clicks here; it is passed through to the listener as valueType.
     */
    private var selectedFilter = ""
    private var selectedCategory = ""
    /**
     * Read by the click lambdas when they fire, so a click uses the type of the most recent bind
     * rather than the type at creation.
     */
    private var tabType: String? = ""

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        adapter: List<BestSellingTabModel>,
        item: BestSellingTabModel,
        adapterPos: Int,
        totalCount: Int,
        type: String?,
        scrollRateTag: String?,
        analytics: FirebaseAnalytics?
    ) {
        this.context = context
        this.tabType = type

        // Rebuilt on every bind, but it is only turned into views when llPriceTab is still empty.
        priceRanges = ArrayList()
        priceRanges.add("전체")
        priceRanges.add("~3만원")
        priceRanges.add("3~5만원")
        priceRanges.add("5~10만원")
        priceRanges.add("10만원~")


        val app = BoriApplication.getInstance()
        val groupCategories = app.getGroupCategoryList2()

        // Restore the saved tab selection for this list type
        when (type) {
            "28708" -> {
                brandInfoList = app.bestSellingBrandsSecond
                mainTabIndex = SingletonData.listCount
                subTabIndex = SingletonData.totalCount
                selectedFilter = SingletonData.recommendLabel
            }

            "28680" -> {
                brandInfoList = app.bestSellingBrandsAlt
                mainTabIndex = SingletonData.groupCount
                subTabIndex = SingletonData.rows
                selectedFilter = SingletonData.popularLabel
            }

            "28679" -> {
                brandInfoList = app.bestSellingBrandsThird
                mainTabIndex = SingletonData.itemCount
                subTabIndex = SingletonData.columns
                selectedFilter = SingletonData.priceLabel
                priceTabIndex = SingletonData.maxCount
            }

            else -> {
                brandInfoList = app.bestSellingBrands
                mainTabIndex = SingletonData.gridSize
                subTabIndex = SingletonData.spanCount
                selectedFilter = SingletonData.rankLabel
            }
        }

        binding.llFm025Tab.visibility = View.VISIBLE


        // For example, subTabIndex 0 gives the code of the main group at mainTabIndex. Sub index 2
        // with main index 1 gives the groupSubCode of that group's third sub-category. Any other
        // main index falls back to the group code. A null chain becomes the text "null" through
        // toString().
        selectedCategory =
            when (subTabIndex) {
                0 -> groupCategories?.get(mainTabIndex)?.groupCode.toString()

                else -> if (mainTabIndex == 1) {
                    val subCode = groupCategories?.get(mainTabIndex)?.groupSubCategoryList?.get(subTabIndex)?.groupSubCode
                    subCode.toString()
                } else {
                    groupCategories?.get(mainTabIndex)?.groupCode.toString()
                }
            }

        if (type == "28679") {
            binding.llPriceTab.visibility = View.VISIBLE
            // The guard makes views get built on the first bind only. Later binds of a recycled
            // holder reuse the views and only restyle them.
            if (binding.llPriceTab.childCount <= 0) {
                priceRanges.forEachIndexed { index, label ->
                    addPriceTab(label, priceRanges.size, index)
                }
                // Posting runs the divider insertion after the current layout work. addDivider
                // places the divider below the scroll view.
                binding.llPriceTab.post { addPriceTabDivider(binding, this) }
            }
        } else {
            binding.llPriceTab.visibility = View.GONE
        }

        if (binding.llTab.childCount <= 0) {
            // Each tab gets the total count and its position, so the layout params helper can
            // space the first and last tabs differently.
            groupCategories?.forEachIndexed { index, category ->
                addMainTab(category, groupCategories.size, index)
            }
            binding.llTab.post { addMainTabDivider(binding, this) }
        }

        // The sub-tabs come from the group titled "패션". If several groups match, the last one
        // wins, and no row is built when none does.
        if (binding.llBestTab.childCount <= 0) {
            var bestTabList: ArrayList<GroupSubCategoryItem>? = null
            val groupList = BoriApplication.getInstance().getGroupCategoryList2()
            groupList?.forEach {
                if (it.groupTitle == "패션") {
                    bestTabList = it.groupSubCategoryList
                }
            }

            bestTabList?.forEachIndexed { index, bestCategory ->
                addBestSubTab(bestCategory, bestTabList!!.size, index)
            }
        }

        // styleMainTab toggles llBestTab for each tab in turn. The visibility block after the loop
        // decides the final state from the selected tab's title.
        if (mainTabBindings.isNotEmpty()) {
            mainTabBindings.forEachIndexed { index, tabBinding ->
                if (mainTabIndex == index) styleMainTab(tabBinding, true)
                else styleMainTab(tabBinding, false)
            }

            // This indexes without a bounds check, so mainTabIndex must be within the main tabs
            // built from the group list.
            if (mainTabBindings[mainTabIndex].tvTab.text == "패션") {
                binding.hScrollBestTab.visibility = View.VISIBLE
                binding.llBestTab.visibility = View.VISIBLE
            } else {
                binding.hScrollBestTab.visibility = View.GONE
                binding.llBestTab.visibility = View.GONE
            }
        }

        if (priceTabBindings.isNotEmpty()) {
            priceTabBindings.forEachIndexed { index, tabBinding ->
                if (priceTabIndex == index) stylePriceTab(tabBinding, true)
                else stylePriceTab(tabBinding, false)
            }
        }

        if (bestTabViews.isNotEmpty()) {
            bestTabViews.forEachIndexed { index, tabView ->
                if (subTabIndex == index) styleBestSubTab(tabView, true)
                else styleBestSubTab(tabView, false)
            }
        }
    }

    private fun addMainTab(filterObj: GroupCategoryItem, total: Int, pos: Int) {
        val inflater: LayoutInflater =
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val tabBinding = LayoutCustomTabBinding.inflate(inflater)

        tabBinding.tvTab.text = filterObj.groupTitle
        tabBinding.tvTab.layoutParams = Utils.createSpacedLayoutParams(
            context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            total, pos, 20f, 20f
        )

        // A main tab click stores the new main index and resets the sub index to 0 for the current
        // type.
        tabBinding.tvTab.setOnClickListener {
            when (tabType) {
                "28708" -> {
                    SingletonData.listCount = pos
                    SingletonData.totalCount = 0
                }

                "28680" -> {
                    SingletonData.groupCount = pos
                    SingletonData.rows = 0
                }

                "28679" -> {
                    SingletonData.itemCount = pos
                    SingletonData.columns = 0
                }

                else -> {
                    SingletonData.gridSize = pos
                    SingletonData.spanCount = 0
                }
            }


            // The listener is only notified when the group has a code. The price label falls back
            // to "" when priceTabIndex is past the built price tabs, which is always the case for
            // non-"28679" types.
            filterObj.groupCode?.let { code ->
                selectedCategory = code
                val priceLabel = if (priceTabBindings.size > priceTabIndex)
                    priceTabBindings[priceTabIndex].tvTab.text.toString()
                else ""

                clickListener.onTabSelected(
                    code, "mainTab", selectedFilter, priceLabel
                )
            }
        }

        mainTabBindings.add(tabBinding)
        binding.llTab.addView(tabBinding.root)
    }

    private fun addBestSubTab(bestObj: GroupSubCategoryItem, total: Int, pos: Int) {
        // These tabs are plain TextViews created in code, not inflated, so their text size and
        // padding are set here in pixels converted from dp.
        val tabView = TextView(context).apply {
            text = bestObj.groupSubTitle?.let { Utils.removeBrTags(it) }
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                Utils.dpToPx(context, 13f).toFloat()
            )
            val hPad = Utils.dpToPx(context, 10f)
            val vTopPad = Utils.dpToPx(context, 18f)
            val hPadEnd = Utils.dpToPx(context, 10f)
            val vBotPad = Utils.dpToPx(context, 17f)
            setPadding(hPad, vTopPad, hPadEnd, vBotPad)
            layoutParams = Utils.createSpacedLayoutParams(
                context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                total, pos, 10f, 0f
            )
        }

        bestTabViews.add(tabView)
        binding.llBestTab.addView(tabView)

        // A sub-tab click stores only the sub index and leaves the main index as it is.
        tabView.setOnClickListener {
            when (tabType) {
                "28708" -> SingletonData.totalCount = pos
                "28680" -> SingletonData.rows = pos
                "28679" -> SingletonData.columns = pos
                else -> SingletonData.spanCount = pos
            }

            var subCode = bestObj.groupSubCode
            // A null groupSubCode skips the whole click: no category change, no list reset and no
            // callback.
            if (subCode != null) {
                // An empty sub code under any main tab other than the first is replaced by that
                // main group's code. For example, main index 2 with an empty sub code reports
                // group 2's groupCode.
                if (mainTabIndex != 0 && subCode == "")
                    subCode =
                        BoriApplication.getInstance().getGroupCategoryList2()?.get(mainTabIndex)?.groupCode
                        .toString()
                selectedCategory = subCode


                // detailList is cleared on the entry at mainTabIndex before the callback, but only
                // when the list is not empty.
                brandInfoList?.let { if (it.isNotEmpty()) it[mainTabIndex].detailList = null }

                val priceLabel = if (priceTabBindings.size > priceTabIndex)
                    priceTabBindings[priceTabIndex].tvTab.text.toString()
                else ""

                clickListener.onTabSelected(
                    selectedCategory, "bestTab", selectedFilter, priceLabel
                )
            }
        }
    }

    /**
     * Price tabs are inflated from a rounded layout and given 20 and 6 as spacing values, while
     * main tabs use 20 and 20.
     */
    private fun addPriceTab(priceLabel: String, total: Int, pos: Int) {
        val inflater: LayoutInflater =
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val tabBinding = LayoutRoundSubTabBinding.inflate(inflater)

        tabBinding.tvTab.text = priceLabel
        tabBinding.tvTab.layoutParams = Utils.createSpacedLayoutParams(
            context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            total, pos, 20f, 6f
        )

        tabBinding.tvTab.setOnClickListener {
            // This writes maxCount whatever the tabType, but bindItem only reads it back for
            // "28679".
            SingletonData.maxCount = pos
            brandInfoList?.let { if (it.isNotEmpty()) it[mainTabIndex].detailList = null }
            // The label captured when the tab was built is sent, not one looked up again from
            // priceTabIndex.
            clickListener.onTabSelected(
                selectedCategory, "priceTab", selectedFilter, priceLabel
            )
        }

        priceTabBindings.add(tabBinding)
        binding.llPriceTab.addView(tabBinding.root)
    }

    /**
     * Adds a full-width, 1dp high bar constrained below the given scroll view, in the given color.
     */
    private fun addDivider(cl: ConstraintLayout, hScroll: HorizontalScrollView, colorResId: Int) {
        val dividerView = View(context)
        val height = Utils.dpToPx(context, 1f)
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height)
        dividerView.layoutParams = params
        params.topToBottom = hScroll.id
        dividerView.setBackgroundColor(ContextCompat.getColor(context, colorResId))
        cl.addView(dividerView)
    }

    /**
     * The underline view and the font mark the selected main tab. An unselected call always hides
     * llBestTab, while a selected one shows it only for the "패션" tab.
     */
    private fun styleMainTab(tab: LayoutCustomTabBinding, isSelect: Boolean) {
        if (isSelect) {
            tab.tvTab.typeface = ResourcesCompat.getFont(context, R.font.main_tab_selected_font)
            tab.tvTab.includeFontPadding = false
            tab.viewLine.visibility = View.VISIBLE
            if (tab.tvTab.text == "패션") binding.llBestTab.visibility = View.VISIBLE
        } else {
            tab.tvTab.typeface = ResourcesCompat.getFont(context, R.font.medium_font)
            tab.tvTab.includeFontPadding = false
            tab.viewLine.visibility = View.GONE
            binding.llBestTab.visibility = View.GONE
        }
    }

    /**
     * The selected and unselected states share the regular font and differ only in text color and
     * background drawable. The root view is returned.
     */
    private fun stylePriceTab(tab: LayoutRoundSubTabBinding, isSelect: Boolean): View {
        if (isSelect) {
            tab.tvTab.includeFontPadding = false
            tab.tvTab.typeface = ResourcesCompat.getFont(tab.tvTab.context, R.font.regular_font)
            tab.tvTab.setTextColor(ContextCompat.getColor(tab.tvTab.context, R.color.white))
            tab.tvTab.setBackgroundResource(R.drawable.bg_round_active)
        } else {
            tab.tvTab.includeFontPadding = false
            tab.tvTab.typeface = ResourcesCompat.getFont(tab.tvTab.context, R.font.regular_font)
            tab.tvTab.setTextColor(ContextCompat.getColor(tab.tvTab.context, R.color.black))
            tab.tvTab.setBackgroundResource(R.drawable.bg_round_ready)
        }
        return tab.root
    }

    /**
     * The selected sub-tab gets the bold font with black text, and the others get the regular font
     * with gray text.
     */
    private fun styleBestSubTab(text: TextView, isSelect: Boolean): View {
        if (isSelect) {
            text.typeface = ResourcesCompat.getFont(text.context, R.font.bold_font)
            text.includeFontPadding = false
            text.setTextColor(ContextCompat.getColor(text.context, R.color.black))
        } else {
            text.typeface = ResourcesCompat.getFont(text.context, R.font.regular_font)
            text.includeFontPadding = false
            text.setTextColor(ContextCompat.getColor(text.context, R.color.gray))
        }
        return text
    }

    override fun setHighlighted(isHighlighted: Boolean) {}

    /**
     * Called from the posted runnable. It adds the divider only if price tabs were actually added.
     */
    private fun addPriceTabDivider(binding: ItemHolderFm025TabBinding, holder: DisplayHolderFm025Tab) {
        if (binding.llPriceTab.childCount > 0)
            holder.addDivider(binding.clPriceTabLayout, binding.hScrollPriceTab, R.color.price_tab_divider)
    }

    /**
     * Same as the price tab check, for the main tab row. An empty group list leaves no divider.
     */
    private fun addMainTabDivider(binding: ItemHolderFm025TabBinding, holder: DisplayHolderFm025Tab) {
        if (binding.llTab.childCount > 0)
            holder.addDivider(binding.clTabLayout, binding.hScrollTab, R.color.main_tab_divider)
    }

    companion object {
        /**
         * These values are the same as the listType literals passed to onTabSelected in the click
         * handlers.
         */
        const val MAIN_TAB = "mainTab"
        const val PRICE_TAB = "priceTab"
        const val BEST_TAB = "bestTab"
    }
}
