/*
 * Binds one display section: a header, a horizontal strip of round sub-tabs and a horizontal strip
 * of product cards stacked two per column. bindItem copies the section data into fields and
 * rebuilds the product adapter on every bind. The tab adapter is created once per holder and only
 * refreshed after that. Which tab looks selected is read from the prevSelectTab lookup, keyed by
 * tabGroupKey and groupIndex, and a tab tap is passed up through onGS1121TabClick. Product cards
 * open the product page and send analytics built from the current tab index, section description
 * and list position, so bindItem must run before any card is bound or tapped.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.GS112DataModel
import com.ixrerex.boribori.data.model.Hits
import com.ixrerex.boribori.databinding.ItemHolderGs112Binding
import com.ixrerex.boribori.databinding.LayoutRoundSubTabBinding
import com.ixrerex.boribori.databinding.ProductGs112Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.ClickInterface
import com.ixrerex.boribori.util.EmptyItemDecoration
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.adapter.BasicListAdapter
import com.ixderex.common.ext.dpToPx
import com.ixderex.common.utils.Util
import java.lang.ref.WeakReference

/**
 * View holder for a GS112 section. The callbacks carry like taps and tab taps out to the owner,
 * and prevSelectTab is called again on every tab bind and tap, so it should return the current
 * saved selections.
 */
