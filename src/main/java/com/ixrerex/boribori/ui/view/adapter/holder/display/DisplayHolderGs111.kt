/*
 * Binds one corner item into a header, a strip of tabs, a banner and a horizontally scrolling
 * product list with a scroll progress indicator. Only content groups that have more than two
 * products take part, and each one becomes a tab titled by its type "05" text. bindItem filters
 * the groups, works out the tab titles, builds the tab adapter and then binds the banner and
 * products of the selected group through bindBanner and setAdapter. A tab click updates the shared
 * selection fields, rebinds the banner and calls refreshProductList, which needs the
 * productAdapter that setAdapter creates. Banner and product clicks open a web view and send GA4
 * tagging whose label carries the 1-based tab and item positions.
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
import com.ixrerex.boribori.data.model.CornerContentList
import com.ixrerex.boribori.data.model.CornerGroupListModel
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.PlanProductList
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ItemHolderGs111Binding
import com.ixrerex.boribori.databinding.LayoutRoundSubTabBinding
import com.ixrerex.boribori.databinding.ProductGs099Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.EmptyItemDecoration
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.toColorCode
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

class DisplayHolderGs111 (
    private val binding: ItemHolderGs111Binding,
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel,
    private val listFragmentRef: WeakReference<ListFragment>,
    private val screenName: String?
) :
    BaseViewHolder<CornerListModel>(binding) {

    /**
     * Rebuilt by setAdapter on every bind. refreshProductList submits tab changes into this
     * adapter, so setAdapter must have run before any tab click.
     */
    private lateinit var productAdapter: BasicListAdapter<PlanProductList, ProductGs099Binding>
    private lateinit var tabAdapter: BasicListAdapter<String, LayoutRoundSubTabBinding>
    /**
     * An empty string means no tab has been chosen yet. The first tab the adapter draws then
     * claims the selection.
     */
    private var selectedTab: String = ""
    /**
     * Kept between binds so bindItem can tell when a recycled holder receives different tabs and
     * must reset the selection.
     */
    private var tabTitles: List<String> = emptyList()
    /**
     * Holds the filtered groups from the latest bind, so that refreshProductList can reach them
     * from a click.
     */
    private var cornerGroups: List<CornerGroupListModel> = emptyList()
    /**
     * A value of -1 means no tab was clicked. Every lookup treats any negative value as index 0,
     * the first tab.
     */
    private var selectedIndex: Int = -1

    override fun bindItem(context: Context, items: List<CornerListModel>, item: CornerListModel, pos: Int, itemCount: Int, categoryCode: String?, sectionName: String?, firebaseAnalytics: FirebaseAnalytics?) {

        val title = item.cornerList.cornerTitle
        val refCode = item.cornerList.dispCornerDesc
        val trackingPrefix = item.cornerList.dispCornerCd
        val description = item.cornerList.cornerMoreUrl

        Utils.bindHeaderTitle(context, title, binding.incHeader, description, false, screenName)

        // Only groups holding more than two products get a tab
        val di: List<CornerGroupListModel> = item.cornerList.cornerGroupList.mapIndexed { _, list ->
            CornerGroupListModel(list, ViewType.BM_GS_099.ordinal)  }.filter { model -> model.cornerGroupList.cornerContentList.any { content -> (content.detailList.find { detailList -> detailList.contsTypCd == "07" }?.planProductList?.size ?: 0) > 2 } }

        // Both tabTitles and cornerGroups come from the same filtered list, so index i in one
        // always refers to index i in the other.
        cornerGroups = di
        val previousTitles = tabTitles
        // Each title is the textCont of the type "05" entry in the group's first content. A
        // missing entry gives the toSafe result for null.
        tabTitles = cornerGroups.map {
            val detail = it.cornerGroupList.cornerContentList.firstOrNull()
            val tabText = detail?.detailList?.find { dl -> dl.contsTypCd == "05" }?.textCont
            tabText.toSafe()
        }
        // When the titles match the previous bind, the selection survives the rebind. When they
        // differ, it is reset so that an index from other data is never applied to these groups.
        if (tabTitles != previousTitles) {
            selectedTab = ""
            selectedIndex = -1
        }

        // Made again on each bind, so the click lambdas capture this bind's di, title, tracking
        // prefix and position.
        tabAdapter = BasicListAdapter<String, LayoutRoundSubTabBinding>(
            LayoutRoundSubTabBinding::inflate,
            { item2, position ->
                val binding = this
                binding.apply {
                    tvTab.text = item2

                    // A tab is drawn selected if it matches selectedTab or if nothing is selected
                    // yet. With titles A and B and selectedTab empty, A is drawn selected and
                    // stored, and B is then drawn normal.
                    if (selectedTab != item2 && selectedTab != "") {
                        tvTab.includeFontPadding = false
                        tvTab.typeface = ResourcesCompat.getFont(context, R.font.tab_text)
                        tvTab.setTextColor(ContextCompat.getColor(context, R.color.tab_text_normal))
                        tvTab.setBackgroundResource(R.drawable.bg_round_sub_tab_normal)
                    } else {
                        tvTab.includeFontPadding = false
                        tvTab.typeface = ResourcesCompat.getFont(context, R.font.tab_text)
                        tvTab.setTextColor(ContextCompat.getColor(context, R.color.tab_text_selected))
                        tvTab.setBackgroundResource(R.drawable.bg_round_sub_tab_selected)
                        selectedTab = item2
                    }

                    tvTab.setOnSingleClickListener {
                        // Clicking the tab that is already selected does nothing.
                        if(selectedTab != item2) {
                            selectedTab = item2
                            logD("select Position = ${tabTitles.indexOf(item2)}")
                            // indexOf returns the first match, so tabs with duplicate titles
                            // always resolve to the first of them.
                            selectedIndex = tabTitles.indexOf(item2)
                            if(selectedIndex >= 0) {
                                // The banner and products are swapped to the clicked group in
                                // place, without calling bindItem again.
                                bindBanner((CornerGroupItemGetter.getCornerGroupItem(di[if (selectedIndex < 0) 0 else selectedIndex], 0) as CornerContentList).detailList, firebaseAnalytics, categoryCode, sectionName, title, trackingPrefix, refCode, pos)
                                refreshProductList()
                            }
                            // A full redraw lets the previously selected tab go back to the normal
                            // style.
                            tabAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        )

        binding.rvTab.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = tabAdapter
            // Any exception from the scroll is swallowed so that binding goes on.
            runCatching { scrollToPosition(0) }
            // The spacing decoration is added only once per list.
            if (itemDecorationCount == 0) {
                addItemDecoration(EmptyItemDecoration(Utils.dpToPx(context, 6f), applyRight = true))
            }
        }

        logD("tabAdapter.submitList(tabList)")
        tabAdapter.submitList(tabTitles)

        // A single tab would have nothing to switch to, so the strip is shown only when there are
        // two or more tabs.
        if(tabTitles.size > 1) {
            binding.nshTab.visible()
        } else {
            binding.nshTab.gone()
        }

        // If no group has more than two products, di is empty and the banner and list are bound
        // empty.
        val detailList: List<DetailList> = di.getOrNull(if (selectedIndex < 0) 0 else selectedIndex)?.let { CornerGroupItemGetter.getCornerGroupItem(it, 0) }?.detailList.orEmpty()

        bindBanner(detailList, firebaseAnalytics, categoryCode, sectionName, title, trackingPrefix, refCode, pos)

        setAdapter(di, categoryCode, sectionName, firebaseAnalytics, title, refCode, trackingPrefix, pos)
    }

    private fun bindProductItem(item: PlanProductList, pos: Int, productBinding: ProductGs099Binding, categoryCode: String?, cornerProduct: List<CornerGroupListModel>,
                                firebaseAnalytics: FirebaseAnalytics?, sectionName: String?, tempTitle: String?, trackingPrefix: String?, refCode: String?, tempPosition: Int) = productBinding.apply {

        // The image is made square, each side a third of the screen width after the 20 margin is
        // taken off. The result is then converted back to pixels to set the size.
        val maxWidth = ((Utils.pxToDp(root.context, Utils.getScreenWidth(root.context)) - Utils.dpToPx(root.context, 20f)) / 3)
        logD("maxWidth: $maxWidth")
        val lp = ivProduct.layoutParams
        lp.width = Utils.dpToPx(root.context, maxWidth.toFloat())
        lp.height = Utils.dpToPx(root.context, maxWidth.toFloat())
        ivProduct.layoutParams = lp
        ivProduct.requestLayout()

        ivProduct.loadImage(item.basicExtUrl)
        tvBrandName.gone()
        tvProductName.text = item.prdNm

        val priceForm = Utils.formatWon(item.selPrc, false)
        tvPrice.text = Utils.appendTilde(priceForm, item.prdTypCd)

        val dscRt = Utils.parseIntSafe(item.dscRt)
        // A parsed discount of 0 hides the percent label. Otherwise the label shows the number
        // with a "%" prefix added by TextPrefixBinder.
        if (dscRt == 0) {
            tvPercent.visibility = View.GONE
        } else {
            tvPercent.visibility = View.VISIBLE
            TextPrefixBinder.bindPrefixedText(dscRt, "%", tvPercent)
        }

        // evalPntCnt is parsed as Long and evalPnt as Double; unreadable values throw, and the
        // catch then hides the review text and records the error in Crashlytics.
        try {
            // Empty, "0" and "0.0" ratings count as no rating.
            if (item.evalPnt.isEmpty() || item.evalPnt == "0" || item.evalPnt == "0.0") {
                tvReview.visibility = View.GONE
            } else {
                val evalCnt = Utils.formatWonLong(item.evalPntCnt.toLong(), false)
                val evalPnt = "$" + item.evalPnt.toDouble()
                // The review text is the rating followed by the formatted review count in
                // parentheses.
                tvReview.text = "$evalPnt ($evalCnt)"
                tvReview.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            tvReview.visibility = View.GONE
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("DisplayVpHolderGs111 review1 exception")
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        tvRanking.visibility = View.GONE

        // Each tap on the like icon sends a Wish for this product number to MainViewModel.
        ivLike.setOnClickListener {
            val wish = Wish(item.prdNo)
            mainViewModel.putWishesResponse(wish)
        }

        clProduct.setOnSingleClickListener {
            Utils.startWebViewWithRef(
                clProduct.context, item.prdDtlUrl, trackingPrefix,
                refCode, dataStoreViewModel, Utils.getGnbPageType(categoryCode), "", screenName
            )

            // The position is looked up in the type "07" list of the tab that is selected now. If
            // that list is missing, the position falls back to 0.
            val proList: List<PlanProductList>? =
                (CornerGroupItemGetter.getCornerGroupItem(cornerProduct[if (selectedIndex < 0) 0 else selectedIndex], 0) as CornerContentList).detailList.find {
                    it.contsTypCd == "07"
                }?.planProductList
            val position = proList?.indexOf(item) ?: 0

            try {
                // For the third product of the second tab with tracking prefix P, the label is
                // "P_tab2_pd3". The slot number sent with it is 3.
                Utils.sendGA4LocalDBProductCategoryTagging(
                    firebaseAnalytics,
                    if("" == tempTitle) null else tempTitle,
                    clProduct.context.getString(R.string.analytics_box_name),
                    trackingPrefix + "_tab" + ((if (selectedIndex < 0) 0 else selectedIndex) + 1) + "_pd" + (position+1),
                    tempPosition + 1,
                    position + 1,
                    tabTitles[if (selectedIndex < 0) 0 else selectedIndex],
                    try {
                        // A failure here falls back to an empty product number, so the tagging
                        // call still goes ahead.
                        item.prdNo.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    },
                    item.prdNm,
                    clProduct.context.getString(R.string.analytics_list_type),
                    sectionName,
                    clProduct.context,
                    dataStoreViewModel,
                    mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e: Exception) {
                // Analytics failures are reported, and they do not undo the web view that has
                // already started.
                CrashReporter.reportException(e, "DisplayVpHolderGs111_2 FirebaseAnalytics Exception", e)
            }
        }
    }

    private fun bindBanner(detailList: List<DetailList>, firebaseAnalytics: FirebaseAnalytics?, categoryCode: String?, sectionName: String?, tempTitle: String?,
                           trackingPrefix: String?, refCode: String?, tempPosition: Int) {
        // Type 15 holds the banner. If it is absent, the texts, image and click listener are
        // cleared.
        val banner = detailList.find { it.contsTypCd == "15" }
        binding.tvBannerTitle.text = banner?.textCont.toSafe()
        binding.tvBannerContent.text = banner?.textCont2.toSafe()
        binding.tvBannerTitle.setTextColor(banner?.textCont4.toColorCode().toSafeColor())
        binding.tvBannerContent.setTextColor(banner?.textCont4.toColorCode().toSafeColor())
        banner?.let {
            // A fixed tint is drawn over the banner image with SRC_ATOP, so it only covers the
            // image's own pixels.
            binding.ivBanner.setColorFilter(Color.parseColor("#20A8A8A8"), PorterDuff.Mode.SRC_ATOP)
            binding.ivBanner.loadImage(it.imageUrl)
            binding.ivBanner.setOnSingleClickListener { _ ->
                Utils.startWebViewWithRef(binding.ivBanner.context, it.connUrl, trackingPrefix,
                    refCode, dataStoreViewModel, Utils.getGnbPageType(categoryCode), "", screenName)

                try {
                    Utils.sendGA4LocalDBBannerTagging(
                        firebaseAnalytics,
                        if("" == tempTitle) null else tempTitle,
                        binding.ivBanner.context.getString(R.string.analytics_box_name),
                        trackingPrefix + "_tab" + ((if (selectedIndex < 0) 0 else selectedIndex) + 1) + "_bn1",
                        tempPosition + 1,
                        1,
                        tabTitles[if (selectedIndex < 0) 0 else selectedIndex],
                        if("0" == it.planNo) null else it.planNo,
                        if("" == it.dispDesc) null else it.dispDesc,
                        binding.ivBanner.context.getString(R.string.analytics_list_type),
                        sectionName,
                        binding.ivBanner.context,
                        dataStoreViewModel,
                        mainViewModel,
                        BoriApplication.getInstance().linkKey,
                        BoriApplication.getInstance().environment
                    )
                } catch (e: Exception) {
                    CrashReporter.reportException(e, "DisplayVpHolderGs111_1 FirebaseAnalytics Exception", e)
                }
            }
        }
        if (banner == null) {
            // Clearing here keeps a recycled holder from showing or opening the banner of a
            // previous item.
            binding.ivBanner.setImageDrawable(null)
            binding.ivBanner.setOnClickListener(null)
        }
    }

    private fun setAdapter(di: List<CornerGroupListModel>, categoryCode: String?, sectionName: String?, firebaseAnalytics: FirebaseAnalytics?, tempTitle: String?, refCode: String?, trackingPrefix: String?, tempPosition: Int) {

        productAdapter = BasicListAdapter<PlanProductList, ProductGs099Binding>(
            ProductGs099Binding::inflate,
            { item, position ->
                val binding = this
                // The full di list is passed on, so a click can find the selected group's products
                // when it happens, not when it is bound.
                bindProductItem(item, position, binding, categoryCode, di, firebaseAnalytics, sectionName, tempTitle, trackingPrefix, refCode, tempPosition)
            }
        )

        val detailList: List<PlanProductList>? =
            di.getOrNull(if (selectedIndex < 0) 0 else selectedIndex)?.let { CornerGroupItemGetter.getCornerGroupItem(it, 0) }?.detailList?.find {
                it.contsTypCd == "07"
            }?.planProductList

        // At most 15 products are shown. When the selected group has no type "07" list, nothing is
        // submitted and the new adapter stays empty.
        detailList?.let { list ->  productAdapter.submitList(list.take(15)); logD("productAdapter.submitList(items)") }
        if (productAdapter.itemCount > 1) {
            binding.lvProgress.visibility = View.VISIBLE
        } else {
            binding.lvProgress.visibility = View.GONE
        }
        binding.rvProduct.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            runCatching { scrollToPosition(0) }
            // Like the tab decoration, this spacing is added only once per list.
            if (itemDecorationCount == 0) {
                addItemDecoration(EmptyItemDecoration(Utils.dpToPx(context, 7F), applyRight = true))
            }
            adapter = productAdapter
            // Item animations are turned off for this list.
            itemAnimator = null

            // On each scroll, the indicator is shown only for more than three items. It marks the
            // last completely visible position out of the last index. For example, with 10 items
            // and items 0 to 3 fully visible, it gets 9 and 3.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (productAdapter.itemCount > 3) {
                        binding.lvProgress.visible()
                        if (recyclerView.layoutManager != null) {
                            val lastVisibleItemPosition =
                                (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                            binding.lvProgress.setSelection(
                                productAdapter.itemCount - 1,
                                lastVisibleItemPosition
                            )
                        }
                    } else {
                        binding.lvProgress.gone()
                    }
                }
            })
        }

        // After each bind, the indicator starts at position 0 out of the item count.
        binding.lvProgress.setSelection(productAdapter.itemCount, 0)
        if (productAdapter.itemCount > 3) {
            binding.lvProgress.visible()
        } else {
            binding.lvProgress.gone()
        }
    }

    private fun refreshProductList() {
        // The list is read from cornerGroups with the same negative-to-zero rule used elsewhere.
        val updatedProList: List<PlanProductList>? =
            (CornerGroupItemGetter.getCornerGroupItem(cornerGroups[if (selectedIndex < 0) 0 else selectedIndex], 0) as CornerContentList).detailList.find {
                it.contsTypCd == "07"
            }?.planProductList
        logD("tabClick")
        // The product list is limited to 15, the same cap setAdapter uses. A null list is passed
        // to submitList as is.
        productAdapter.submitList(updatedProList?.take(15))
        // After a tab switch, the indicator is shown when the full group list has three or more
        // products.
        if (updatedProList?.size ?: 0 >= 3) {
            binding.lvProgress.visible()
        } else {
            binding.lvProgress.gone()
        }
        binding.lvProgress.setSelection(productAdapter.itemCount, 0)
    }
    /**
     * This holder shows no highlighted state, so the call does nothing.
     */
    override fun setHighlighted(highlighted: Boolean) {}
}
