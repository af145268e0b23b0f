/*
 * Shows one product corner as rows of two products each, with a header above them. bindItem reads
 * the corner's title, code, description and more-URL and binds the header from them. It then
 * splits the first content list's details into pairs and gives each pair to bindProductRow, which
 * inflates a double product layout and appends it to llProduct. In each cell, the like button
 * sends a wish through mainViewModel. A tap on the cell opens the product page in a web view and
 * then sends analytics tagging. The lateinit context is set by bindItem and read by the row layout
 * code and by every click handler, so bindItem must run before any of them.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.CornerContentList
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ItemHolderGs066Binding
import com.ixrerex.boribori.databinding.LayoutProductDoubleBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * mDataStoreViewModel and sourceTag are public so the companion click handlers can reach them
 * through the holder reference; both may be null and are passed on to Utils as they are.
 */
class DisplayHolderGs066(binding: ItemHolderGs066Binding, mainViewModel: MainViewModel, var mDataStoreViewModel: DataStoreViewModel?,val sourceTag: String?) :
    BaseViewHolder<CornerListModel>(
        binding
    ) {

    /**
     * Assigned at the start of bindItem. Reading it before the first bind throws
     * UninitializedPropertyAccessException, and both the layout params in bindProductRow and all
     * click handlers read it.
     */
    private lateinit var context: Context
    private var binding: ItemHolderGs066Binding = binding
    private var mainViewModel: MainViewModel = mainViewModel

    /**
     * Fills one double product layout from a row of at most two details. rowCount and rowIndex
     * only shape the row's layout params. globalIndex is the zero-based position of the row's
     * first item in the whole corner.
     */
    @SuppressLint("SetTextI18n")
    private fun bindProductRow(
        rowItems: List<DetailList>,
        rowCount: Int,
        rowIndex: Int,
        globalIndex: Int,
        categoryCode: String?,
        contDpTypCodeName: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        title: String?,
        cornerCode: String?,
        cornerSub: String?,
        mHbhIdx: Int
    ) {
        val inflater =
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated without a parent, so its XML layout params are not kept; params
        // are built and set explicitly further down before the row is added.
        val productBinding = LayoutProductDoubleBinding.inflate(inflater)

        rowItems.forEachIndexed { itemPosition, detail ->
            val productSummary: ProductSummary = detail.productSummary

            // Position 0 fills the views ending in 1 and position 1 fills those ending in 2;
            // because rows come from chunks of two, no other position reaches this loop.
            if (itemPosition == 0) {
                with(productBinding) {
                    ProductImageBinder.bindProductImage(ivProduct1, "ivProduct1" ,productSummary,  ivProduct1)
                    tvBrandName1.text = productSummary.brandNm
                    tvProductName1.text = productSummary.prdNm
                    val discountPercent = SummaryTextBinder.bindSummaryText(
                        productSummary,
                        Utils,
                        Utils.formatWon(productSummary.selPrc, false),
                        tvPrice1,
                    )
                    // Whatever bindSummaryText returns decides the percent label: zero hides the
                    // label, and any other value is bound together with "%" and shown.
                    if (discountPercent == 0) {
                        tvPercent1.visibility = View.GONE
                    } else {
                        TextPrefixBinder.bindPrefixedText(discountPercent, "%", tvPercent1)
                        tvPercent1.visibility = View.VISIBLE
                    }
                    tvReview1.visibility = View.GONE
                    tvShippingPrice1.visibility = View.GONE
                    viewLine1.visibility = View.GONE
                    // 좋아요 버튼 클릭 리스너
                    ivLike1.setOnClickListener {
                        addWishFirst(productSummary, this@DisplayHolderGs066, it)
                    }
                    clProduct1.setOnSingleClickListener {
                        // The handler gets the row's globalIndex, not globalIndex plus
                        // itemPosition, so both cells of a row pass the same index; for example,
                        // row 1 passes 2 from either cell.
                        trackFirstProductClick(
                            categoryCode, this@DisplayHolderGs066, productSummary, cornerSub, cornerCode, title,
                            mHbhIdx, globalIndex, firebaseAnalytics, contDpTypCodeName, it
                        )
                    }
                }
            } else if (itemPosition == 1) {
                with(productBinding) {
                    ProductImageBinder.bindProductImage(ivProduct2, "ivProduct2" ,productSummary,  ivProduct2)
                    tvBrandName2.text = productSummary.brandNm
                    tvProductName2.text = productSummary.prdNm
                    val discountPercent = SummaryTextBinder.bindSummaryText(
                        productSummary,
                        Utils,
                        Utils.formatWon(productSummary.selPrc, false),
                        tvPrice2,
                    )

                    if (discountPercent == 0) {
                        tvPercent2.visibility = View.GONE
                    } else {
                        TextPrefixBinder.bindPrefixedText(discountPercent, "%", tvPercent2)
                        tvPercent2.visibility = View.VISIBLE
                    }
                    tvReview2.visibility = View.GONE
                    tvShippingPrice2.visibility = View.GONE
                    viewLine2.visibility = View.GONE
                    // 좋아요 버튼 클릭 리스너
                    ivLike2.setOnClickListener {
                        addWishSecond(productSummary, this@DisplayHolderGs066, it)
                    }
                    clProduct2.setOnSingleClickListener {
                        trackSecondProductClick(
                            categoryCode, this@DisplayHolderGs066, productSummary, cornerSub, cornerCode, title,
                            mHbhIdx, globalIndex, firebaseAnalytics, contDpTypCodeName, it
                        )
                    }
                }
            }
        }

        // Layout params come from rowCount and rowIndex, so every row of the same corner is laid
        // out relative to the total number of rows.
        with(productBinding) {
            // produclayout 배치
            val params = Utils.createConstraintParams(
                context,
                MATCH_PARENT,
                MATCH_PARENT,
                rowCount,
                rowIndex,
                0F,
                30F
            )
            llProductLayout.layoutParams = params

            //상품 1개일 때
            if (rowItems.size < 2) {
                clProduct2.visibility = View.INVISIBLE
            }
            // These six views are hidden again for both cells whatever the row's item count, so
            // they stay hidden even on the unused cell of a single-item row.
            tvReview1.visibility = View.GONE
            tvShippingPrice1.visibility = View.GONE
            viewLine1.visibility = View.GONE
            tvReview2.visibility = View.GONE
            tvShippingPrice2.visibility = View.GONE
            viewLine2.visibility = View.GONE
        }
        // Rows are appended in call order, which follows the chunk order from bindItem.
        binding.llProduct.addView(productBinding.root)
    }




    // 좋아요 버튼 클릭 메서드
    companion object {
        /**
         * The companion has no instance, so the holder is passed in to reach its private
         * mainViewModel; the wish carries only the product number.
         */
        fun addWishFirst(
            productSummary: ProductSummary,
            holder: DisplayHolderGs066,
            view: View
        ) {
            val wish = Wish(productSummary.prdNo)
            holder.mainViewModel.putWishesResponse(wish)
        }
        //상품 클릭
        private fun trackFirstProductClick(
            categoryCode: String?,
            holder: DisplayHolderGs066,
            productSummary: ProductSummary,
            cornerSub: String?,
            cornerCode: String?,
            title: String?,
            mHbhIdx: Int,
            globalIndex: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            contDpTypCodeName: String?,
            view: View

        ) {
            // The category code is mapped first, then the product detail URL is opened. Navigation
            // happens before tagging, so a tagging failure cannot stop it.
            val sendCategory = Utils.getGnbPageType(categoryCode)
            Utils.startWebViewWithRef(
                holder.context,
                productSummary.prdDtlUrl,
                cornerSub,
                cornerCode,
                holder.mDataStoreViewModel,
                sendCategory,
                "",
                holder.sourceTag
            )
            // Any exception from tagging is caught and sent to CrashReporter with a tag naming
            // this holder and cell, so the click listener never throws from here.
            try {
                // An empty title is sent as null. mHbhIdx and globalIndex are sent one-based:
                // mHbhIdx 0 and globalIndex 2 become 1 and 3. If converting prdNo throws, an empty
                // string is sent instead.
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    title.takeUnless { it == "" },
                    holder.context.getString(R.string.i2),
                    cornerSub,
                    mHbhIdx + 1,
                    globalIndex + 1,
                    try {
                        productSummary.prdNo.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    },
                    productSummary.prdNm,
                    holder.context.getString(R.string.w1),
                    contDpTypCodeName,
                    holder.context,
                    holder.mDataStoreViewModel,
                    holder.mainViewModel,
                    BoriApplication.instance.linkKey,
                    BoriApplication.instance.environment
                )
            } catch (e: Exception) {
                CrashReporter.reportException(e, "DisplayHolderGs066_1 FirebaseAnalytics Exception", e)
            }

        }
        //상품 클릭
        private fun trackSecondProductClick(
            categoryCode: String?,
            holder: DisplayHolderGs066,
            productSummary: ProductSummary,
            cornerSub: String?,
            cornerCode: String?,
            title: String?,
            mHbhIdx: Int,
            globalIndex: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            contDpTypCodeName: String?,
            view: View
        ) {
            // Same flow as trackFirstProductClick; only the crash report tag differs.
            val sendCategory = Utils.getGnbPageType(categoryCode)
            Utils.startWebViewWithRef(
                holder.context,
                productSummary.prdDtlUrl,
                cornerSub,
                cornerCode,
                holder.mDataStoreViewModel,
                sendCategory,
                "",
                holder.sourceTag
            )
            try {
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    title.takeUnless { it == "" },
                    holder.context.getString(R.string.i2),
                    cornerSub,
                    mHbhIdx + 1,
                    globalIndex + 1,
                    try {
                        productSummary.prdNo.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    },
                    productSummary.prdNm,
                    holder.context.getString(R.string.w1),
                    contDpTypCodeName,
                    holder.context,
                    holder.mDataStoreViewModel,
                    holder.mainViewModel,
                    BoriApplication.instance.linkKey,
                    BoriApplication.instance.environment
                )
            } catch (e: Exception) {
                CrashReporter.reportException(e, "DisplayHolderGs066_2 FirebaseAnalytics Exception", e)
            }
        }
    }
    /**
     * Works like addWishFirst, but as an instance member; the wish still goes through the passed
     * holder's mainViewModel.
     */
    fun addWishSecond(productSummary: ProductSummary, holder: DisplayHolderGs066, view: View) {
        val wish = Wish(productSummary.prdNo)
        holder.mainViewModel.putWishesResponse(wish)
    }

    override fun bindItem(
        context: Context,
        cornerListModels: List<CornerListModel>,
        cornerListModel: CornerListModel,
        mHbhIdx: Int,
        globalIndex: Int,
        categoryCode: String?,
        contDpTypCodeName: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // Must come first, because the row layout params and the click handlers read context.
        this.context = context
        val title = cornerListModel.cornerList.cornerTitle
        val cornerCode = cornerListModel.cornerList.dispCornerCd
        val cornerSub = cornerListModel.cornerList.dispCornerDesc
        val header = cornerListModel.cornerList.cornerMoreUrl
        Utils.bindHeaderTitle(context, title, binding.incHeader, header, false, sourceTag)

        // The cast throws ClassCastException if item 0 is not a CornerGroupList, and [0] throws
        // IndexOutOfBoundsException if the content list is empty.
        val cornerGroupList =
            CornerItemGetter.getCornerItem(cornerListModel, 0) as CornerGroupList
        val sub: CornerContentList = cornerGroupList.cornerContentList[0]
        // Holders are recycled, so rows from a previous binding are removed here; without this,
        // new rows would stack under the old ones.
        binding.llProduct.removeAllViews()
        val detailLists = sub.detailList
        // For example, five details give three rows of sizes 2, 2 and 1; an empty list gives no
        // rows and leaves llProduct empty.
        val rowItems = Utils.chunkList(detailLists, 2) // 2개씩 묶기

        // With three rows, globalIndex is 0, 2 and 4, the zero-based index of each row's first
        // detail.
        rowItems.forEachIndexed { rowIndex, row ->
            bindProductRow(
                row, rowItems.size, rowIndex, rowIndex * 2,
                categoryCode, contDpTypCodeName, firebaseAnalytics, title, cornerCode,cornerSub,mHbhIdx
            )
        }

    }

    /**
     * This holder has no highlight state, so the call has no effect.
     */
    override fun setHighlighted(isHighlighted: Boolean) {
    }
}
