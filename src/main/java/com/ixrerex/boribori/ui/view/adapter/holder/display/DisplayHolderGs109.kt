/*
 * Binds one display corner as a row of round tabs, a banner and a horizontal product strip with a
 * progress indicator. bindItem keeps only the groups that have a content with more than two
 * products and builds tab titles from them. Once per corner it creates the tab adapter, binds the
 * header and the first group's banner, then calls setAdapter to build the product list. A tab
 * click goes through onTabClick, which updates the selection fields and rebinds the banner and
 * products for that group. Click handlers read those shared fields when clicked and send analytics
 * with the selected tab's title and number.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.CornerGroupListModel
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.PlanProductList
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ItemHolderGs109Binding
import com.ixrerex.boribori.databinding.LayoutRoundSubTabBinding
import com.ixrerex.boribori.databinding.ProductGs109Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.EmptyItemDecoration
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.toColorCode
import com.ixderex.common.ext.rotateList
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.adapter.BasicListAdapter
import com.ixderex.common.ext.dpToPx
import com.ixderex.common.ext.gone
import com.ixderex.common.ext.toSafe
import com.ixderex.common.ext.toSafeColor
import com.ixderex.common.ext.visible
import com.ixderex.common.logD
import java.lang.ref.WeakReference

/**
 * Holds its tab and product adapters and the tab selection across binds, so a rebind of the same
 * corner keeps the chosen tab.
 */
