/*
 * Shows a corner as a row of round tabs above a horizontal ViewPager2 of product pages, with a
 * progress indicator for the pages. bindItem turns each corner group into a tab, keeping only
 * groups with at least three products. It then restores the tab index saved in
 * SingletonData.filteredIndexList for this page code and list position, and builds a new
 * DisplayVpAdapter for that tab. A tab click saves its index to the same store, hands the tab's
 * products to updateAdapter to replace the adapter's data, and restyles every tab. updateAdapter
 * always ends in setUpViewPager, which resets to the first page and swaps the page callback that
 * drives the progress indicator.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.data.model.CornerList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailDataTabListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.TabProductListData
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs083Binding
import com.ixrerex.boribori.databinding.LayoutRoundSubTabBinding
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.logD
import com.ixderex.common.ext.toSafe

@SuppressLint("NotifyDataSetChanged")
class DisplayHolderGs083(
    var binding: ItemHolderGs083Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    private val dynamicPageKey: String?,
) : BaseViewHolder<CornerListModel>(binding) {
    /**
     * Set at the start of each bind and read by addTabView for the tab layout params, so tabs can
     * only be built after it is set.
     */
    private lateinit var context: Context
    /**
     * Created by updateAdapter when it is called with isSetNewAdapter false, as bindItem does. A
     * tab click passes true and reuses this adapter, which works because tabs exist only after a
     * bind.
     */
    private lateinit var vpAdapter: DisplayVpAdapter
    private var initialized: Boolean = false

    /**
     * Holds one binding per kept tab, in the same order as the tabs in llTab, so a list index here
     * is the tab index saved in SingletonData. It is cleared and refilled on each bind.
     */
    private var tabBindings = mutableListOf<LayoutRoundSubTabBinding>()

    private var currentCorner: CornerList? = null
    private var dynamicPageCode: String? = null
    private var currentItem: CornerListModel? = null
    /**
     * The callback registered by the latest setUpViewPager call, kept so the next call can
     * unregister it.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        item: CornerListModel,
        position: Int,
        sectionIndex: Int,
        dynamicPageCode: String?,
        gtmScreen: String?,
        analytics: FirebaseAnalytics?,
    ) {
        this.context = context
        this.dynamicPageCode = dynamicPageCode
        this.analytics = analytics
        this.currentItem = item

        logD("SingletonData.gs083CurrentTabPositionList.getItemIndex(dynamicPageCode, listPosition).toSafe(): ${with(Utils) { SingletonData.filteredIndexList.getIndexListItem(dynamicPageCode, position) }.toSafe()}")

        currentCorner = item.cornerList

        val cornerTitle = item.cornerList.cornerTitle
        val cornerTabTitle = item.cornerList.dispCornerNm
        val cornerDesc = item.cornerList.cornerDesc
        val cornerMoreUrl = item.cornerList.cornerMoreUrl
        Utils.bindHeaderTitle(
            context,
            cornerTitle,
            binding.incHeader,
            cornerMoreUrl,
            false,
            this@DisplayHolderGs083.dynamicPageKey
        )

        val cornerGroupList = item.cornerList.cornerGroupList

        // Parse cornerGroupList into list_gs_083
        val list_gs_083 = mutableListOf<TabProductListData>()

        // Each group must hold at least one content entry, since only the first entry's detailList
        // is read. Entries coded "01" are products. An entry coded "05" gives the tab its name; if
        // several appear the last one wins, and if none appears the name stays empty.
        for (cornerGroup in cornerGroupList) {
            val productList = cornerGroup.cornerContentList[0].detailList

            val validProductList = mutableListOf<DetailList>()
            var tabAlias = ""

            for (product in productList) {
                when (product.contsTypCd) {
                    "01" -> validProductList.add(product)
                    "05" -> tabAlias = product.textCont
                }
            }

            // Groups with fewer than three products get no tab, so tab indexes count kept groups
            // only. For groups holding 5, 2 and 4 products there are two tabs, and tab 1 shows the
            // third group.
            if (validProductList.size >= 3) {
                list_gs_083.add(TabProductListData(tabAlias, validProductList))
            }
        }

        // Tabs from the previous bind are removed from both the list and the layout before new
        // ones are added, because a recycled holder would otherwise keep its old tabs.
        tabBindings.clear()
        binding.llTab.removeAllViews()

        list_gs_083.forEachIndexed { index, value ->
            addTabView(
                value,
                list_gs_083.size,
                index,
                dynamicPageCode,
                gtmScreen,
                analytics,
                cornerTitle,
                cornerTabTitle,
                cornerDesc,
                position
            )
        }

        // The saved tab index for this page code and list position picks the tab to show, and it
        // defaults through toSafe when nothing is saved. If the saved index is past the last kept
        // tab, the first tab is shown and saved; if no group kept three products, nothing is shown.
        val savedTabIndex = with(Utils) { SingletonData.filteredIndexList.getIndexListItem(dynamicPageCode, position) }
            .toSafe()
        if (savedTabIndex !in list_gs_083.indices && list_gs_083.isNotEmpty()) {
            with(Utils) { SingletonData.filteredIndexList.setIndexListItem(dynamicPageCode, position, 0) }
        }
        // savedTabIndex still holds the out-of-range value after the reset above, so getOrNull
        // gives null and the first tab is used. With no kept tabs, an empty tab name and an empty
        // product list are passed, which gives the adapter no pages.
        val validateData = list_gs_083.getOrNull(savedTabIndex)
            ?: list_gs_083.firstOrNull()
            ?: TabProductListData("", mutableListOf<DetailList>())
        // Passing false makes a new DisplayVpAdapter on every bind instead of reusing the one from
        // an earlier bind.
        updateAdapter(
            validateData.productList,
            false,
            dynamicPageCode,
            gtmScreen,
            analytics,
            cornerTitle,
            cornerTabTitle,
            cornerDesc,
            validateData.tabName,
            position,
        )

        // The indicator shows only for more than three products. A tab with 4 products shows it,
        // while one with exactly 3, the least a kept tab can hold, hides it.
        if (validateData.productList.size > 3) {
            binding.lvProgress.visibility = View.VISIBLE
        } else {
            binding.lvProgress.visibility = View.GONE
        }

        // The index is read again rather than reusing savedTabIndex, so a reset to 0 above
        // highlights the first tab.
        if (tabBindings.isNotEmpty()) {
            tabBindings.forEachIndexed { index, tabBinding ->
                if (with(Utils) { SingletonData.filteredIndexList.getIndexListItem(dynamicPageCode, position) }
                        .toSafe() == index
                ) {
                    updateTabStyle(tabBinding, true)
                } else {
                    updateTabStyle(tabBinding, false)
                }
            }
        }
    }

    /**
     * Builds the page models for one tab's products and puts them in the pager. With
     * isSetNewAdapter true, the existing vpAdapter receives them through replaceData, which needs
     * an earlier call with false to have created it. With false, a new adapter is built with no
     * fragment reference.
     */
    fun updateAdapter(
        data: List<DetailList>,
        isSetNewAdapter: Boolean,
        dynamicPageCode: String?,
        gtmScreen: String?,
        analytics: FirebaseAnalytics?,
        cornerTitle: String?,
        cornerTabTitle: String?,
        cornerDesc: String?,
        tabName: String?,
        listPosition: Int,
    ) {
        val mainList = ArrayList<BaseModel>()

        if (data.isNotEmpty()) {
            // Fewer than three products gives no pages at all, and so an empty pager. Otherwise
            // Utils.chunkList with size 3 splits the products, and each chunk becomes one page
            // model with view type BM_GS_083.
            if (data.size >= 3) {
                val chunks = Utils.chunkList(data, 3)
                for (chunk in chunks) {
                    // A null tab name is passed on as an empty string.
                    if (tabName == null) {
                        mainList.add(DetailDataTabListModel(chunk, "", ViewType.BM_GS_083.ordinal))
                    } else {
                        mainList.add(DetailDataTabListModel(chunk, tabName, ViewType.BM_GS_083.ordinal))
                    }
                }
            }
        }

        if (isSetNewAdapter) {
            vpAdapter.replaceData(mainList)
            setUpViewPager(mainList)
        } else {
            vpAdapter = DisplayVpAdapter(
                mainList,
                false,
                false,
                mainViewModel,
                dataStoreViewModel,
                null,
                dynamicPageCode,
                gtmScreen,
                analytics,
                cornerTitle,
                cornerTabTitle,
                cornerDesc,
                listPosition,
                dynamicPageKey,
            )

            setUpViewPager(mainList)
        }
    }

    override fun setHighlighted(highlighted: Boolean) {
    }

    /**
     * Attaches vpAdapter and jumps to the first page on every call, so switching tabs starts at
     * page 0. It then tells the indicator the page count and the current page.
     */
    private fun setUpViewPager(list: List<BaseModel>) {
        binding.vpProduct.apply {
            this.adapter = vpAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL

            setCurrentItem(0)

            binding.lvProgress.setSelection(list.size, this.currentItem)

            // The callback from the previous setup is removed before a new one is registered, so
            // only the current list's page count reaches the progress bar.
            pageCallback?.let { this.unregisterOnPageChangeCallback(it) }
            pageCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    this@apply.setCurrentItem(position)

                    binding.lvProgress.setSelection(list.size, this@apply.currentItem)
                }
            }
            this.registerOnPageChangeCallback(pageCallback!!)
        }
    }

    /**
     * Both states set the same font and font padding; only the text colour and the background
     * differ. The tab's root view is returned.
     */
    private fun updateTabStyle(
        tabBinding: LayoutRoundSubTabBinding,
        isSelected: Boolean,
    ): View {
        tabBinding.apply {
            if (isSelected) {
                this.tvTab.apply {
                    this.includeFontPadding = false
                    this.typeface = ResourcesCompat.getFont(this.context, AppResources.font.tab_font)
                    this.setTextColor(ContextCompat.getColor(this.context, AppResources.color.tab_selected_text))
                    this.setBackgroundResource(AppResources.drawable.bg_tab_selected)
                }
            } else {
                this.tvTab.apply {
                    this.includeFontPadding = false
                    this.typeface = ResourcesCompat.getFont(this.context, AppResources.font.tab_font)
                    this.setTextColor(ContextCompat.getColor(this.context, AppResources.color.tab_unselected_text))
                    this.setBackgroundResource(AppResources.drawable.bg_tab_unselected)
                }
            }
            return this.root
        }
    }

    /**
     * Inflates one tab, spaces it by its index among tabSize tabs through
     * Utils.createSpacedLayoutParams, and adds it to both llTab and tabBindings. Adding to both
     * keeps the tab's position in each equal to index.
     */
    fun addTabView(
        value: TabProductListData,
        tabSize: Int,
        index: Int,
        dynamicPageCode: String?,
        gtmScreen: String?,
        analytics: FirebaseAnalytics?,
        cornerTitle: String?,
        cornerTabTitle: String?,
        cornerDesc: String?,
        position: Int,
    ) {
        // The tab is inflated without a parent, so its layout params are set explicitly below.
        val tabBinding = LayoutRoundSubTabBinding.inflate(
            (itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
        )

        tabBinding.apply {
            this.tvTab.text = value.tabName

            this.tvTab.apply {
                layoutParams = Utils.createSpacedLayoutParams(
                    this@DisplayHolderGs083.context,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    tabSize,
                    index,
                    20f,
                    6f,
                )
            }

            // A click saves this tab's index first, because the restyling loop below picks the
            // selected tab by reading the index back from SingletonData. The pager and indicator
            // are then rebuilt from this tab's products using the existing adapter.
            this.tvTab.setOnClickListener {
                with(Utils) { SingletonData.filteredIndexList.setIndexListItem(dynamicPageCode, position, index) }

                updateAdapter(
                    value.productList,
                    true,
                    dynamicPageCode,
                    gtmScreen,
                    analytics,
                    cornerTitle,
                    cornerTabTitle,
                    cornerDesc,
                    value.tabName,
                    position,
                )

                // Same rule as in bindItem: the indicator shows only for more than three products.
                if (value.productList.size > 3) {
                    binding.lvProgress.visibility = View.VISIBLE
                } else {
                    binding.lvProgress.visibility = View.GONE
                }

                if (tabBindings.isNotEmpty()) {
                    tabBindings.forEachIndexed { tabIndex, tabBinding ->
                        if (with(Utils) { SingletonData.filteredIndexList.getIndexListItem(dynamicPageCode, position) }
                                .toSafe() == tabIndex
                        ) {
                            updateTabStyle(tabBinding, true)
                        } else {
                            updateTabStyle(tabBinding, false)
                        }
                    }
                }
            }

            tabBindings.add(tabBinding)
            binding.llTab.addView(this.root)
        }
    }
}
