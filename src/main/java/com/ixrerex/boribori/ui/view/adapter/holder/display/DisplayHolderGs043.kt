/*
 * Shows a display corner as a horizontal row of tab chips above a horizontal list of product
 * bundles, each bundle holding up to two products. bindItem builds the tab labels from the entries
 * typed "05" in the first eight groups and records which group each tab came from. It then fills
 * the product list with the "01" entries of the selected tab's group. Tab clicks go through
 * bindTabItem and onTabSelected, which store the chosen index per screen and position so that a
 * rebound holder reopens on it. Product and like clicks are routed to companion functions that
 * read the holder's context, view models and tabNames, so bindItem must have run first.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashLogger
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailDataTabListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ItemHolderGs043Binding
import com.ixrerex.boribori.databinding.ItemHolderGs043ProductBinding
import com.ixrerex.boribori.databinding.LayoutRoundSubTabBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.EmptyItemDecoration
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.adapter.BasicListAdapter
import com.ixderex.common.ext.dpToPx
import com.ixderex.common.ext.isNullOrEmpty
import com.ixderex.common.ext.isNullOrEmptyCheck
import com.ixderex.common.ext.toSafe
import com.ixderex.common.logD
import com.ixderex.common.utils.Util

/**
 * <pre>
 * 상단 탭(최대 8개)과 선택된 탭의 상품 목록을 가로 스크롤로 보여주는 전시 홀더 (GS043)
 *
 * @property binding: 전시 아이템 바인딩
 * @property dataStoreViewModel: [DataStoreViewModel] data store 사용하는 뷰모델
 * </pre>
 */
