/*
 * A view holder that shows the "01" product entries of one display block as up to two rows of
 * three product cards. bindItem clears both row containers, sorts the entries by contsTypCd,
 * splits the products into chunks and passes chunk 0 and chunk 1 to bindProductRow. bindProductRow
 * inflates one triple-card row and fills each card's image, names, price and discount badge. It
 * also wires a like tap to MainViewModel.putWishesResponse, and a card tap to a web view launch
 * plus an analytics event. bindProductRow and the click handlers read the context that bindItem
 * stores, so bindItem must run before any row is built.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.DetailDataTabListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.LayoutProductTripleBinding
import com.ixrerex.boribori.databinding.ProductGs043Binding
import com.ixrerex.boribori.databinding.ProductVerticalProductItemBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * The constructor values tabCode, categoryName, pageIndex, dataStore, source and the constructor
 * listCode are read inside the card click handlers, so they describe every card this holder
 * builds.
 */
class DisplayVpHolderGs043(
    private var binding: ProductGs043Binding,
    private var viewModel: MainViewModel,
    private var tabCode: String?,
    private var listCode: String?,
    private var categoryName: String?,
    private var pageIndex: Int,
    private var dataStore: DataStoreViewModel?,
    private val source: String?,
) : BaseViewHolder<DetailDataTabListModel>(binding) {
    /**
     * Assigned at the start of bindItem; bindProductRow and the click handlers read it, so reading
     * it before the first bindItem throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * bindItem renders only while this list holds fewer than six entries, and the shown code never
     * adds to it.
     */
    private var productItemBindings: MutableList<ProductVerticalProductItemBinding> = mutableListOf()
    /**
     * Holds the textCont of the last "05" entry seen by bindItem; it is not reset between binds,
     * so an item without a "05" entry keeps the previous value.
     */
    private var moreUrl: String = ""

    /**
     * @description 한 줄에 출력되는 상품 아이템
     * 3 row
     * @param detailList: List<DetailList>
     * @param llProductRoot: LinearLayout
     * @param categoryCode: String?
     * @param firebaseAnalytics: FirebaseAnalytics?
     * @param listCode: String?
     */
    @SuppressLint("SetTextI18n")
    private fun bindProductRow(detailList: List<DetailList>, llProductRoot: LinearLayout, categoryCode: String?,
                               firebaseAnalytics: FirebaseAnalytics?, listCode: String?, pageIndex: Int,
                               itemIndex: Int, tabName: String
    ){
        // A new row layout is inflated on every call and attached only at the end with addView;
        // bindItem clears the containers first, so rebinding does not stack rows.
        val layoutProductTripleBinding = LayoutProductTripleBinding.inflate(
            itemView.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
        )
        // Offset added to the analytics click position: chunk 0 starts at 0 and any other chunk at
        // 3, so numbering runs on from the first row into the second.
        val listIndex: Int = if (itemIndex == 0) 0 else 3
        // Hides the unused card slots by row size; INVISIBLE keeps their space, so the remaining
        // cards stay in their columns. Sizes above three match no branch here.
        when (detailList.size) {
            0 -> {
                layoutProductTripleBinding.llProductLayout.visibility = View.INVISIBLE
            }
            1 -> {
                layoutProductTripleBinding.clProduct2.maxHeight = 0
                layoutProductTripleBinding.clProduct2.visibility = View.INVISIBLE
                layoutProductTripleBinding.clProduct3.maxHeight = 0
                layoutProductTripleBinding.clProduct3.visibility = View.INVISIBLE
            }
            2 -> {
                layoutProductTripleBinding.clProduct3.maxHeight = 0
                layoutProductTripleBinding.clProduct3.visibility = View.INVISIBLE

            }
        }

        // Entry index 0, 1 and 2 fill card 1, 2 and 3; an entry at index 3 or above matches no
        // branch and is not drawn.
        detailList.forEachIndexed { index, detail ->
                val productSummary = detail.productSummary
                when (index) {
                    0 -> {
                        ProductImageBinder.bindProductImage(layoutProductTripleBinding.ivProduct1, "ivProduct1", productSummary, layoutProductTripleBinding.ivProduct1)

                        layoutProductTripleBinding.tvBrandName1.text = productSummary.brandNm
                        layoutProductTripleBinding.tvProductName1.text = productSummary.prdNm

                        // 가격 표시 설정
                        var discountRate: Int = SummaryTextBinder.bindSummaryText(productSummary, Utils, Utils.formatWon(productSummary.selPrc, false), layoutProductTripleBinding.tvPrice1)

                        // bindSummaryText writes the price into tvPrice1 and returns the discount
                        // rate; a rate of 0 removes the badge with GONE, and any other rate is
                        // shown with "%" through TextPrefixBinder.
                        if (discountRate == 0) {
                            layoutProductTripleBinding.tvPercent1.visibility = View.GONE
                        } else {
                            layoutProductTripleBinding.tvPercent1.visibility = View.VISIBLE
                            TextPrefixBinder.bindPrefixedText(discountRate,"%",layoutProductTripleBinding.tvPercent1)
                        }
                        // Ranking and review labels are always hidden in this block, whatever the
                        // product data holds.
                        layoutProductTripleBinding.tvRanking1.visibility = View.GONE
                        layoutProductTripleBinding.tvReview1.visibility = View.GONE

                        // 해당 상품 관심 등록
                        layoutProductTripleBinding.ivLike1.setOnClickListener {
                            // Each tap sends a new Wish for this product number to the view model;
                            // no like state is kept or toggled in this holder.
                            val iWish = Wish(productSummary.prdNo)
                            viewModel.putWishesResponse(iWish)
                        }

                        // 구매 화면으로 이동
                        layoutProductTripleBinding.clProduct1.setOnSingleClickListener {
                            // The categoryCode that bindItem received is turned into a page type
                            // for the web view. The product's detail URL, categoryName, the
                            // constructor listCode, dataStore, an empty string and source go with
                            // it.
                            var resultCategory = Utils.getGnbPageType(categoryCode)
                            Utils.startWebViewWithRef(
                                context,
                                productSummary.prdDtlUrl,
                                categoryName,
                                this.listCode,
                                dataStore,
                                resultCategory,
                                "",
                                source
                            )

                            // 파이어베이스 : Product Tracking
                            try {
                                // An empty tabCode is sent as null, so analytics gets no type
                                // rather than an empty one; a null tabCode also stays null.
                                val type: String? = if (("" == tabCode)) {
                                    null
                                } else {
                                    tabCode
                                }
                                val contentType =
                                    context.getString(AppResources.string.analytics_list_name)
                                val contentSlotName = categoryName
                                // One-based page slot: pageIndex 0 is reported as 1.
                                val contentSlotIndex = pageIndex + 1
                                // One-based card position across both rows: the first card of
                                // chunk 0 gives 0+1+0 = 1, and the first card of chunk 1 gives
                                // 0+1+3 = 4.
                                val clickIndex = index + 1 + listIndex

                                var productId = ""
                                // If the conversion throws, productId stays "" and the event is
                                // still sent.
                                try {
                                    productId = productSummary.prdNo.toString()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                                val productName = productSummary.prdNm
                                val clickLocation = context.getString(AppResources.string.analytics_item_category)

                                // Navigation has already been started above, so a failure anywhere
                                // in this tagging block only reaches the catch below and never
                                // stops the tap.
                                Utils.sendGA4LocalDBProductCategoryTagging(
                                    firebaseAnalytics,
                                    type,
                                    contentType,
                                    contentSlotName,
                                    contentSlotIndex,
                                    clickIndex,
                                    tabName,
                                    productId,
                                    productName,
                                    clickLocation,
                                    listCode,
                                    context,
                                    dataStore,
                                    viewModel,
                                    BoriApplication.INSTANCE.linkKey,
                                    BoriApplication.INSTANCE.environment
                                )
                            } catch (e: java.lang.Exception) {
                                // The "_1" tag identifies the first card's handler in the crash
                                // report.
                                CrashReporter.reportException(e,"DisplayHolderGs043_1 FirebaseAnalytics Exception", e)
                            }
                        }
                    }
                    // The second card repeats the first card's steps with the *2 views and a crash
                    // tag ending in "_2".
                    1 -> {
                        ProductImageBinder.bindProductImage(layoutProductTripleBinding.ivProduct2, "ivProduct2", productSummary, layoutProductTripleBinding.ivProduct2)

                        layoutProductTripleBinding.tvBrandName2.text = productSummary.brandNm
                        layoutProductTripleBinding.tvProductName2.text = productSummary.prdNm

                        // 가격 표시 설정
                        var discountRate: Int = SummaryTextBinder.bindSummaryText(productSummary, Utils, Utils.formatWon(productSummary.selPrc, false), layoutProductTripleBinding.tvPrice2)

                        if (discountRate == 0) {
                            layoutProductTripleBinding.tvPercent2.visibility = View.GONE
                        } else {
                            layoutProductTripleBinding.tvPercent2.visibility = View.VISIBLE
                            TextPrefixBinder.bindPrefixedText(discountRate,"%",layoutProductTripleBinding.tvPercent2)
                        }

                        layoutProductTripleBinding.tvRanking2.visibility = View.GONE
                        layoutProductTripleBinding.tvReview2.visibility = View.GONE

                        // 해당 상품 관심 등록
                        layoutProductTripleBinding.ivLike2.setOnClickListener {
                            val iWish = Wish(productSummary.prdNo)
                            viewModel.putWishesResponse(iWish)
                        }

                        // 구매 화면으로 이동
                        layoutProductTripleBinding.clProduct2.setOnSingleClickListener {
                            var resultCategory = Utils.getGnbPageType(categoryCode)
                            Utils.startWebViewWithRef(
                                context,
                                productSummary.prdDtlUrl,
                                categoryName,
                                this.listCode,
                                dataStore,
                                resultCategory,
                                "",
                                source
                            )

                            // 파이어베이스 : Product Tracking
                            try {
                                val type: String? = if (("" == tabCode)) {
                                    null
                                } else {
                                    tabCode
                                }
                                val contentType =
                                    context.getString(AppResources.string.analytics_list_name)
                                val contentSlotName = categoryName
                                val contentSlotIndex = pageIndex + 1
                                // For this card the position is 2 in chunk 0 and 5 in chunk 1.
                                val clickIndex = index + 1 + listIndex

                                var productId = ""
                                try {
                                    productId = productSummary.prdNo.toString()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                                val productName = productSummary.prdNm
                                val clickLocation = context.getString(AppResources.string.analytics_item_category)

                                Utils.sendGA4LocalDBProductCategoryTagging(
                                    firebaseAnalytics,
                                    type,
                                    contentType,
                                    contentSlotName,
                                    contentSlotIndex,
                                    clickIndex,
                                    tabName,
                                    productId,
                                    productName,
                                    clickLocation,
                                    listCode,
                                    context,
                                    dataStore,
                                    viewModel,
                                    BoriApplication.INSTANCE.linkKey,
                                    BoriApplication.INSTANCE.environment
                                )
                            } catch (e: java.lang.Exception) {
                                CrashReporter.reportException(e,"DisplayHolderGs043_2 FirebaseAnalytics Exception", e)
                            }
                        }
                    }
                    // The third card repeats the same steps with the *3 views and a crash tag
                    // ending in "_3".
                    2 -> {
                        ProductImageBinder.bindProductImage(layoutProductTripleBinding.ivProduct3, "ivProduct3",productSummary, layoutProductTripleBinding.ivProduct3)

                        layoutProductTripleBinding.tvBrandName3.text = productSummary.brandNm
                        layoutProductTripleBinding.tvProductName3.text = productSummary.prdNm

                        // 가격 표시 설정
                        var discountRate: Int = SummaryTextBinder.bindSummaryText(productSummary, Utils, Utils.formatWon(productSummary.selPrc, false), layoutProductTripleBinding.tvPrice3)

                        if (discountRate == 0) {
                            layoutProductTripleBinding.tvPercent3.visibility = View.GONE
                        } else {
                            layoutProductTripleBinding.tvPercent3.visibility = View.VISIBLE
                            TextPrefixBinder.bindPrefixedText(discountRate,"%",layoutProductTripleBinding.tvPercent3)
                        }

                        layoutProductTripleBinding.tvRanking3.visibility = View.GONE
                        layoutProductTripleBinding.tvReview3.visibility = View.GONE

                        // 해당 상품 관심 등록
                        layoutProductTripleBinding.ivLike3.setOnClickListener {
                            val iWish = Wish(productSummary.prdNo)
                            viewModel.putWishesResponse(iWish)
                        }

                        // 구매 화면으로 이동
                        layoutProductTripleBinding.clProduct3.setOnSingleClickListener {
                            var resultCategory = Utils.getGnbPageType(categoryCode)
                            Utils.startWebViewWithRef(
                                context,
                                productSummary.prdDtlUrl,
                                categoryName,
                                this.listCode,
                                dataStore,
                                resultCategory,
                                "",
                                source
                            )

                            // 파이어베이스 : Product Tracking
                            try {
                                val type: String? = if (("" == tabCode)) {
                                    null
                                } else {
                                    tabCode
                                }
                                val contentType =
                                    context.getString(AppResources.string.analytics_list_name)
                                val contentSlotName = categoryName
                                val contentSlotIndex = pageIndex + 1
                                // For this card the position is 3 in chunk 0 and 6 in chunk 1.
                                val clickIndex = index + 1 + listIndex

                                var productId = ""
                                try {
                                    productId = productSummary.prdNo.toString()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                                val productName = productSummary.prdNm
                                val clickLocation = context.getString(AppResources.string.analytics_item_category)

                                Utils.sendGA4LocalDBProductCategoryTagging(
                                    firebaseAnalytics,
                                    type,
                                    contentType,
                                    contentSlotName,
                                    contentSlotIndex,
                                    clickIndex,
                                    tabName,
                                    productId,
                                    productName,
                                    clickLocation,
                                    listCode,
                                    context,
                                    dataStore,
                                    viewModel,
                                    BoriApplication.INSTANCE.linkKey,
                                    BoriApplication.INSTANCE.environment
                                )
                            } catch (e: java.lang.Exception) {
                                CrashReporter.reportException(e,"DisplayHolderGs043_3 FirebaseAnalytics Exception", e)
                            }
                        }
                    }
                }

            }
        // Leaves card 2 invisible whenever fewer than two products were given, so its unfilled
        // views never show.
        if(detailList.size<2) layoutProductTripleBinding.clProduct2.visibility = View.INVISIBLE

        val screenWidth = Utils.getScreenWidth(context)
        // spaceBetweenItems is used as each card's width: the screen width minus 54dp, split in
        // three with integer division. For example, a 1080px screen at density 3 gives 54dp =
        // 162px and (1080 - 162) / 3 = 306px per card.
        val spaceBetweenItems = (screenWidth - Utils.dpToPx(context, 54f)) / 3
        val param1 = LinearLayout.LayoutParams(spaceBetweenItems, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The 3.5dp margins give card 1 a right margin, card 2 both sides and card 3 a left
        // margin, which makes a 7dp gap between neighbouring cards and no outer margin.
        param1.setMargins(0,0, Utils.dpToPx(context, 3.5f), 0) // 오른쪽 마진
        layoutProductTripleBinding.clProduct1.layoutParams = param1
        val param2 = LinearLayout.LayoutParams(spaceBetweenItems, LinearLayout.LayoutParams.WRAP_CONTENT)
        param2.setMargins(Utils.dpToPx(context, 3.5f),0,Utils.dpToPx(context, 3.5f), 0) // 왼쪽 및 오른쪽 마진
        layoutProductTripleBinding.clProduct2.layoutParams = param2
        val param3 = LinearLayout.LayoutParams(spaceBetweenItems, LinearLayout.LayoutParams.WRAP_CONTENT)
        param3.setMargins(Utils.dpToPx(context, 3.5f),0,0, 0) // 왼쪽 마진
        layoutProductTripleBinding.clProduct3.layoutParams = param3

        // The row is added to whichever container bindItem chose for this chunk.
        llProductRoot.addView(layoutProductTripleBinding.root)
    }

    /**
     * Highlighting has no visual effect for this holder.
     */
    override fun setHighlighted(isHighlighted: Boolean) {
    }

    /**
     * @description : 전시 데이터를 이용해서 화면을 출력하기 위한 함수
     * @param context: Context
     * @param item: DetailDataTabListModel
     * @param categoryCode: String?
     * @param listCode: String?
     * @param firebaseAnalytics: FirebaseAnalytics?
     */
    override fun bindItem(context: Context, model: List<DetailDataTabListModel>, item: DetailDataTabListModel, listSize: Int, position: Int, categoryCode: String?, listCode: String?, firebaseAnalytics: FirebaseAnalytics?) {
        // Stored before any row is built, because bindProductRow and the click handlers read this
        // field rather than the parameter.
        this.context = context

        val baseModels: List<DetailList> = item.detailList
        // The block accepts 1 to 6 entries. Anything more, or an empty list, leaves the containers
        // empty.
        val maxHeadItemSize = 6                             // 헤드 아이템 리스트들 조건 : 6개 이하의 아이템
        // Both containers are cleared before the guard below, so a recycled holder shows no rows
        // from its previous item even when nothing new is rendered.
        binding.llProductContainer1.removeAllViews()
        binding.llProductContainer2.removeAllViews()

        // Renders only when the block has between 1 and 6 entries in total, "05" entries included.
        // For example, 5 products plus one "05" entry (6 entries) are shown, while 7 entries of
        // any kind leave both containers empty.
        if (productItemBindings.size < maxHeadItemSize && baseModels.isNotEmpty() && baseModels.size <= maxHeadItemSize) {
            var list: MutableList<DetailList> = mutableListOf()
            for (model in baseModels) {
                // Entries with code "01" are kept in their original order as products, a "05"
                // entry supplies moreUrl, and any other code is skipped.
                if (model.contsTypCd == "01") {
                    list.add(model)
                } else if (model.contsTypCd == "05") {
                    moreUrl = model.textCont
                }
            }

            // If no "01" products are found, the containers stay empty.
            if (list.isNotEmpty()) {
                binding.llProductContainer1.removeAllViews()
                binding.llProductContainer2.removeAllViews()
                // Each chunk returned by Utils.chunkList(list, 3) is paired with its index, and
                // the index picks the container and the click-position offset.
                for ((index, load) in Utils.chunkList(list, 3).withIndex()) {
                    // 한 행의 3 가지 아이템만 출력 가능 한 조건 및 제한인 2개 까지의 row 만 출력
                    if (index < maxHeadItemSize) {
                        // Only chunk indexes 0 and 1 reach a container; any later chunk matches no
                        // branch and is dropped.
                        when(index) {
                            // Chunk 0 goes to the first container with itemIndex 0, so its cards
                            // report positions from 1.
                            0 -> bindProductRow(detailList = load, llProductRoot = binding.llProductContainer1, categoryCode = categoryCode, firebaseAnalytics = firebaseAnalytics, listCode = listCode, pageIndex = this.pageIndex, itemIndex = index, tabName = item.tabName)
                            // Chunk 1 goes to the second container with itemIndex 1, so its cards
                            // report positions from 4.
                            1 -> bindProductRow(detailList = load, llProductRoot = binding.llProductContainer2, categoryCode = categoryCode, firebaseAnalytics = firebaseAnalytics, listCode = listCode, pageIndex = this.pageIndex, itemIndex = index, tabName = item.tabName)
                        }
                    }
                }
            }
        }
    }
}
