/*
 * Binds one display corner as a strip of round sub-tabs above a single banner and a horizontal row
 * of products. bindItem keeps only the corner groups that can fill a row, derives one tab title
 * per kept group and binds the banner and products of the selected group. Tab clicks update the
 * shared selection fields, then call bindBanner and refreshProducts. refreshProducts reuses the
 * productAdapter that setupProducts created, so setupProducts must already have run for the
 * current bind. Click handlers and analytics area codes read selectedTabIndex and tabTitles when
 * they fire, not when they were bound.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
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
import com.ixrerex.boribori.databinding.ItemHolderGs099Binding
import com.ixrerex.boribori.databinding.LayoutRoundSubTabBinding
import com.ixrerex.boribori.databinding.ProductGs099Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.EmptyItemDecoration
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.util.setGlideImageFitCenterResize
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

/**
 * 전시 홀더 GS099 - 탭별 배너와 가로 스크롤 상품 목록 표시
 */
class DisplayHolderGs099(
    private val binding: ItemHolderGs099Binding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel,
    private val listFragment: WeakReference<ListFragment>,
    private val logSource: String?
) : BaseViewHolder<CornerListModel>(binding) {

    /**
     * Title of the highlighted tab. The empty string means nothing is chosen yet, and then the tab
     * binder highlights whichever tab binds first and stores its title here.
     */
    private var selectedTab: String = ""
    private var tabTitles: List<String> = emptyList()
    private var cornerGroups: List<CornerGroupListModel> = emptyList()
    /**
     * Stays -1 until the user clicks a tab. Every reader clamps a negative value to 0, so by
     * default group 0 and analytics "tab1" are used.
     */
    private var selectedTabIndex: Int = -1

    /**
     * Both adapters are rebuilt on every bind. The new instances replace the ones captured by
     * earlier click lambdas.
     */
    private lateinit var tabAdapter: BasicListAdapter<String, LayoutRoundSubTabBinding>
    /**
     * Assigned only in setupProducts. refreshProducts runs only from a tab click, and tabs exist
     * only when bindItem went on to call setupProducts.
     */
    private lateinit var productAdapter: BasicListAdapter<PlanProductList, ProductGs099Binding>

    override fun bindItem(
        context: Context,
        list: List<CornerListModel>,
        item: CornerListModel,
        position: Int,
        currentPosition: Int,
        cate: String?,
        ref: String?,
        analytic: FirebaseAnalytics?
    ) {
        val headerTitle = item.cornerList.cornerTitle
        val headerSubTitle = item.cornerList.dispCornerDesc
        val headerColor = item.cornerList.dispCornerCd
        val headerIcon = item.cornerList.cornerMoreUrl
        // The more-url field is passed as the header icon argument, and false is passed as the
        // flag for this corner.
        Utils.bindHeaderTitle(context, headerTitle, binding.incHeader, headerIcon, false, logSource)

        // Wraps each raw group together with the BM_GS_099 view type ordinal before filtering.
        val cornerGroups = ArrayList<CornerGroupListModel>().apply {
            item.cornerList.cornerGroupList.forEach {
                add(CornerGroupListModel(it, ViewType.BM_GS_099.ordinal))
            }
        }

        // 상품이 3개 이상인 코너 그룹만 저장
        this@DisplayHolderGs099.cornerGroups = cornerGroups.filter { group ->
            group.cornerGroupList.cornerContentList.any { content ->
                val detailList = content.detailList
                // Only the first detail with type code "07" in each content is counted. A missing
                // detail or list counts as 0 products.
                val productList = detailList
                    .firstOrNull { it.contsTypCd == "07" }?.planProductList
                // Elvis binds tighter than the comparison, so this reads as (size or 0) > 2.
                // Example: a group whose contents hold 2 and 4 products is kept because one
                // content has 4.
                productList?.size ?: 0 > 2
            }
        }

        // Titles come from the first content's first type "05" detail. They are index-aligned with
        // the filtered cornerGroups, and later code relies on that alignment.
        val previousTitles = tabTitles
        tabTitles = this.cornerGroups.map { group ->
            group.cornerGroupList.cornerContentList.firstOrNull()
                ?.detailList?.firstOrNull { it.contsTypCd == "05" }?.textCont.toSafe()
        }
        // List equality decides the reset. A recycled holder that rebinds the same corner keeps
        // the user's tab, while a corner with different titles starts again at the first tab.
        if (tabTitles != previousTitles) {
            selectedTab = ""
            selectedTabIndex = -1
        }

        tabAdapter = BasicListAdapter(
            LayoutRoundSubTabBinding::inflate,
            { item, index ->
                    val binding = this
                val tabText = binding.tvTab
                tabText.text = item

                // A tab is drawn unselected only when some other title is already selected. With
                // no selection, the tab being bound takes the selected style and claims the
                // selection.
                if (selectedTab != item && selectedTab != "") {
                    tabText.includeFontPadding = false
                    tabText.typeface = ResourcesCompat.getFont(context, R.font.sub_tab_font)
                    tabText.setTextColor(ContextCompat.getColor(context, R.color.sub_tab_text))
                    tabText.setBackgroundResource(R.drawable.bg_sub_tab)
                } else {
                    tabText.includeFontPadding = false
                    tabText.typeface = ResourcesCompat.getFont(context, R.font.sub_tab_font)
                    tabText.setTextColor(ContextCompat.getColor(context, R.color.sub_tab_text_selected))
                    tabText.setBackgroundResource(R.drawable.bg_sub_tab_selected)
                    // Storing the title here is what makes the first bound tab the default
                    // selection. Every later tab then compares unequal and is drawn unselected.
                    selectedTab = item
                }

                // A click on the tab that is already selected does nothing.
                tabText.setOnSingleClickListener {
                    if (selectedTab != item) {
                        selectedTab = item
                        logD("select Position = ${tabTitles.indexOf(selectedTab)}")

                        // indexOf returns the first match, so the index resolves through the title
                        // text rather than through the adapter position.
                        selectedTabIndex = tabTitles.indexOf(selectedTab)

                        if (selectedTabIndex >= 0) {
                            // Because titles and groups share indices, this picks the group behind
                            // the clicked tab. The banner comes from that group's first content,
                            // the same content the product list reads.
                            val cornerGroup = this@DisplayHolderGs099.cornerGroups[if (selectedTabIndex < 0) 0 else selectedTabIndex].cornerGroupList
                            val cornerGroupItem = cornerGroup.cornerContentList[0]
                            val bannerList = cornerGroupItem.detailList

                            bindBanner(bannerList, analytic, cate, ref, headerTitle, headerColor, headerSubTitle, position)
                            refreshProducts()
                        }

                        // Each tab binder compares its title against selectedTab, so a full
                        // refresh restyles both the old tab and the new tab.
                        tabAdapter.notifyDataSetChanged()
                    }
                }
            }
        )

        binding.rvTab.run {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
            adapter = tabAdapter
            // removeItemDecorationAt throws when no decoration exists yet, as on the first bind.
            // Removing before adding keeps exactly one 6dp spacer across rebinds instead of
            // stacking them.
            kotlin.runCatching { removeItemDecorationAt(0) }

            addItemDecoration(EmptyItemDecoration(dpToPx(6f), true))
        }
        tabAdapter.submitList(tabTitles)

        // The tab strip is shown only for two or more tabs. A single group still shows its banner
        // and products, just without tabs.
        if (tabTitles.size > 1) {
            binding.nshTab.visible()
        } else {
            binding.nshTab.gone()
        }

        // Until a tab is clicked, selectedTabIndex is -1 and this clamps to group 0. If the filtered
        // cornerGroups is empty, nothing more is bound; otherwise the group is expected to have a
        // first content.
        val currentCornerGroupItem = this@DisplayHolderGs099.cornerGroups.getOrNull(if (selectedTabIndex < 0) 0 else selectedTabIndex)?.cornerGroupList ?: return
        val currentCornerGroup = currentCornerGroupItem.cornerContentList[0]
        val currentBannerList = currentCornerGroup.detailList
        bindBanner(currentBannerList, analytic, cate, ref, headerTitle, headerColor, headerSubTitle, position)

        // The product row receives the filtered groups, so its indices line up with tabTitles as
        // well.
        setupProducts(this@DisplayHolderGs099.cornerGroups, cate, ref, analytic, headerTitle, headerSubTitle, headerColor, position)
    }

    fun setupProducts(
        cornerData: List<CornerGroupListModel>,
        cate: String?,
        ref: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        headerTitle: String?,
        headerSubTitle: String?,
        headerColor: String?,
        position: Int
    ) {
        // The item binder captures cornerData, the header values and the corner position from this
        // call. It reads the selection fields only when clicked.
        productAdapter = BasicListAdapter(
            { layoutInflater, _, _ ->
                ProductGs099Binding.inflate(layoutInflater, null, false)
            },
            { item, index ->
                    val binding = this
                val imgParams = binding.ivProduct.layoutParams
                val context = binding.root.context
                // The screen width is taken in dp. The computed size is converted back to px for
                // both sides, so the image is always square.
                val screenWidth = Utils.pxToDp(context, Utils.getScreenWidth(context))
                // 이미지 크기를 여백을 뺀 화면 너비의 1/3로 맞춤
                val imageSize = (screenWidth - context.dpToPx(20f)) / 3
                imgParams.width = context.dpToPx(imageSize.toFloat())
                imgParams.height = context.dpToPx(imageSize.toFloat())
                binding.ivProduct.layoutParams = imgParams
                binding.ivProduct.requestLayout()

                binding.ivProduct.loadImage(item.basicExtUrl)
                binding.tvBrandName.text = item.brandNm
                binding.tvProductName.text = item.prdNm
                // The price is formatted in won without the flag and passed through appendTilde
                // together with the product type code.
                binding.tvPrice.text = Utils.appendTilde(Utils.formatWon(item.selPrc, false), item.prdTypCd)
                val percent = Utils.parseIntSafe(item.dscRt)
                // The discount badge is hidden when the parsed rate is 0. Otherwise it shows the
                // rate with a "%" suffix.
                if (percent == 0) {
                    binding.tvPercent.visibility = View.GONE
                } else {
                    binding.tvPercent.visibility = View.VISIBLE
                    TextPrefixBinder.bindPrefixedText(percent, "%", binding.tvPercent)
                }

                try {
                    // An empty score and the literal strings "0" and "0.0" all count as "no
                    // reviews" and hide the review text.
                    if (item.evalPnt.isEmpty() || item.evalPnt == "0" || item.evalPnt == "0.0") {
                        binding.tvReview.visibility = View.GONE
                    } else {
                        val reviewCnt = Utils.formatWonLong(item.evalPntCnt.toLong(), false)
                        // A non-numeric score or count throws here. The catch below then hides
                        // the review text and reports the error.
                        binding.tvReview.text = "$${item.evalPnt.toDouble()} (${reviewCnt})"
                        binding.tvReview.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    binding.tvReview.visibility = View.GONE
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log("DisplayVpHolderGs099 review1 exception")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                // Ranking is never shown in this layout.
                binding.tvRanking.visibility = View.GONE

                // A like tap only sends a Wish request carrying the product number to the view
                // model. Nothing in this binder changes the heart image.
                binding.ivLike.setOnClickListener {
                    val param = Wish(item.prdNo)
                    mainViewModel.putWishesResponse(param)
                }

                // The web view opens before tagging, so an analytics failure below does not block
                // navigation.
                binding.clProduct.setOnSingleClickListener {
                    val targetGa = Utils.getGnbPageType(cate)
                    val context = binding.clProduct.context
                    Utils.startWebViewWithRef(context, item.prdDtlUrl, headerColor, headerSubTitle, dataStoreViewModel, targetGa, "", this@DisplayHolderGs099.logSource)

                    // The group is resolved at click time from the current selection, because
                    // refreshProducts swaps lists inside this same adapter.
                    val cornerGroup = cornerData[selectedTabIndex.let { if (it < 0) 0 else it }].cornerGroupList
                    val cornerGroupItem = cornerGroup.cornerContentList[0]
                    val contentTypeCodeItem = cornerGroupItem.detailList.firstOrNull { it.contsTypCd == "07" }?.planProductList
                    try {
                        // indexOf compares by equality and yields -1 when the item is absent,
                        // which makes the product segment "pd0". Example: the third product on the
                        // second tab gives "<headerColor>_tab2_pd3".
                        val productSequence = (contentTypeCodeItem?.indexOf(item) ?: 0)
                        // An empty header title is sent as null instead of "".
                        val headerTitleValue = headerTitle.takeIf { it != "" }
                        val componentNameValue = binding.clProduct.context.getString(R.string.ga_component_name)
                        val areaCodeValue = "${headerColor}_tab${selectedTabIndex.let { if (it < 0) 0 else it } + 1}_pd${productSequence + 1}"
                        val componentSequenceValue = position + 1
                        val productCodeValue = try {
                            item.prdNo.toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        val productNameValue = item.prdNm
                        // Uses the same clamped index, so before any click the first tab's title
                        // is reported.
                        val tabTitleValue = tabTitles[selectedTabIndex.let { if (it < 0) 0 else it }]
                        val searchKeywordValue = binding.clProduct.context.getString(R.string.ga_search_keyword)
                        Utils.sendGA4LocalDBProductCategoryTagging(firebaseAnalytics, headerTitleValue, componentNameValue, areaCodeValue, componentSequenceValue, productSequence + 1, tabTitleValue, productCodeValue, productNameValue, searchKeywordValue, ref, binding.clProduct.context, dataStoreViewModel, mainViewModel, BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment)
                    } catch (e: Exception) {
                        // Any tagging error is reported with its own label and does not reach the
                        // user.
                        CrashReporter.reportException(e, "DisplayVpHolderGs099_2 FirebaseAnalytics Exception", e)
                    }
                }
            }
        )

        // The initial list comes from the selected group's first content. Before any click, the
        // clamp makes that group 0.
        val cornerGroup = cornerData[selectedTabIndex.let { if (it < 0) 0 else it }].cornerGroupList
        val cornerGroupItem = cornerGroup.cornerContentList[0]
        val contentTypeCodeItem = cornerGroupItem.detailList.firstOrNull { it.contsTypCd == "07" }?.planProductList

        contentTypeCodeItem?.let {
            // At most 15 products are shown. If there is no "07" detail, nothing is submitted and
            // the new adapter stays empty.
            productAdapter.submitList(it.take(15))
        }

        if (productAdapter.itemCount > 1) {
            binding.lvProgress.visibility = View.VISIBLE
        } else {
            binding.lvProgress.visibility = View.GONE
        }

        binding.rvProduct.run {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this.context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
            kotlin.runCatching { removeItemDecorationAt(0) }
            addItemDecoration(EmptyItemDecoration(dpToPx(7f), true))
            adapter = productAdapter
            itemAnimator = null
            // While scrolling with more than three items, the indicator receives the last index
            // and the last fully visible position, so it tracks how far the row has been scrolled.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    if (productAdapter.itemCount > 3) {
                        binding.lvProgress.visible()
                        recyclerView.layoutManager?.let { layoutManager ->
                            val wishMax = (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                            binding.lvProgress.setSelection(productAdapter.itemCount - 1, wishMax)
                        }
                    } else {
                        binding.lvProgress.gone()
                    }
                }
            })
        }
        // Resets the indicator to the start for the new list, whose size is itemCount.
        binding.lvProgress.setSelection(productAdapter.itemCount, 0)

        // This final check overrides the earlier visibility choice: the indicator appears only for
        // four or more products.
        if (productAdapter.itemCount > 3) {
            binding.lvProgress.visible()
        } else {
            binding.lvProgress.gone()
        }
    }

    /**
     * Binds the banner from the first detail with type code "15". The title uses textCont, the
     * body uses textCont2, and both use the textCont4 color.
     */
    fun bindBanner(
        bannerContents: List<DetailList>,
        firebaseAnalytics: FirebaseAnalytics?,
        cate: String?,
        ref: String?,
        headerTitle: String?,
        headerColor: String?,
        headerSubTitle: String?,
        position: Int
    ) {
        val ivEmblemImage = binding.ivEmblemImage
        val data = bannerContents.find {
            it.contsTypCd == "15"
        }

        binding.tvBannerTitle.text = data?.textCont.toSafe()
        binding.tvBannerContent.text = data?.textCont2.toSafe()
        binding.tvBannerTitle.setTextColor(data?.textCont4.toColorCode().toSafeColor())
        binding.tvBannerContent.setTextColor(data?.textCont4.toColorCode().toSafeColor())

        binding.ivBanner.run {
            data?.let {
                // A fixed color filter is applied to the banner before its image loads. The image,
                // filter and click listener are set only when a "15" detail exists.
                setColorFilter(Color.parseColor("#20A8A8A8"), android.graphics.PorterDuff.Mode.SRC_ATOP)
                loadImage(it.imageUrl)

                setOnSingleClickListener {
                    val targetGa = Utils.getGnbPageType(cate)
                    val context = binding.ivBanner.context
                    // The banner opens its connUrl in the web view and then sends banner tagging.
                    Utils.startWebViewWithRef(context, data.connUrl, headerColor, headerSubTitle, dataStoreViewModel, targetGa, "", this@DisplayHolderGs099.logSource)
                    try {
                        val headerTitleValue = headerTitle.takeIf { it != "" }
                        val componentNameValue = binding.ivBanner.context.getString(R.string.ga_component_name)
                        // The banner always reports as "bn1" on the clamped tab. Example: the
                        // first banner on tab 3 gives "<headerColor>_tab3_bn1".
                        val areaCodeValue = "${headerColor}_tab${selectedTabIndex.let { if (it < 0) 0 else it } + 1}_bn1"
                        val componentSequenceValue = position + 1
                        val bannerIndexValue = 1
                        // A plan number of "0" and an empty description are sent as null.
                        val itemCodeValue = data.planNo.takeIf { "0" != it }
                        val itemNameValue = data.dispDesc.takeIf { "" != it }
                        val tabTitleValue = tabTitles[selectedTabIndex.let { if (it < 0) 0 else it }]
                        val searchKeywordValue = binding.ivBanner.context.getString(R.string.ga_search_keyword)
                        Utils.sendGA4LocalDBBannerTagging(firebaseAnalytics, headerTitleValue, componentNameValue, areaCodeValue, componentSequenceValue, bannerIndexValue, tabTitleValue, itemCodeValue, itemNameValue, searchKeywordValue, ref, binding.ivBanner.context, dataStoreViewModel, mainViewModel, BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment)
                    } catch (e: Exception) {
                        CrashReporter.reportException(e, "DisplayVpHolderGs099_1 FirebaseAnalytics Exception", e)
                    }
                }
            }
        }

        ivEmblemImage.run {
            data?.let { bannerItem ->
                if (bannerItem.imgAlt.isEmpty()) {
                    visibility = View.GONE
                } else {
                    // Posting waits for layout, so the banner's measuredHeight is known when the
                    // emblem is sized.
                    post {
                        setGlideImageFitCenterResize(bannerItem.imgAlt) { width, height ->
                            // 엠블럼 높이를 배너 높이에 비례(225 중 28)하게 맞추고 원본 비율 유지
                            val bannerHeight = binding.ivBanner.measuredHeight
                            // The emblem takes 28/225 of the banner height, and the ratio of the
                            // two dp conversions cancels the density. Example: a 450px banner
                            // gives a 56px emblem, and a 200×100 image then becomes 112px wide.
                            val emblemHeight = bannerHeight * (Utils.dpToPxFloat(context, 28f) / Utils.dpToPxFloat(context, 225f))
                            layoutParams.width = (width.toFloat() / height * emblemHeight).toInt()
                            layoutParams.height = emblemHeight.toInt()
                            requestLayout()
                        }
                    }
                    // The emblem is made visible right away. Its size is adjusted later, once the
                    // image callback fires.
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Swaps the product list of the existing adapter to the selected group, limited to 15
     * products. If the group has no "07" detail, a null list is submitted.
     */
    fun refreshProducts() {
        val cornerGroupData = cornerGroups[selectedTabIndex.let { if (it < 0) 0 else it }]
        val cornerGroupItem = cornerGroupData.cornerGroupList.cornerContentList[0]
        val cornerItem = cornerGroupItem.detailList.find {
            it.contsTypCd == "07"
        }

        val productList = cornerItem?.planProductList
        logD("tabClick")
        productAdapter.submitList(productList?.take(15))

        // Here the indicator appears for three or more products, counted before the 15-item cap.
        if ((productList?.size ?: 0) >= 3) {
            binding.lvProgress.visible()
        } else {
            binding.lvProgress.gone()
        }

        binding.lvProgress.setSelection(productAdapter.itemCount, 0)
    }

    /**
     * This holder draws no highlight state.
     */
    override fun setHighlighted(highlighted: Boolean) {
    }
}