class DisplayHolderGs043 constructor(
    var binding: ItemHolderGs043Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    private val sourceTag: String?
) :
    BaseViewHolder<CornerListModel>(binding) {

    //현재 선택된 탭 position
    private var selectedTabIndex: Int = 0
    /**
     * Recreated on every bindItem, so its bind lambda captures that bind's screen name, position
     * and item.
     */
    private lateinit var tabAdapter: BasicListAdapter<String, LayoutRoundSubTabBinding>
    /**
     * Created only once per holder, and later binds only submit new bundles. Its bind lambda
     * therefore reads the bound* fields and currentItem instead of captured parameters.
     */
    private lateinit var productAdapter: BasicListAdapter<DetailDataTabListModel, ItemHolderGs043ProductBinding>
    //현재 바인딩된 아이템
    private lateinit var currentItem: CornerListModel
    /**
     * Reused list instance in which index i holds tab i's label; the product click handlers read
     * it at selectedTabIndex for analytics.
     */
    private var tabNames: MutableList<String> = mutableListOf()
    //탭으로 노출되는 항목 (contsTypCd "05")
    private var detailItems: List<DetailList> = listOf()
    //탭마다 그 항목이 속한 그룹의 index
    private var tabGroupIndexes: List<Int> = listOf()
    /**
     * Set in bindItem; the companion click handlers open screens and fetch strings through
     * holder.context.
     */
    private lateinit var context: Context
    //현재 바인딩 값 (상품 클릭에서 사용)
    private var boundScreenName: String? = null
    /**
     * Like boundScreenName, this is refreshed on every bind, so the product lambda created on the
     * first bind still reports the current corner.
     */
    private var boundTagValue: String? = null
    private var boundFirebase: FirebaseAnalytics? = null
    private var boundPosition: Int = 0

    /**
     * 코너 데이터를 바인딩해 탭과 상품 목록을 구성한다.
     */
    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        item: CornerListModel,
        position: Int,
        positionInner: Int,
        screenName: String?,
        tagValue: String?,
        firebase: FirebaseAnalytics?
    ) {
        // Restores the tab last chosen for this screen and adapter position, as stored by
        // onTabSelected, so a recycled or re-bound holder reopens on that tab.
        selectedTabIndex = with(Utils) { SingletonData.indexListItems.getIndexListItem(screenName, position) }.toSafe()

        // These fields are assigned before any early return below, so click handlers see this
        // bind's values even when the corner shows no tabs.
        this.context = context
        currentItem = item
        boundScreenName = screenName
        boundTagValue = tagValue
        boundFirebase = firebase
        boundPosition = position

        val headerTitle = item.cornerList.cornerTitle
        val headerCode = item.cornerList.dispCornerCd
        val headerSubtitle = item.cornerList.dispCornerDesc
        val moreTitle = item.cornerList.cornerMoreUrl

        // 헤더 타이틀
        logD("GS043", "title: $headerTitle")

        // 더보기 링크가 있으면 더보기 버튼 노출
        if (!moreTitle.isNullOrEmptyCheck())
            // The listener is set again on each bind so it opens the current corner's link.
            binding.llMore.apply {
                this.visible()
                setOnSingleClickListener {
                    onMoreClick(
                        context, moreTitle, headerSubtitle, headerCode, this@DisplayHolderGs043
                    )
                }
            }
        // Counterpart of the check above: a corner without a link hides the button, so a recycled
        // holder does not keep a button shown for an earlier corner.
        moreTitle.isNullOrEmpty {
            hideMoreButton(this)
        }

        // 내부 타이틀 세팅
        Utils.bindHeaderTitle(
            context,
            headerTitle,
            binding.incHeader,
            "",
            false,
            sourceTag
        )

        // With no groups, nothing below runs and neither list is touched.
        if (item.cornerList.cornerGroupList.isEmpty()) return

        // Collects the tab labels with the index of the group each comes from; a group with
        // several "05" entries yields several tabs, so the tab count can differ from the group count.
        val tempItems = mutableListOf<DetailList>()
        // Parallel to tempItems: entry i records the group index of tab i.
        val tempGroupIndexes = mutableListOf<Int>()

        // 앞 8개 그룹에서 contsTypCd 가 "05" 인 항목을 탭으로 수집
        item.cornerList.cornerGroupList.forEachIndexed { idx, it ->
            if (idx >= MAX_GROUPS) return@forEachIndexed
            // Only the first cornerContentList of each group is read; a group with none gives no
            // tab.
            val list = it.cornerContentList.firstOrNull()?.detailList.orEmpty()
            // Example: if group 0's first list has two "05" entries and group 2's has one,
            // tempItems gets three labels and tempGroupIndexes becomes [0, 0, 2].
            list.forEach { detail ->
                if (detail.contsTypCd == "05") { tempItems.add(detail); tempGroupIndexes.add(idx) }
            }
        }

        // 탭 항목이 없으면 영역 숨김
        if (tempItems.isEmpty()) {
            // Visibility is set explicitly in both this branch and the following line, because a
            // recycled holder may come from a corner where the area had the other state.
            binding.clGs043.visibility = View.GONE
            return
        }

        binding.clGs043.visibility = View.VISIBLE

        // Cleared and refilled in place so labels from a previous corner do not linger.
        tabNames.clear()

        tempItems.forEach { tabItem ->
            tabNames.add(tabItem.textCont)
        }

        val tab = binding.rvTab
        tabAdapter = BasicListAdapter(
            LayoutRoundSubTabBinding::inflate, { tabName, tabIndex ->
                bindTabItem(context, screenName, position, item, this, tabName, tabIndex)
            }
        )

        tab.run {
            // With no animator, the notifyItemChanged calls from onTabSelected restyle the chips
            // without the default change animation.
            itemAnimator = null

            // Drops the decoration added by a previous bind so spacing does not stack on each
            // rebind. On the first bind there is none, and the IndexOutOfBoundsException thrown by
            // RecyclerView is swallowed by runCatching.
            runCatching {
                this.removeItemDecorationAt(0)
            }

            // Tab spacing is 6dp here, against 7dp for the product list.
            val leftRight = dpToPx(6f)
            addItemDecoration(
                EmptyItemDecoration(leftRight, true)
            )
            this.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = tabAdapter

            // tabNames goes to the adapter created just above, so every bind starts from a fresh
            // tab adapter holding the current labels.
            tabAdapter.submitList(tabNames)

            // detailItems and tabGroupIndexes are indexed with the corrected tab index below, so
            // tab i shows the products of the group its label came from.
            detailItems = tempItems
            // Assigned only now, after tabs are known to exist; onTabSelected later reads both
            // lists.
            tabGroupIndexes = tempGroupIndexes

            // 선택된 탭 그룹의 contsTypCd "01" 상품을 2개씩 묶어 최대 12묶음 노출
            val collectList = mutableListOf<DetailList>()

            // 탭 수를 넘는 인덱스는 0으로 보정
            var correctedTabIndex = selectedTabIndex

            // Guards a stored index larger than the tab count, e.g. a saved index 5 with 3
            // tabs falls back to tab 0.
            if (detailItems.size <= correctedTabIndex) {
                correctedTabIndex = 0
            }

            // The product group is picked by where the tab came from, not by the tab's position:
            // with tabGroupIndexes [0, 0, 2], tab 2 reads group 2. Only the first content list's
            // "01" entries are kept, in their order.
            CornerItemGetter.getCornerItem(item, tabGroupIndexes[correctedTabIndex]).cornerContentList[0].detailList.forEach { it ->
                if (it.contsTypCd == "01") collectList.add(it)
            }

            // Example: 5 "01" products chunk into [2, 2, 1], giving three bundles. 30 products
            // give 15 bundles, of which take(12) keeps the first 12, that is 24 products.
            val model = mutableListOf<DetailDataTabListModel>()
            // 2개씩 묶음
            val chunks = Utils.chunkList(collectList, 2 /* per sublist */)
            // Each model carries the label of the selected tab.
            chunks.forEach { sub ->
                model.add(
                    DetailDataTabListModel(sub, detailItems[correctedTabIndex].textCont, ViewType.BM_GS_043.ordinal)
                )
            }

            // The RecyclerView setup below happens once per holder; afterwards only the data
            // changes.
            if (::productAdapter.isInitialized) {
                // Replaces the bundles with the selected tab's products; the header and tab setup
                // above has already run for this bind.
                productAdapter.submitList(model.take(12))
                return
            }

            binding.rvProduct.run {
                productAdapter = BasicListAdapter(
                    ItemHolderGs043ProductBinding::inflate, { products, idx ->
                        try {
                            // idx is the bundle's position in the list and is passed on as
                            // positionInner for analytics numbering.
                            bindProducts(
                                products.detailList,
                                this,
                                boundScreenName,
                                boundTagValue,
                                boundFirebase,
                                boundPosition,
                                idx,
                                currentItem.cornerList.cornerTitle,
                                currentItem.cornerList.dispCornerCd,
                                currentItem.cornerList.dispCornerDesc
                            )

                        } catch (e: Exception) {
                            // An exception while binding one bundle is printed and not rethrown,
                            // so the list keeps binding its other rows.
                            e.printStackTrace()
                        }
                    }
                )

                itemAnimator = null

                runCatching {
                    this.removeItemDecorationAt(0)
                }

                val leftRight = dpToPx(7f)

                addItemDecoration(
                    EmptyItemDecoration(leftRight, true)
                )
                adapter = productAdapter
                this.layoutManager =  LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                // First data for the freshly created adapter; later binds take the early return
                // above instead.
                productAdapter.submitList(model.take(12))

            }
        }
    }

    /**
     * 상단 탭 아이템을 바인딩한다.
     *
     * @param context: [Context] context
     * @param position: 화면에 노출되는 전시의 item index
     * @param item: 탭이 속한 코너 모델
     */
    private fun bindTabItem(
        context: Context,
        screenName: String?,
        position: Int,
        item: CornerListModel,
        tabBinding: LayoutRoundSubTabBinding,
        tabName: String,
        tabIndex: Int
    ) {
        val textViewTab = tabBinding.tvTab

        textViewTab.text = tabName
        // Selected styling depends only on selectedTabIndex, so a chip has to be rebound whenever
        // that field changes, which onTabSelected triggers.
        val activeIdx = selectedTabIndex == tabIndex

        // Both branches set the same font and padding and differ only in text colour and
        // background drawable.
        when (activeIdx) {
            true -> {
                textViewTab.run {
                    setIncludeFontPadding(false)
                    typeface = ResourcesCompat.getFont(
                        context,
                        R.font.tab_font
                    )
                    setTextColor(ContextCompat.getColor(context, R.color.sub_tab_selected_text))
                    setBackgroundResource(R.drawable.bg_sub_tab_selected)
                }
            }
            false -> {
                textViewTab.run {
                    setIncludeFontPadding(false)
                    typeface = ResourcesCompat.getFont(
                        context,
                        R.font.tab_font
                    )
                    setTextColor(ContextCompat.getColor(context, R.color.sub_tab_unselected_text))
                    setBackgroundResource(R.drawable.bg_sub_tab_unselected)
                }
            }
        }

        // A new listener on each bind captures this chip's tabIndex and the current screen and
        // position.
        textViewTab.setOnClickListener { view ->
            onTabSelected(tabIndex, screenName, position, item, view)
        }
    }

    /**
     * 탭 클릭 이벤트.
     * 선택된 탭 그룹의 contsTypCd "01" 상품으로 상품 목록을 갱신한다.
     * */
    private fun onTabSelected(
        tabIndex: Int,
        screenName: String?,
        position: Int,
        item: CornerListModel,
        view: View
    ) {
        // The old index is notified before selectedTabIndex is overwritten; the rebinding of both
        // chips then reads the new value in bindTabItem.
        tabAdapter.notifyItemChanged(selectedTabIndex)
        tabAdapter.notifyItemChanged(tabIndex)
        selectedTabIndex = tabIndex
        // Persists the choice under screen name and position, and bindItem reads it back on the
        // next bind.
        with(Utils) { SingletonData.indexListItems.setIndexListItem(screenName, position, tabIndex) }

        // The index has already been stored at this point; for a corner without groups, no product
        // list is rebuilt.
        if (item.cornerList.cornerGroupList.isEmpty()) {
            return
        }

        val collectList = mutableListOf<DetailList>()

        // 탭 수를 넘는 인덱스는 0으로 보정
        var correctedTabIndex = selectedTabIndex

        // Same bound as in bindItem: an index beyond the tab count shows tab 0's products.
        if (detailItems.size <= correctedTabIndex) {
            correctedTabIndex = 0
        }

        // Same lookup as in bindItem, using the detailItems and tabGroupIndexes from the latest
        // bind.
        CornerItemGetter.getCornerItem(
            item, tabGroupIndexes[correctedTabIndex]
        ).cornerContentList[0].detailList.forEach { it ->
            if (it.contsTypCd == "01") {
                collectList.add(it)
            }
        }

        val model = mutableListOf<DetailDataTabListModel>()
        // 2개씩 묶음
        val chunks = Utils.chunkList(collectList, 2 /* per sublist */)
        chunks.forEach { sub ->
            model.add(
                DetailDataTabListModel(sub, detailItems[correctedTabIndex].textCont, ViewType.BM_GS_043.ordinal)
            )
        }

        // The chips are attached in the same bindItem call that creates productAdapter on the
        // first bind, so it is set before any tab click. The same 12-bundle cap applies.
        productAdapter.submitList(model.take(12))
    }

    /**
     * 한 묶음(최대 2개)의 상품을 바인딩한다.
     */
    @SuppressLint("SetTextI18n")
    private fun bindProducts(
        list: List<DetailList>,
        binding: ItemHolderGs043ProductBinding,
        screenName: String?,
        tagValue: String?,
        firebase: FirebaseAnalytics?,
        position: Int,
        positionInner: Int,
        headerTitle: String?,
        headerCode: String?,
        headerSubtitle: String?,
    ) {
        // list holds one or two products; slot picks the left or right slot.
        list.forEachIndexed { slot, product ->
            val item = product.productSummary
            // Uses the full display width from the system resources, not the RecyclerView's width.
            val windowWidth: Int = Resources.getSystem().displayMetrics.widthPixels
            val windowSubtractedWidth = windowWidth - Util.changeDPtoPx(context, 42)

            // square
            val squareWidth = windowSubtractedWidth / 3
            // Example: on a 1080px display where 42dp converts to 126px, 954 / 3 = 318, minus 21
            // gives 297px per side. Integer division drops any remainder.
            val realWidth = squareWidth - 21

            // Slot 0 fills the left views and slot 1 the right ones; each slot repeats the same
            // steps on its own view set.
            when (slot) {
                0 -> {
                    binding.ivProduct1.run {
                        updateLayoutParams {
                            width = realWidth
                            height = realWidth
                        }
                    }

                    // The dim overlay gets the same square size as the product image.
                    binding.ivDim1.run {
                        updateLayoutParams {
                            width = realWidth
                            height = realWidth
                        }
                    }
                    binding.ivProduct1.run {
                        ProductImageBinder.bindProductImage(this@run, "ivProduct1", item, this@run)
                    }
                    binding.tvBrandName1.text = item.brandNm
                    binding.tvProductName1.text = item.prdNm

                    binding.tvPrice1.run {
                        // bindSummaryText writes the price text into this view and returns the
                        // discount percent used below.
                        val percent = SummaryTextBinder.bindSummaryText(
                            item, Utils, Utils.formatWon(item.selPrc, false), this
                        )

                         // A percent of 0 hides the label, so a recycled row does not show a
                         // discount from an earlier product.
                         if (percent == 0) {
                             binding.tvPercent1.visibility = View.GONE
                         } else {
                             binding.tvPercent1.visibility = View.VISIBLE
                             TextPrefixBinder.bindPrefixedText(
                                 percent,
                                 "%",
                                 binding.tvPercent1
                             )
                         }
                    }

                    // The like click wraps this product's number in a Wish and hands it to
                    // MainViewModel through the companion handler.
                    binding.ivLike1.setOnClickListener {
                        onProduct1LikeClick(
                            item, this@DisplayHolderGs043, it
                        )
                    }
                    // The handler receives position and positionInner to compute the product's
                    // 1-based analytics index.
                    binding.clProduct1.setOnSingleClickListener {
                        onProduct1Click(
                            screenName,
                            this@DisplayHolderGs043,
                            item,
                            headerSubtitle,
                            headerCode,
                            headerTitle,
                            position,
                            positionInner,
                            firebase,
                            tagValue,
                            it
                        )
                    }
                }
                1 -> {
                    // Made visible explicitly because the check at the end of the loop hides it
                    // for one-product bundles, and the row view may be reused.
                    binding.clProduct2.visible()
                    binding.ivProduct2.run {
                        updateLayoutParams {
                            width = realWidth
                            height = realWidth
                        }
                    }

                    binding.ivDim2.run {
                        updateLayoutParams {
                            width = realWidth
                            height = realWidth
                        }
                    }
                    binding.ivProduct2.run {
                        ProductImageBinder.bindProductImage(this@run, "ivProduct2", item, this@run)
                    }

                    binding.tvBrandName2.text = item.brandNm
                    binding.tvProductName2.text = item.prdNm

                    binding.tvPrice2.run {
                        val percent = SummaryTextBinder.bindSummaryText(
                            item, Utils, Utils.formatWon(item.selPrc, false), this
                        )

                        if (percent == 0) {
                            binding.tvPercent2.visibility = View.GONE
                        } else {
                            binding.tvPercent2.visibility = View.VISIBLE
                            TextPrefixBinder.bindPrefixedText(
                                percent,
                                "%",
                                binding.tvPercent2
                            )
                        }
                    }

                    binding.ivLike2.setOnClickListener {
                        onProduct2LikeClick(
                            item, this@DisplayHolderGs043, it
                        )
                    }
                    binding.clProduct2.setOnSingleClickListener {
                        onProduct2Click(
                            screenName,
                            this@DisplayHolderGs043,
                            item,
                            headerSubtitle,
                            headerCode,
                            headerTitle,
                            position,
                            positionInner,
                            firebase,
                            tagValue,
                            it
                        )
                    }
                }
            }

            // Runs on each pass of the loop. For a one-product bundle it hides the right slot,
            // undoing a visible state left by a row that showed two products.
            if (list.size < 2) {
                binding.clProduct2.gone()
            }
        }
    }

    /**
     * This holder keeps no highlight state.
     */
    override fun setHighlighted(selected: Boolean) {}

    /**
     * The handlers take the holder as a parameter and reach its fields directly, so they act on
     * whichever holder bound the clicked view.
     */
    companion object {
        //윗탭 최대 8개
        private const val MAX_GROUPS = 8

        /**
         * 더보기 클릭 이벤트
         *
         * @param context 공통적으로 사용되는 [Context]
         * @param clickUrl 더보기 URL
         */
        fun onMoreClick(
            context: Context,
            clickUrl: String?,
            screenName: String?,
            dataHolderCodeAndTextHeader: String?,
            holder: DisplayHolderGs043
        ) {
            // The corner description arrives in the parameter named screenName and the corner code
            // in dataHolderCodeAndTextHeader. Both go to startWebActivity together with the
            // holder's sourceTag.
            Utils.startWebActivity(
                context,
                clickUrl,
                screenName,
                dataHolderCodeAndTextHeader,
                holder.sourceTag
            )
        }

        // 더보기 링크가 없을 때 더보기 버튼 숨김
        private fun hideMoreButton(holder: DisplayHolderGs043) {
            holder.binding.llMore.gone()
        }

        /**
         * 찜 클릭 이벤트를 실행시킨다
         *
         * @param item 전시의 상품상세 정보 모델
         */
        fun onProduct1LikeClick(
            item: ProductSummary,
            holder: DisplayHolderGs043,
            view: View
        ) {
            holder.mainViewModel.putWishesResponse(Wish(item.prdNo))
        }

        /**
         * 첫 번째 상품 클릭 이벤트. 상품상세로 이동하고 GA 이벤트를 전송한다.
         * @param item 전시의 상품상세 정보 모델
         * @param position 화면에 노출되는 전시의 item index
         * @param positionInner 상품 묶음의 index
         */
        fun onProduct1Click(
            screenName: String?,
            holder: DisplayHolderGs043,
            item: ProductSummary,
            headerSubtitle: String?,
            headerCode: String?,
            headerTitle: String?,
            position: Int,
            positionInner: Int,
            firebase: FirebaseAnalytics?,
            tagValue: String?,
            view: View
        ) {
            // The screen name is reduced to a page type by Utils.getGnbPageType before it reaches
            // the web view call.
            val filteredTag = Utils.getGnbPageType(screenName)

            // Navigation runs before the analytics block, so an exception there cannot stop it.
            Utils.startWebViewWithRef(
                holder.context,
                item.prdDtlUrl,
                headerSubtitle,
                headerCode,
                holder.dataStoreViewModel,
                filteredTag,
                "",
                holder.sourceTag
            )

            try {
                holder.run {
                    // An empty header title is sent as null rather than as an empty string.
                    val fireBaseTagValue = if (headerTitle == "") null else headerTitle

                    val screenGroup: String = context.getString(R.string.ga_screen_group)

                    var productNo = ""
                    // If the conversion throws, productNo stays empty and tagging still goes
                    // ahead.
                    try {
                        productNo = item.prdNo.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Positions are 1-based: adapter position 0 is sent as 1, and the left product
                    // of bundle 3 becomes 3 * 2 + 1 = 7. The tab label comes from tabNames at the
                    // current selection.
                    Utils.sendGA4LocalDBProductCategoryTagging(
                        firebase,
                        fireBaseTagValue,
                        screenGroup,
                        headerSubtitle,
                        position + 1 /* 1 base idx */,
                        positionInner * 2 + 1,
                        tabNames[holder.selectedTabIndex],
                        productNo,
                        item.prdNm,
                        context.getString(R.string.ga_item_category),
                        tagValue,
                        context,
                        dataStoreViewModel,
                        mainViewModel,
                        BoriApplication.instance.linkKey,
                        BoriApplication.instance.environment
                    )
                }
            } catch (e: Exception) {
                // Any exception from the tagging block is reported through CrashLogger with a
                // slot-specific message instead of propagating.
                CrashLogger.logException("DisplayHolderGs043_1 FirebaseAnalytics Exception", e)
            }
        }

        /**
         * 찜 클릭 이벤트를 실행시킨다
         *
         * @param item 전시의 상품상세 정보 모델
         */
        fun onProduct2LikeClick(
            item: ProductSummary,
            holder: DisplayHolderGs043,
            view: View
        ) {
            holder.mainViewModel.putWishesResponse(Wish(item.prdNo))
        }

        /**
         * 두 번째 상품 클릭 이벤트. 상품상세로 이동하고 GA 이벤트를 전송한다.
         * @param item 전시의 상품상세 정보 모델
         * @param position 화면에 노출되는 전시의 item index
         * @param positionInner 상품 묶음의 index
         */
        fun onProduct2Click(
            screenName: String?,
            holder: DisplayHolderGs043,
            item: ProductSummary,
            headerSubtitle: String?,
            headerCode: String?,
            headerTitle: String?,
            position: Int,
            positionInner: Int,
            firebase: FirebaseAnalytics?,
            tagValue: String?,
            view: View
        ) {
            val filteredTag = Utils.getGnbPageType(screenName)

            Utils.startWebViewWithRef(
                holder.context,
                item.prdDtlUrl,
                headerSubtitle,
                headerCode,
                holder.dataStoreViewModel,
                filteredTag,
                "",
                holder.sourceTag
            )

            try {
                holder.run {
                    val fireBaseTagValue = if (headerTitle == "") null else headerTitle

                    val screenGroup: String = context.getString(R.string.ga_screen_group)

                    var productNo = ""
                    try {
                        productNo = item.prdNo.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Mirrors the first slot except for the in-list number: the right product of
                    // bundle 3 is 3 * 2 + 2 = 8, so the two products of one bundle get consecutive
                    // numbers.
                    Utils.sendGA4LocalDBProductCategoryTagging(
                        firebase,
                        fireBaseTagValue,
                        screenGroup,
                        headerSubtitle,
                        position + 1 /* 1 base idx */,
                        positionInner * 2 + 2,
                        tabNames[holder.selectedTabIndex],
                        productNo,
                        item.prdNm,
                        context.getString(R.string.ga_item_category),
                        tagValue,
                        context,
                        dataStoreViewModel,
                        mainViewModel,
                        BoriApplication.instance.linkKey,
                        BoriApplication.instance.environment
                    )
                }
            } catch (e: Exception) {
                // The "_2" message separates failures in this slot from those of the left slot.
                CrashLogger.logException("DisplayHolderGs043_2 FirebaseAnalytics Exception", e)
            }
        }
    }
}
