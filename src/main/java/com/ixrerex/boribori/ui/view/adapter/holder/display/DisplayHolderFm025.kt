/*
 * Renders a best-selling product section: on bind it picks one of four brand/category lists held
 * by the application object, and a category index and sort label from shared SingletonData fields,
 * according to the group code. When the chosen category has no product list yet, it asks
 * MainViewModel for one instead, using an all-categories or a per-category request and a numeric
 * code from getSortCode. Otherwise it lays the products out two per row, inflating one
 * double-product layout per row through addProductRow. Each product slot binds image, brand, name,
 * price and discount, a wish button, and a click that opens the product page and then sends an
 * analytics event. bindItem must run before getSortCode or any click handler, because both read
 * the context it stores.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.BestSellingBrandInfoList
import com.ixrerex.boribori.data.model.BestSellingProductListModel
import com.ixrerex.boribori.data.model.Hits
import com.ixrerex.boribori.data.model.Source
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ItemHolderFm025Binding
import com.ixrerex.boribori.databinding.LayoutProductDoubleBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * Keeps the selection state of the latest bind in its fields. The view model issues product
 * requests and wish updates, while dataStoreViewModel and referrer are only passed on to page
 * opening and analytics.
 */
@Suppress("UNCHECKED_CAST")
class DisplayHolderFm025(
    private val itemBinding: ItemHolderFm025Binding,
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel?,
    private val referrer: String?
) : BaseViewHolder<BestSellingProductListModel>(itemBinding) {
    /**
     * Set at the start of bindItem; reading a lateinit property before that throws
     * UninitializedPropertyAccessException, so getSortCode and the click handlers depend on a
     * prior bind.
     */
    private lateinit var bindContext: Context
    /**
     * Re-read from the application object on every bind; a null or empty list hides the whole
     * section and sends no request.
     */
    private var brandInfoList: java.util.ArrayList<BestSellingBrandInfoList>? = null
    /**
     * Used as the same position in both brandInfoList and the default category list, so the two
     * lists are read as aligned by index.
     */
    private var categoryIndex = 0
    private var sortOrder = 0
    /**
     * Only reassigned for group 28679; for the other groups it keeps whatever an earlier bind
     * left.
     */
    private var selectedIndex = 0
    /**
     * Rebuilt on every bind with five fixed labels, so valid indices for selectedIndex are 0
     * through 4.
     */
    private var priceRanges: java.util.ArrayList<String> = ArrayList()
    /**
     * Copied from SingletonData on each bind; getSortCode turns it into the numeric code sent with
     * every product request.
     */
    private var sortType: String = ""
    private var selectedCategory: String = ""
    /**
     * Only set for group 28679 and only sent with the gift requests.
     */
    private var selectedPrice: String = ""
    private var groupCode: String? = ""
    /**
     * The four groups differ only in which application list and SingletonData fields they read and
     * which view model request they call. If the entry at categoryIndex has a null detailList, no
     * rows are drawn in this pass: a request is sent and the section is still made visible. The
     * position and cornerName arguments reach only the analytics call inside addProductRow.
     */
    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<BestSellingProductListModel>,
        item: BestSellingProductListModel,
        position: Int,
        size: Int,
        groupCode: String?,
        cornerName: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        bindContext = context
        this.groupCode = groupCode
        // Reset before the when so the 28679 branch always indexes this five-entry list;
        // SingletonData.maxCount must therefore lie in 0..4.
        priceRanges = arrayListOf<String>("전체", "~3만원", "3~5만원", "5~10만원", "10만원~")
        val defaultCategoryList = BoriApplication.instance?.getGroupCategoryList2()
        when (groupCode) {
            "28708" -> {
                brandInfoList = BoriApplication.instance?.bestSellingBrandsSecond
                categoryIndex = SingletonData.listCount
                sortOrder = SingletonData.totalCount
                sortType = SingletonData.recommendLabel
            }

            "28680" -> {
                brandInfoList = BoriApplication.instance?.bestSellingBrandsAlt
                categoryIndex = SingletonData.groupCount
                sortOrder = SingletonData.rows
                sortType = SingletonData.popularLabel
            }

            "28679" -> {
                brandInfoList = BoriApplication.instance?.bestSellingBrandsThird
                categoryIndex = SingletonData.itemCount
                sortOrder = SingletonData.columns
                sortType = SingletonData.priceLabel
                selectedIndex = SingletonData.maxCount
                // For example, selectedIndex 2 gives the third entry of priceRanges as the price
                // filter.
                selectedPrice = priceRanges.get(selectedIndex)
            }

            else -> {
                // Any other group code, including null, uses the default best-selling list and its
                // SingletonData fields.
                brandInfoList = BoriApplication.instance?.bestSellingBrands
                categoryIndex = SingletonData.gridSize
                sortOrder = SingletonData.spanCount
                sortType = SingletonData.rankLabel
            }
        }
        if (brandInfoList != null && brandInfoList!!.isNotEmpty()) {
            // A null detailList means there are no products to draw for this category yet, so a
            // request is sent instead of building rows.
            if (brandInfoList!![categoryIndex].detailList == null) {
                val firstCategoryItem = defaultCategoryList?.get(categoryIndex)
                val firstCategoryCode = firstCategoryItem?.groupCode
                // An empty code on the category entry selects the all-categories request; only the
                // gift request also carries selectedPrice. A null entry or null code falls to the
                // else branch, where the let blocks then skip the request entirely.
                if (firstCategoryCode == "") {
                    when (groupCode) {
                        "28708" -> mainViewModel.fetchAllBestSellingLuxuryProductFm025Response(getSortCode())
                        "28680" -> mainViewModel.fetchAllBestSellingOutletProductFm025Response(getSortCode())
                        "28679" -> mainViewModel.fetchAllBestSellingGiftProductFm025Response(
                            getSortCode(),
                            selectedPrice
                        )

                        else -> mainViewModel.fetchAllBestSellingProductFm025Response(getSortCode())
                    }
                } else {
                    // Each branch records the category code in selectedCategory before requesting
                    // that category's products with the current sort code.
                    when (groupCode) {
                        "28708" -> {
                            defaultCategoryList?.get(categoryIndex)?.groupCode?.let {
                                selectedCategory = it
                                mainViewModel.fetchBestSellingLuxuryProductFm025Response(
                                    it, getSortCode()
                                )
                            }
                        }

                        "28680" -> {
                            defaultCategoryList?.get(categoryIndex)?.groupCode?.let {
                                selectedCategory = it
                                mainViewModel.fetchBestSellingOutletProductFm025Response(
                                    it, getSortCode()
                                )
                            }
                        }

                        "28679" ->
                            {
                                defaultCategoryList?.get(categoryIndex)?.groupCode?.let {
                                    selectedCategory = it
                                    mainViewModel.fetchBestSellingGiftProductFm025Response(
                                        it, getSortCode(), selectedPrice
                                    )
                                }
                            }

                        else ->
                            {
                                defaultCategoryList?.get(categoryIndex)?.groupCode?.let {
                                    selectedCategory = it
                                    mainViewModel.fetchBestSellingProductFm025Response(
                                        it, getSortCode()
                                    )
                                }
                            }
                    }
                }
                // Made visible even though no rows were added to llProduct in this path.
                itemBinding.llFm025.visibility = View.VISIBLE
            } else {
                val title = item.title
                val itemCornerName = item.cornerName
                val itemCornerDesc = item.cornerDesc
                val categoryTitleList = brandInfoList!![categoryIndex].detailList
                // Rows from a previous bind are removed so new rows are not stacked on old ones;
                // after this the count is zero, so the next block runs on every bind that reaches
                // here.
                if (itemBinding.llProduct.childCount > 0) {
                    itemBinding.llProduct.removeAllViews()
                }
                if (itemBinding.llProduct.childCount <= 0) {
                    val categoryTitle = defaultCategoryList?.get(categoryIndex)?.groupTitle
                    // Products are grouped by PRODUCT_SPAN; itemOffset is the index of a row's
                    // first product, so row 2 starts at 4 and its two slots are reported to
                    // analytics as 5 and 6.
                    val result = Utils.chunkList(categoryTitleList.orEmpty(), PRODUCT_SPAN)
                    result.forEachIndexed { rIdx, rowList ->
                        val itemOffset = rIdx * PRODUCT_SPAN
                        addProductRow(
                            rowList, result.size, rIdx, itemOffset, firebaseAnalytics,
                            groupCode, cornerName, position, title, itemCornerName,
                            itemCornerDesc, categoryTitle
                        )
                    }
                }
                itemBinding.llFm025.visibility = View.VISIBLE
            }
        } else {
            // A missing or empty brand list hides the section and skips both drawing and fetching.
            itemBinding.llFm025.visibility = View.GONE
        }
    }

    /**
     * Inflates one two-slot row, fills slot 1 from items[0] and slot 2 from items[1], and appends
     * it to llProduct; entries past the second are not bound. row is the total number of rows and
     * r this row's index, both handed to createConstraintParams; c is the index of the row's first
     * product. The title, corner, category and tag values are only forwarded to the page-opening
     * and analytics calls.
     */
    fun addProductRow(
        items: List<Hits?>,
        row: Int,
        r: Int,
        c: Int,
        firebaseAnalytics: FirebaseAnalytics?,
        groupCode: String?,
        tag: String?,
        position: Int,
        title: String?,
        cornerName: String?,
        cornerDesc: String?,
        categoryTitle: String?,
    ) {
        // Inflated without a parent; the row is attached only at the end, after its layout params
        // are set.
        val productBinding = LayoutProductDoubleBinding
            .inflate(itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

        items.forEachIndexed { innerIdx, hit ->
            val itemSource: Source? = hit?.source

            // A null hit still reaches its branch, leaving the slot's texts null and its image
            // unloaded.
            when (innerIdx) {
                0 -> {
                    itemSource?.appPrdImgUrl?.let { productBinding.ivProduct1.loadImage(it) }
                    productBinding.tvBrandName1.text = itemSource?.brandNm
                    productBinding.tvProductName1.text = itemSource?.prdNm
                    // A missing price is formatted as 0.
                    val price =
                        Utils.formatWonLong(itemSource?.selPrc ?: 0L, false)
                    val tildePrice =
                        itemSource?.prdTypCd ?: itemSource?.prdTypCd ?: ""
                    productBinding.tvPrice1.text = Utils.appendTilde(price, tildePrice)
                    // A rate of 0 hides the discount label; any other value is shown with a %
                    // suffix.
                    val rate = Utils.parseIntSafe(itemSource?.totRateApp)
                    if (rate == 0) {
                        productBinding.tvPercent1.visibility = View.GONE
                    } else {
                        productBinding.tvPercent1.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(
                            rate, "%", productBinding.tvPercent1
                        )
                    }
                    // Review, divider and shipping views are always hidden in this section.
                    productBinding.tvReview1.visibility = View.GONE
                    productBinding.viewLine1.visibility = View.GONE
                    productBinding.tvShippingPrice1.visibility = View.GONE
                    // Sends a wish request with the product number; a null source makes the tap do
                    // nothing.
                    productBinding.ivLike1.setOnClickListener {
                        itemSource?.let {
                            mainViewModel.putWishesResponse(
                                Wish(
                                    it.prdNo
                                )
                            )
                        }
                    }
                    // Opens the product detail page first and only then tags the click, so a
                    // tagging failure cannot keep the page from opening.
                    productBinding.clProduct1.setOnSingleClickListener {
                        var linkUrl = itemSource?.appPrdDtlUrl
                        var catNo = Utils.getGnbPageType(groupCode)
                        Utils.startWebViewWithRef(
                            bindContext,
                            linkUrl,
                            cornerDesc,
                            cornerName,
                            dataStoreViewModel,
                            catNo,
                            "",
                            referrer
                        )
                        // Any exception from tagging is reported to CrashReporter instead of
                        // escaping the click handler.
                        try {
                            var prdNo = ""
                            try {
                                // A null product number becomes the text "null" here, because
                                // toString on a null Kotlin reference returns that text.
                                prdNo = itemSource?.prdNo.toString()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // An empty title is sent as null. position+1 and c+1 are 1-based; for
                            // example position 0 and c 4 give 1 and 5.
                            Utils.sendGA4LocalDBProductCategoryTagging(
                                firebaseAnalytics,
                                title.takeIf { it != "" },
                                bindContext.getString(R.string.i2),
                                cornerDesc,
                                (position + 1),
                                (c + 1),
                                categoryTitle,
                                prdNo,
                                itemSource?.prdNm,
                                bindContext.getString(R.string.w1),
                                tag, bindContext,
                                dataStoreViewModel,
                                mainViewModel,
                                BoriApplication.instance.linkKey,
                                BoriApplication.instance.environment
                            )
                        } catch (e: Exception) {
                            CrashReporter.reportException(
                                e,
                                "DisplayHolderFm025_1 FirebaseAnalytics Exception",
                                e
                            )
                        }
                    }
                }

                // Mirrors slot 1 but binds the second views, reports slot c+2 and uses its own
                // crash message.
                1 -> {
                    itemSource?.appPrdImgUrl?.let {
                        productBinding.ivProduct2.loadImage(it)
                    }
                    productBinding.tvBrandName2.text = itemSource?.brandNm
                    productBinding.tvProductName2.text = itemSource?.prdNm
                    val price =
                        Utils.formatWonLong(itemSource?.selPrc ?: 0L, false)
                    val tildePrice =
                        itemSource?.prdTypCd ?: itemSource?.prdTypCd ?: ""
                    productBinding.tvPrice2.text = Utils.appendTilde(price, tildePrice)
                    val rate = Utils.parseIntSafe(itemSource?.totRateApp)
                    if (rate == 0) {
                        productBinding.tvPercent2.visibility = View.GONE
                    } else {
                        productBinding.tvPercent2.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(
                            rate, "%", productBinding.tvPercent2
                        )
                    }
                    TextPrefixBinder.bindPrefixedText(
                        Utils.parseIntSafe(itemSource?.totRateApp),
                        "%",
                        productBinding.tvPercent2
                    )
                    productBinding.tvReview2.visibility = View.GONE
                    productBinding.viewLine2.visibility = View.GONE
                    productBinding.tvShippingPrice2.visibility = View.GONE
                    productBinding.ivLike2.setOnClickListener {
                        itemSource?.let {
                            mainViewModel.putWishesResponse(
                                Wish(
                                    it.prdNo
                                )
                            )
                        }
                    }
                    productBinding.clProduct2.setOnSingleClickListener {
                        var linkUrl = itemSource?.appPrdDtlUrl
                        var catNo = Utils.getGnbPageType(groupCode)
                        Utils.startWebViewWithRef(
                            bindContext,
                            linkUrl,
                            cornerDesc,
                            cornerName,
                            dataStoreViewModel,
                            catNo,
                            "",
                            referrer
                        )
                        try {
                            var prdNo = ""
                            try {
                                prdNo = itemSource?.prdNo.toString()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // c+2 because this product follows the slot-1 product of the same row.
                            Utils.sendGA4LocalDBProductCategoryTagging(
                                firebaseAnalytics,
                                title.takeIf { it != "" },
                                bindContext.getString(R.string.i2),
                                cornerDesc,
                                (position + 1),
                                (c + 2),
                                categoryTitle,
                                prdNo,
                                itemSource?.prdNm,
                                bindContext.getString(R.string.w1),
                                tag, bindContext,
                                dataStoreViewModel,
                                mainViewModel,
                                BoriApplication.instance.linkKey,
                                BoriApplication.instance.environment
                            )
                        } catch (e: Exception) {
                            CrashReporter.reportException(
                                e,
                                "DisplayHolderFm025_2 FirebaseAnalytics Exception",
                                e
                            )
                        }
                    }
                }
            }
        }

        // Both dimensions match the parent; the total row count and this row's index are passed
        // along with the two float values.
        val layoutParams = Utils.createConstraintParams(bindContext, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, row, r, 0F, 30F)
        productBinding.llProductLayout.layoutParams = layoutParams
        // With a single product the second slot is made INVISIBLE rather than GONE, so it still
        // takes up its space in the row.
        if (items.size < 2) {
            productBinding.clProduct2.visibility = View.INVISIBLE
        }
        // Rows are appended in call order, so the loop order in bindItem is the child order in
        // llProduct.
        itemBinding.llProduct.addView(productBinding.root)
    }

    /**
     * Highlighting has no effect for this holder.
     */
    override fun setHighlighted(isHighlight: Boolean) {
    }

    // Maps the selected sort label to the sort code used by the product requests.
    fun getSortCode(): Int {
        bindContext.getString(R.string.e)
        // Compares sortType against string resources in a fixed order and returns the code of the
        // first match; a label matching none of them gives 0.
        return if (sortType == bindContext.getString(R.string.Q2))
            12
        else if (sortType == bindContext.getString(R.string.s1))
            3
        else if (sortType == bindContext.getString(R.string.S0))
            4
        else if (sortType == bindContext.getString(R.string.p0))
            5
        else if (sortType == bindContext.getString(R.string.h1))
            6
        else if (sortType == bindContext.getString(R.string.i1))
            2
        else
            0
    }

    companion object {
        /**
         * Products per row, matching the two slots of the double layout; addProductRow binds
         * nothing past this count.
         */
        private const val PRODUCT_SPAN = 2
    }

    /**
     * Callback for a sort choice, carrying the chosen sort method together with the price range
     * labels, the category and the selected price.
     */
    interface OnFm025SortClickListener {
        fun onSortSelected(
            sortMethod: String,
            priceRanges: java.util.ArrayList<String?>,
            category: String,
            selectedPrice: String
        )
    }
}