class DisplayHolderGs112(
    private var binding: ItemHolderGs112Binding,
    private var mainViewModel: MainViewModel,
    private var activityMainViewmodel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel,
    private val listFragment: WeakReference<ListFragment>,
    private var onLikeClickListener: ClickInterface.OnLikeClickListener,
    private var onGS1121TabClick: (Triple<Int, String, String>, String) -> Unit,
    private var prevSelectTab: () -> Map<Pair<String, Int>, String>,
    private val trackingSource: String?,
) : BaseViewHolder<GS112DataModel>(binding) {

    // 탭 스크롤 위치 데이터 클래스
    data class TabScrollState(
        val position: Int,
        val offset: Int
    )

    /**
     * Set at the start of each bindItem. bindProduct, the tab styling and every click listener
     * read it, so none of them may run before the first bind.
     */
    lateinit var context: Context

    /**
     * Rebuilt on every bindItem; each list entry is one column holding up to two products.
     */
    private lateinit var productAdapter: BasicListAdapter<List<Hits>, ProductGs112Binding>
    /**
     * Created once per holder and reused across rebinds, so its binder lambda reads the holder's
     * mutable fields each time it runs instead of values fixed at creation.
     */
    private lateinit var tabAdapter: BasicListAdapter<Pair<String, String>, LayoutRoundSubTabBinding>

    /**
     * Adapter position of this section. It is paired with tabGroupKey to look up the saved tab and
     * is sent one-based to analytics.
     */
    var groupIndex = 0

    /**
     * Full product list of the section. Ranks and analytics positions come from an item's index
     * here, not from its column.
     */
    private var products: List<Hits> = emptyList()
    private var tabTitles: List<String> = emptyList()
    /**
     * Stays -1 until a tab is styled as selected or tapped; analytics treats -1 as tab 0.
     */
    private var selectedTabIndex: Int = -1
    var productId: String = ""
    var headerTitle: String = ""
    var sectionName: String? = ""
    var trackingLabel: String? = ""
    /**
     * Value of the tab last styled selected or tapped. While it is empty and nothing is saved, the
     * tab binder gives the selected style to any tab it binds.
     */
    var selectedTabValue: String = ""
    private var savedTabPosition: Int = -1
    private var savedTabOffset: Int = 0
    private var isTabScrollRestored: Boolean = false


    override fun bindItem(
        context: Context, items: List<GS112DataModel>, item: GS112DataModel,
        position: Int, subPosition: Int, source: String?, link: String?,
        analytics: FirebaseAnalytics?
    ) {
        this.context = context
        this.analytics = analytics
        // Used as the category id for the header and for analytics; an empty title is sent to
        // analytics as null.
        productId = item.title.orEmpty() // 카테고리 ID

        headerTitle = item.cornerName.orEmpty()

        sectionName = item.cornerDesc

        val headerBinding = binding.incHeader
        Utils.bindHeaderTitle(context, productId, headerBinding, item.cornerMoreUrl, false, trackingSource)

        groupIndex = position

        products = item.products //베스트 브랜드 이미지 리스트 Hits (썸네일, 브랜드, 이름)

        // Must be set before the tab adapter is refreshed below, because the tab binder uses it
        // for the saved-selection lookup.
        tabGroupKey = item.gs112PrdGroupCd

        // 베스트 브랜드 이미지 리스트
        productAdapter = BasicListAdapter(
            ProductGs112Binding::inflate,
            { products, _ ->
                products.forEachIndexed { index, product ->
                    try {
                        // products here is the column's chunk and not the field, so index is 0 or
                        // 1 and the size tells bindProduct whether a bottom card exists. A failure
                        // on one product is printed, and the other card in the column still binds.
                        bindProduct(this, product, index, products.size)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )

        // Caps the strip at 18 products paired into columns of two. For example, 7 products give
        // columns of 2, 2, 2 and 1, and the last column hides its bottom card.
        val products2dList = item.products.take(18).chunked(2)

        productAdapter.submitList(products2dList) // 베스트 브랜드 이미지 2줄로 고정

        binding.rvProduct.apply {

            itemAnimator = null

            // Drops the decoration added on a previous bind so spacing doesn't stack when the view
            // is recycled. On a first bind there is none, and runCatching swallows the failure.
            runCatching { removeItemDecorationAt(0) }

            val spaceRes = dpToPx(6f)
            addItemDecoration(EmptyItemDecoration(spaceRes, applyRight = true))

            adapter = productAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }

        // 베스트 브랜드 타이틀 탭 Bind
        if (!::tabAdapter.isInitialized) {
            // Only the first bind builds the tab adapter and sets up its RecyclerView; later binds
            // take the else branch and just refresh.
            tabAdapter = BasicListAdapter(
                LayoutRoundSubTabBinding::inflate,
                { item, _ ->
                    tvTab.text = item.first
                    // 저장된 선택 탭이 아니면 미선택 스타일, 저장된 탭이 없으면 첫 번째 탭을 선택 스타일로 표시
                    if ((!prevSelectTab()[tabGroupKey to groupIndex].isNullOrEmpty() || selectedTabValue.isNotEmpty()) &&
                        prevSelectTab()[tabGroupKey to groupIndex] != item.second &&
                        !(prevSelectTab()[tabGroupKey to groupIndex].isNullOrEmpty() && tabAdapter.getPosition(item) == 0)
                    ) {
                        // A tab gets the normal style when some selection exists (a saved value or
                        // selectedTabValue), the tab is not the saved one, and it is not position
                        // 0 with nothing saved. With nothing saved, position 0 is always selected,
                        // and once it sets selectedTabValue, later tabs fall to normal. With saved
                        // value B, only the tab whose value is B is selected.
                        tvTab.apply {
                            includeFontPadding = false
                            setTypeface(ResourcesCompat.getFont(context, R.font.sub_tab_font))

                            setTextColor(ContextCompat.getColor(context, R.color.sub_tab_text_normal))
                            setBackgroundResource(R.drawable.bg_sub_tab_normal)
                        }
                    } else {
                        tvTab.apply {
                            includeFontPadding = false
                            setTypeface(ResourcesCompat.getFont(context, R.font.sub_tab_font))

                            setTextColor(ContextCompat.getColor(context, R.color.sub_tab_text_selected))
                            setBackgroundResource(R.drawable.bg_sub_tab_selected)

                            // Recorded during styling, so product analytics and the tap guard know
                            // the current tab even if the user never taps.
                            selectedTabIndex = tabAdapter.getPosition(item) // 현재 선택된 탭 인덱스
                            selectedTabValue = item.second
                        }
                    }


                    tvTab.setOnSingleClickListener {
                        // Taps on the tab that is already saved or selected do nothing, so the
                        // callback fires only when the tab changes.
                        if (prevSelectTab()[tabGroupKey to groupIndex] != item.second && selectedTabValue != item.second) {
                            selectedTabValue = item.second

                            selectedTabIndex = tabAdapter.getPosition(item) // 현재 선택된 탭 인덱스

                            val labelDesc = Triple(groupIndex, item.second, item.first)
                            // Passes the section position, tab value and tab title, plus the group
                            // key, to the owner.
                            onGS1121TabClick(labelDesc, tabGroupKey)
                            // Rebinds every tab, so the old tab loses its selected style and the
                            // selection is worked out again.
                            tabAdapter.notifyDataSetChanged()
                        }
                    }
                }
            )

            binding.rvTab.apply {
                itemAnimator = null

                // Same stacking guard as the product strip.
                runCatching { removeItemDecorationAt(0) }

                val spaceRes = dpToPx(6f)
                addItemDecoration(EmptyItemDecoration(spaceRes, applyRight = true))

                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = tabAdapter
            }
        } else {
            // Restyles the existing tabs, whose look depends on holder fields this bind may have
            // changed.
            tabAdapter.notifyDataSetChanged()
        }
        // Submitted on every bind, once the adapter exists.
        tabAdapter.submitList(item.tabList)
    }

    @SuppressLint("SetTextI18n")
    fun bindProduct(binding: ProductGs112Binding, hits: Hits, position: Int, sizeList: Int) {
        // position is the card's slot within its column: 0 is the top card, 1 the bottom, and any
        // other value binds nothing.
        when (position) {
            0 -> {
                binding.clProduct1.visibility = View.VISIBLE
                // Width comes from the system display metrics, not from this context. On a 1080 px
                // screen at 3x density, 42 dp is 126 px: (1080 - 126) / 3 = 318, minus 17 gives a
                // 301 px square. The dim overlay gets the same size, so it covers the image
                // exactly.
                val widthDisplay = Resources.getSystem().getDisplayMetrics().widthPixels
                val marginValue = Util.changeDPtoPx(context, 42)
                val itemWidth = (widthDisplay - marginValue) / 3 - 17

                binding.ivProduct1.apply {
                    val params = layoutParams
                    params.width = itemWidth
                    params.height = itemWidth
                    layoutParams = params
                }

                binding.ivDim1.apply {
                    val params = layoutParams
                    params.width = itemWidth
                    params.height = itemWidth
                    layoutParams = params
                }

                hits.source?.appPrdImgUrl?.let {
                    binding.ivProduct1.loadImage(it)
                }
                binding.tvBrandName1.text = hits.source?.brandNm
                binding.tvProductName1.text = hits.source?.prdNm
                // A null price leaves the text empty.
                binding.tvPrice1.text = hits.source?.selPrc?.let { Utils.formatWonLong(it, false) }
                val discount = Utils.parseIntSafe(hits.source?.totRateApp)
                // The discount shows only when the parsed rate is nonzero and the price is not
                // exactly 0; a null price still shows it. For example, rate "15" with price 12000
                // shows 15 with a % suffix, while price 0 hides it.
                if (discount != 0 && (hits.source?.selPrc == 0L) != true) {
                    TextPrefixBinder.bindPrefixedText(Utils.parseIntSafe(discount.toString()),
                        "%", binding.tvPercent1)
                    binding.tvPercent1.visibility = View.VISIBLE
                } else binding.tvPercent1.visibility = View.GONE

                bindRanking(hits, binding.tvRanking1)
                binding.ivLike1.setOnClickListener {
                    // The heart toggles only for logged-in members, but the like callback runs
                    // whenever the product number is present.
                    if (Utils.isMemberLoggedIn(dataStoreViewModel)) binding.ivLike1.isSelected = !binding.ivLike1.isSelected
                    hits.source?.prdNo?.let { onLikeClickListener.onLikeBtnClick(it) }
                }

                binding.clProduct1.setOnSingleClickListener {
                    // The product page opens first. The analytics below is wrapped, so a tagging
                    // failure can't undo the navigation that has already started.
                    Utils.startWebActivityWithRef(context, hits.source?.appPrdDtlUrl, "", "", "best", "category", trackingSource)
                    //Firebase item view 클릭시
                    try {
                        // Falls back to tab 0 when no tab has been selected yet.
                        val currentTabIndex = if (selectedTabIndex >= 0) selectedTabIndex else 0
                        val tabValue = tabAdapter.getOriginalItem(currentTabIndex)?.second
                        // The item label joins section, tab and rank. For example, sectionName
                        // best, tab index 1 and the product at list index 4 give best_tab2_pd5. A
                        // null sectionName appears as the text null.
                        Utils.sendGA4LocalDBProductCategoryTagging(
                            analytics,
                            if ("" == productId) null else productId,
                            context.getString(R.string.analytics_category_name),
                            "${sectionName}_tab${currentTabIndex + 1}_pd${products.indexOf(hits) + 1}",
                            groupIndex + 1,
                            products.indexOf(hits) + 1,
                            tabValue,
                            try {
                                hits.source?.prdNo?.toString() ?: ""
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            },
                            hits.source?.prdNm,
                            context.getString(R.string.analytics_product_section_name),
                            trackingLabel,
                            context,
                            dataStoreViewModel,
                            mainViewModel,
                            BoriApplication.instance.linkKey,
                            BoriApplication.instance.environment
                        )
                    } catch (e: Exception) {
                        // Failures are reported instead of rethrown, so a bad tagging call doesn't
                        // crash the tap.
                        CrashReporter.reportException(e, "HolderGS112 FirebaseAnalytics Exception", e)
                    }
                }
            }
            // Same as slot 0, but the image sizing and data binding are applied to the bottom
            // card's views.
            1 -> {
                binding.clProduct2.visibility = View.VISIBLE

                hits.source?.appPrdImgUrl?.let {
                    binding.ivProduct2.loadImage(it)
                }

                val widthDisplay = Resources.getSystem().getDisplayMetrics().widthPixels
                val marginValue = Util.changeDPtoPx(context, 42)
                val itemWidth = (widthDisplay - marginValue) / 3 - 17

                binding.ivProduct2.apply {
                    val params = layoutParams
                    params.width = itemWidth
                    params.height = itemWidth
                    layoutParams = params
                }
                binding.ivDim2.apply {
                    val params = layoutParams
                    params.width = itemWidth
                    params.height = itemWidth
                    layoutParams = params
                }

                binding.tvBrandName2.text = hits.source?.brandNm
                binding.tvProductName2.text = hits.source?.prdNm
                binding.tvPrice2.text = hits.source?.selPrc?.let { Utils.formatWonLong(it, false) }
                val discount = Utils.parseIntSafe(hits.source?.totRateApp)
                if (discount != 0 && (hits.source?.selPrc == 0L) != true) {
                    TextPrefixBinder.bindPrefixedText(Utils.parseIntSafe(discount.toString()),
                        "%", binding.tvPercent2)
                    binding.tvPercent2.visibility = View.VISIBLE
                } else binding.tvPercent2.visibility = View.GONE
                bindRanking(hits, binding.tvRanking2)
                binding.ivLike2.setOnClickListener {
                    if (Utils.isMemberLoggedIn(dataStoreViewModel)) binding.ivLike2.isSelected = !binding.ivLike2.isSelected
                    hits.source?.prdNo?.let { onLikeClickListener.onLikeBtnClick(it) }
                }

                binding.clProduct2.setOnSingleClickListener {
                    Utils.startWebActivityWithRef(context, hits.source?.appPrdDtlUrl, "", "", "best", "category", trackingSource)
                    //Firebase item view 클릭시
                    try {
                        val currentTabIndex = if (selectedTabIndex >= 0) selectedTabIndex else 0
                        val tabValue = tabAdapter.getOriginalItem(currentTabIndex)?.second
                        Utils.sendGA4LocalDBProductCategoryTagging(
                            analytics,
                            if ("" == productId) null else productId,
                            context.getString(R.string.analytics_category_name),
                            "${sectionName}_tab${currentTabIndex + 1}_pd${products.indexOf(hits) + 1}",
                            groupIndex + 1,
                            products.indexOf(hits) + 1,
                            tabValue,
                            try {
                                hits.source?.prdNo?.toString() ?: ""
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            },
                            hits.source?.prdNm,
                            context.getString(R.string.analytics_product_section_name),
                            trackingLabel,
                            context,
                            dataStoreViewModel,
                            mainViewModel,
                            BoriApplication.instance.linkKey,
                            BoriApplication.instance.environment
                        )
                    } catch (e: Exception) {
                        CrashReporter.reportException(e, "HolderGS112 FirebaseAnalytics Exception", e)
                    }
                }
            }
            else -> {
            }
        }

        // A column with one product hides the bottom card, which may still be visible from a
        // recycled two-product column.
        if (sizeList < 2) { //상품 개수가 2개 미만일 경우
            binding.clProduct2.visibility = View.GONE
        }
    }

    fun bindRanking(hits: Hits, tvRanking: TextView) {
        // Rank is the product's one-based index in the full products list. Equal items share the
        // first match's rank, and an item that isn't found would show 0. For example, the bottom
        // card of the third column is list index 5 and shows 6.
        tvRanking.text = products.indexOf(hits).plus(1).toString()
        tvRanking.visibility = View.VISIBLE
    }

    // 탭 관련 데이터를 저장할 변수
    var tabGroupKey: String = ""

    override fun setHighlighted(value: Boolean) {
    }


}