class DisplayHolderGs109(
    private var binding: ItemHolderGs109Binding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel,
    private val listFragment: WeakReference<ListFragment>,
    private val pageKey: String?,
) : BaseViewHolder<CornerListModel>(binding) {

    /**
     * Created in setAdapter, so refreshProducts works only after the first set-up has run.
     */
    private lateinit var productAdapter: BasicListAdapter<PlanProductList, ProductGs109Binding>
    /**
     * Created during tab set-up in bindItem; onTabClick calls notifyDataSetChanged on it, so no
     * tab can be clicked before it exists.
     */
    private lateinit var tabAdapter : BasicListAdapter<String, LayoutRoundSubTabBinding>
    /**
     * Title of the highlighted tab. An empty value means none is chosen yet, and bindTab then
     * gives the highlight to the first chip it binds.
     */
    private var selectedTab = ""
    /**
     * Titles in the order of tabGroups. These are the strings shown as chips and compared with
     * selectedTab.
     */
    private var tabTitles: List<String> = emptyList()
    /**
     * Titles in eligibleGroups order. effectiveTab uses these to turn a shown tab into its
     * position among the eligible groups.
     */
    private var tabLabels: List<String> = emptyList()
    /**
     * Groups in display order, built from rotateList over eligibleGroups. Stays empty when no
     * group qualifies, so set-up is tried again on every bind.
     */
    private var tabGroups: List<CornerGroupListModel> = listOf()
    /**
     * Recomputed on every bind, even when the tab set-up is skipped.
     */
    private var eligibleGroups: List<CornerGroupListModel> = listOf()
    /**
     * Index into tabTitles and tabGroups. At -1 every reader falls back to index 0, so the first
     * shown group is used until a tab is clicked.
     */
    private var selectedTabIndex: Int = -1
    /**
     * Index into tabLabels, used only by effectiveTab.
     */
    private var selectedSubTabIndex: Int = -1
    // The corner the tabs were set up for
    private var boundItem: CornerListModel? = null

    // Selected tab's index in eligibleGroups order; before any click, the index of the first shown tab
    val effectiveTab: Int
        get() = if (selectedSubTabIndex < 0) tabLabels.indexOf(tabTitles.first()) else selectedSubTabIndex

    /**
     * Shows the selected group's banner from the first detail with content type "15". Title and
     * subtitle come from textCont and textCont2, and both take their colour from textCont4.
     */
    private fun bindBanner(
        list: List<DetailList>,
        analytics: FirebaseAnalytics?,
        categoryCode: String?,
        refPage: String?,
        headerTitle: String?,
        cornerCode: String?,
        subTitle: String?,
        position: Int
    ) {
        val item = list.find { it.contsTypCd == "15" }
        val bannerTitle = item?.textCont
        val bannerSubtitle = item?.textCont2

        val ivBanner = binding.ivBanner
        binding.tvBannerTitle.setText(bannerTitle.toSafe())
        binding.tvBannerContent.setText(bannerSubtitle.toSafe())
        binding.tvBannerTitle.setTextColor(item?.textCont4.toColorCode().toSafeColor())
        binding.tvBannerContent.setTextColor(item?.textCont4.toColorCode().toSafeColor())
        // The image, tint, and click handler are set only when such a detail exists. The text and
        // colours are reset either way.
        if (item != null) {
            ivBanner.setColorFilter(Color.parseColor("#20A8A8A8"), PorterDuff.Mode.SRC_ATOP)
            ivBanner.loadImage(item.imageUrl)
            ivBanner.setOnSingleClickListener {

                // The web view opens before tagging, so a failure in tagging does not stop
                // navigation.
                val code = Utils.getGnbPageType(categoryCode)
                Utils.startWebViewWithRef(
                    ivBanner.context,
                    item.connUrl,
                    cornerCode,
                    subTitle,
                    dataStoreViewModel,
                    code,
                    "",
                    pageKey
                )

                try {
                    val bannerTagging =
                        ivBanner.context.getString(R.string.fa_gs_109)
                    // The tab number is one-based among eligible groups. For example, with
                    // effectiveTab 1 and corner code "X", this gives "X_tab2_bn1".
                    val cate =
                        "${cornerCode}_tab${effectiveTab + 1}_bn1"

                    // Empty header titles and display descriptions are sent as null, and a plan
                    // number of "0" is sent as null. The tab title uses the selected index, or 0
                    // before any click.
                    Utils.sendGA4LocalDBBannerTagging(
                        analytics,
                        if (headerTitle == "") null else headerTitle,
                        bannerTagging,
                        cate,
                        position + 1,
                        1,
                        tabTitles[if (selectedTabIndex < 0) 0 else selectedTabIndex],
                        item.planNo?.takeIf { item.planNo != "0" },
                        if (item.dispDesc == "") null else item.dispDesc,
                        ivBanner.context.getString(R.string.fa_device_param),
                        refPage,
                        ivBanner.context,
                        dataStoreViewModel,
                        mainViewModel,
                        BoriApplication.instance.linkKey,
                        BoriApplication.instance.environment
                    )
                } catch (e: Exception) {
                    CrashReporter.reportException(
                        e,
                        "DisplayVpHolderGs109_1 FirebaseAnalytics Exception",
                        e
                    )
                }
            }
        }
    }

    /**
     * Reloads the product strip after a tab click. It reads the plan products of the first
     * content's type "07" detail in the selected group.
     */
    private fun refreshProducts() {
        val productList =
            tabGroups[if (selectedTabIndex < 0) 0 else selectedTabIndex].cornerGroupList.cornerContentList[0].detailList.find { it.contsTypCd == "07" }?.planProductList

        logD("tabClick")
        // At most 15 products are shown; a missing list submits null.
        productAdapter.submitList(productList?.take(15))
        // The indicator shows for three or more products, counted on the full list before the
        // 15-item cut.
        if ((productList?.size ?: 0) >= 3) {
            binding.lvProgress.visible()
        } else {
            binding.lvProgress.gone()
        }
        binding.lvProgress.setSelection(
            productAdapter.itemCount,
            0
        )
    }

    private fun setAdapter(
        tabGroups: List<CornerGroupListModel>,
        categoryCode: String?,
        refPage: String?,
        analytics: FirebaseAnalytics?,
        headerTitle: String?,
        cornerCode: String?,
        subTitle: String?,
        position: Int
    ) {

        // Each row binds with the ProductGs109Binding as receiver, so "this" is the row binding.
        productAdapter = BasicListAdapter(ProductGs109Binding::inflate,
            { item, _ ->

                val product: ProductGs109Binding = this

                val layoutParams = product.ivProduct.layoutParams
                val context = product.root.context
                // The square image size comes from the screen width in dp, less dpToPx(20f),
                // divided by three. For example, 360 less 60 gives 100, and both sides become
                // dpToPx(100f).
                val maxWidth =
                    (Utils.pxToDp(
                        context,
                        Utils.getScreenWidth(context)
                    ) - context.dpToPx(20f)) / 3
                logD("maxWidth: $maxWidth")
                layoutParams.width = context.dpToPx(maxWidth.toFloat())
                layoutParams.height = context.dpToPx(maxWidth.toFloat())
                product.ivProduct.layoutParams = layoutParams
                product.ivProduct.requestLayout()

                product.ivProduct.loadImage(item.basicExtUrl)
                product.tvBrandName.text =
                    item.brandNm
                product.tvProductName.text =
                    item.prdNm
                product.tvPrice.text =
                    Utils.appendTilde(Utils.formatWon(item.selPrc, false), item.prdTypCd)

                // A discount that parses to 0 hides the percent label. Any other value is shown
                // with a "%" suffix.
                Utils.parseIntSafe(item.dscRt).let {
                    if (it == 0) {
                        product.tvPercent.visibility = View.GONE
                    } else {
                        product.tvPercent.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(it, "%", product.tvPercent)
                    }
                }

                try {
                    // Empty, "0" and "0.0" ratings hide the review line. A non-numeric score or
                    // count throws and is hidden by the catch below.
                    if (item.evalPnt.isEmpty() || item.evalPnt == "0" || item.evalPnt == "0.0") {
                        product.tvReview.visibility = View.GONE
                    } else {
                        val count = Utils.formatWonLong(item.evalPntCnt.toLong(), false)
                        product.tvReview.text =
                            "$" + item.evalPnt.toDouble()
                                .toString() + " (" + count + ")"
                        product.tvReview.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    product.tvReview.visibility = View.GONE
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log("DisplayVpHolderGs109 review1 exception")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // The ranking label is hidden for every product in this corner.
                product.tvRanking.visibility = View.GONE

                // Sends a wish request for the product number on each tap. A plain click listener
                // is used here, not the single-click one.
                product.ivLike.setOnClickListener {
                    val request = Wish(
                        item.prdNo
                    )
                    mainViewModel.putWishesResponse(request)
                }

                product.clProduct.setOnSingleClickListener {
                    val code = Utils.getGnbPageType(categoryCode)
                    Utils.startWebViewWithRef(
                        product.clProduct.context,
                        item.prdDtlUrl,
                        cornerCode,
                        subTitle,
                        dataStoreViewModel,
                        code,
                        "",
                        pageKey
                    )
                    // Read when clicked, so it reflects the tab selected at that moment, not at
                    // bind time.
                    val c0Item = this@DisplayHolderGs109.tabGroups[if (selectedTabIndex < 0) 0 else selectedTabIndex].cornerGroupList.cornerContentList[0].detailList.find { it.contsTypCd == "07" }

                    try {
                        val tagging =
                            product.clProduct.context.getString(R.string.fa_gs_109)
                        // The product number is its one-based place in the full plan list. For
                        // example, the third product gives "X_tab1_pd3". If the product is not
                        // found, indexOf returns -1, which gives 0; a null list gives 1.
                        val cate =
                            "${cornerCode}_tab${effectiveTab + 1}_pd${
                                (c0Item?.planProductList?.indexOf(
                                    item
                                ) ?: 0) + 1
                            }"
                        val detailNo = try {
                            item.prdNo.toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        // Sends the same position as the category suffix along with the product
                        // number, name and selected tab title. Any exception is reported without
                        // affecting the navigation that already started.
                        Utils.sendGA4LocalDBProductCategoryTagging(
                            analytics,
                            if (headerTitle == "") null else headerTitle,
                            tagging,
                            cate,
                            position + 1,
                            (c0Item?.planProductList?.indexOf(item) ?: 0) + 1,
                            detailNo,
                            item.prdNm,
                            tabTitles[if (selectedTabIndex < 0) 0 else selectedTabIndex],
                            product.clProduct.context.getString(R.string.fa_device_param),
                            refPage,
                            product.clProduct.context,
                            dataStoreViewModel,
                            mainViewModel,
                            BoriApplication.instance.linkKey,
                            BoriApplication.instance.environment
                        )
                    } catch (e: Exception) {
                        CrashReporter.reportException(
                            e,
                            "DisplayVpHolderGs109_2 FirebaseAnalytics Exception",
                            e
                        )
                    }
                }
            })


        // Submits only when the selected group has a type "07" detail, again capped at 15 items.
        val itemList =
            tabGroups[if (selectedTabIndex < 0) 0 else selectedTabIndex].cornerGroupList.cornerContentList[0].detailList.find { it.contsTypCd == "07" }?.planProductList

        itemList?.let {
            productAdapter.submitList(it.take(15))
            logD("productAdapter.submitList(items)")
        }
        // This visibility is temporary: the check after the scroll setup below overrides it with a
        // threshold of more than three.
        if (productAdapter.itemCount > 1) {
            binding.lvProgress.visibility = View.VISIBLE
        } else {
            binding.lvProgress.visibility = View.GONE
        }

        with(binding.rvProduct) {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            // scrollToPosition is wrapped because it runs before the adapter is attached.
            runCatching {
                scrollToPosition(0)
            }  // 첫번째부터 보여주게.
            // Removes the spacing added by an earlier set-up so repeated calls do not stack gaps.
            // runCatching absorbs the IndexOutOfBoundsException thrown when none exists yet.
            runCatching { removeItemDecorationAt(0) }
            addItemDecoration(
                EmptyItemDecoration(
                    dpToPx(7f),
                    true
                )
            )
            adapter = productAdapter
            // Disabling the item animator stops row change animations when a tab swaps the list.
            itemAnimator = null
            // Clearing first keeps exactly one scroll listener after repeated set-ups.
            clearOnScrollListeners()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // While scrolling, the indicator gets the last index and the last fully
                    // visible position. It is shown only for more than three items.
                    if (productAdapter.itemCount > 3) {
                        binding.lvProgress.visible()
                        if (recyclerView.layoutManager != null)
                            binding.lvProgress.setSelection(
                                productAdapter.itemCount - 1,
                                (recyclerView.layoutManager as LinearLayoutManager)
                                    .findLastCompletelyVisibleItemPosition()
                            )
                    } else {
                        binding.lvProgress.gone()
                    }
                }
            })
        }

        // Starts the indicator at the item count and position 0 before any scroll.
        binding.lvProgress.setSelection(
            productAdapter.itemCount,
            0
        )

        if (productAdapter.itemCount > 3) {
            binding.lvProgress.visible()
        } else binding.lvProgress.gone()
    }

    /**
     * Ignores a click on the title already selected. Otherwise it records the title and its
     * indices in both orders.
     */
    private fun onTabClick(
        n: String,
        analytics: FirebaseAnalytics?,
        categoryCode: String?,
        refPage: String?,
        headerTitle: String?,
        cornerCode: String?,
        subTitle: String?,
        position: Int,
        view: View
    ) {
        if (selectedTab != n) {
            selectedTab = n

            logD("select Position = ${tabTitles.indexOf(n)}")
            // indexOf returns the first match, so tabs with the same title resolve to the first
            // one. It can be -1 only if the title is missing, and then only the chip highlight is
            // redrawn.
            selectedTabIndex = tabTitles.indexOf(n)
            selectedSubTabIndex = tabLabels.indexOf(n)

            if (selectedTabIndex >= 0) {
                bindBanner(
                    tabGroups[if (selectedTabIndex < 0) 0 else selectedTabIndex].cornerGroupList.cornerContentList[0].detailList,
                    analytics,
                    categoryCode,
                    refPage,
                    headerTitle,
                    cornerCode,
                    subTitle,
                    position
                )
                refreshProducts()

            }

            // Rebinds every chip so bindTab moves the highlight to the new selectedTab.
            tabAdapter.notifyDataSetChanged()

        }
    }

    /**
     * Styles one chip as active or inactive and routes its click to onTabClick with the values
     * captured in the tab adapter.
     */
    private fun bindTab(
        context: Context,
        analytics: FirebaseAnalytics?,
        categoryCode: String?,
        refPage: String?,
        headerTitle: String?,
        subTitle: String?,
        cornerCode: String?,
        position: Int,
        itemBinding: LayoutRoundSubTabBinding,
        item: String,
        pos: Int
    ) {
        val tab = itemBinding.tvTab

        tab.text = item
        // While nothing is selected, the first chip bound claims the selection by writing its
        // title to selectedTab. selectedTabIndex stays -1, which the rest of the code reads as
        // group 0.
        if (selectedTab == item || selectedTab == "") {
            tab.setIncludeFontPadding(false);
            tab.typeface = ResourcesCompat.getFont(
                context, R.font.s_coredream_bold
            )
            tab.setTextColor(ContextCompat.getColor(context, R.color.flame))
            tab.setBackgroundResource(R.drawable.round_button_gray_400_round8_active)
            selectedTab = item
        } else {
            tab.setIncludeFontPadding(false);
            tab.typeface = ResourcesCompat.getFont(
                context, R.font.s_coredream_bold
            )
            tab.setTextColor(ContextCompat.getColor(context, R.color.grey8))
            tab.setBackgroundResource(R.drawable.round_button_gray_round8_100)
        }
        tab.setOnSingleClickListener {

            onTabClick(
                item,
                analytics,
                categoryCode,
                refPage,
                headerTitle,
                cornerCode,
                subTitle,
                position,
                it
            )
        }

    }

    /**
     * Rebuilds the eligible group list on each bind. It runs the full tab, header, banner and
     * product set-up only for a new corner or when no tabs exist yet.
     */
    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        item: CornerListModel,
        position: Int,
        locationOnScreen: Int,
        categoryCode: String?,
        refPage: String?,
        analytics: FirebaseAnalytics?
    ) {
        val headerTitle = item.cornerList.cornerTitle
        val subTitle = item.cornerList.dispCornerDesc
        val cornerCode = item.cornerList.dispCornerCd
        val headerTag = item.cornerList.cornerMoreUrl
        // Wraps each raw group with the BM_GS_109 view type; the index is not used.
        val tabGroups = item.cornerList.cornerGroupList
            .mapIndexed { _, data ->
                CornerGroupListModel(data, ViewType.BM_GS_109.ordinal)
        }

        // A group qualifies if any of its contents has a type "07" detail with at least three
        // products. Two products are not enough. The banner and product code read only the first
        // content.
        eligibleGroups = tabGroups.filter { group ->
            group.cornerGroupList.cornerContentList.any { content ->
                val itemSize = content.detailList.find { it.contsTypCd == "07" }?.planProductList?.size ?: 0
                itemSize > 2
            }
        }

        // The tab set-up runs on the first bind of this holder and again when it is bound to
        // another corner, whose tabs start unselected. Later binds of the same corner recompute
        // eligibleGroups but keep the tabs, titles, adapters and selection built for it.
        if (this.tabGroups.isEmpty() || boundItem !== item) {
            boundItem = item
            selectedTab = ""
            selectedTabIndex = -1
            selectedSubTabIndex = -1
            // Tab order follows rotateList's result. Titles take this order while labels keep the
            // eligible order, and effectiveTab maps between the two.
            this.tabGroups = rotateList(eligibleGroups.toList())

            tabTitles = this.tabGroups.map {
                // Each title is the text of the first content's type "05" detail. A missing
                // content or detail becomes a safe empty value.
                it.cornerGroupList.cornerContentList.firstOrNull()?.detailList?.find { detail -> detail.contsTypCd == "05" }?.textCont.toSafe()
            }

            tabLabels = eligibleGroups.map {
                it.cornerGroupList.cornerContentList.firstOrNull()?.detailList?.find { detail -> detail.contsTypCd == "05" }?.textCont.toSafe()
            }

            val itemBinding = binding
            Utils.bindHeaderTitle(
                context,
                headerTitle,
                itemBinding.incHeader,
                headerTag,
                false,
                pageKey
            )

            val subTitle1 = subTitle
            // The click handler captures this bind's position, codes and titles. Because set-up
            // runs once per corner, later binds of the same corner keep the values from its first bind.
            tabAdapter = BasicListAdapter(
                LayoutRoundSubTabBinding::inflate,
                { item1, pos ->
                    bindTab(
                        context,
                        analytics,
                        categoryCode,
                        refPage,
                        headerTitle,
                        subTitle1,
                        cornerCode,
                        position,
                        this,
                        item1,
                        pos
                    )
                })

            val rvTab = itemBinding.rvTab
            rvTab.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvTab.adapter = tabAdapter
            runCatching { rvTab.removeItemDecorationAt(0) }

            runCatching {
                rvTab.scrollToPosition(0)
            }

            rvTab.addItemDecoration(
                EmptyItemDecoration(
                    rvTab.dpToPx(6f),
                    true
                )
            )
            logD("tabAdapter.submitList(tabList)")

            // Shows the tab row only when there are at least two titles; a single group is shown
            // without tabs.
            tabAdapter.submitList(tabTitles)
            if (tabTitles.size > 1) {
                itemBinding.nshTab.visible()
            } else {
                itemBinding.nshTab.gone()
            }

            logD("DisplayHolderGs109 hashCode: ${hashCode()}, currentTabPosition: ${selectedTabIndex}")
            // If no group qualified, tabGroups is empty and nothing more is bound.
            bindBanner(
                (this.tabGroups.getOrNull(if (selectedTabIndex < 0) 0 else selectedTabIndex) ?: return).cornerGroupList.cornerContentList[0].detailList,
                analytics,
                categoryCode,
                refPage,
                headerTitle,
                cornerCode,
                subTitle,
                position
            )
            setAdapter(
                this.tabGroups,
                categoryCode,
                refPage,
                analytics,
                headerTitle,
                cornerCode,
                subTitle,
                position
            )
        }
    }

    /**
     * Highlighting has no visible effect on this holder.
     */
    override fun setHighlighted(highlighted: Boolean) {
    }
}
