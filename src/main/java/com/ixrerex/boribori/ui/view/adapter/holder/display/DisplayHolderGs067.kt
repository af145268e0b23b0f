/*
 * Shows one corner that mixes products, a video banner and a "full view" link, dispatching on each
 * detail's content type code. bindItem binds the header, clears the product container and walks
 * the first content list. Entries coded "01" are each inflated as one product cell into
 * llProductContainer. An entry coded "02" binds the single ivVideo view, and an entry coded "05"
 * binds the single full-view text and link. Like buttons send a wish through mainViewModel. Taps
 * open a web view and then send product or brand analytics tagging. The lateinit context set in
 * bindItem is shared by the layout code and all click handlers.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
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
import com.ixrerex.boribori.databinding.ItemHolderGs067Binding
import com.ixrerex.boribori.databinding.ProductGs067Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * mDataStoreViewModel and sourceTag are public so the companion click handlers can read them
 * through the holder reference; both are nullable and passed to Utils unchanged.
 */
class DisplayHolderGs067(
    binding: ItemHolderGs067Binding, viewModel: MainViewModel, var mDataStoreViewModel: DataStoreViewModel?, val sourceTag: String?
) :
    BaseViewHolder<CornerListModel>(
        binding
    ) {

    /**
     * Set at the start of bindItem; the layout params in bindProductItem and every click handler
     * read it, so any use before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private var binding: ItemHolderGs067Binding = binding
    private var mainViewModel: MainViewModel = viewModel

    /**
     * Builds one product cell for a detail coded "01" and appends it to llProductContainer.
     * rowCount is the number of "01" details, while rowIndex is the detail's index in the full
     * list, which counts entries of other types too.
     */
    @SuppressLint("SetTextI18n")
    private fun bindProductItem(
        detail: DetailList,
        rowCount: Int,
        rowIndex: Int,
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
        // Inflated without a parent; the cell's layout params are set on clProduct below rather
        // than taken from XML.
        val productBinding = ProductGs067Binding.inflate(inflater)
        val productSummary: ProductSummary = detail.productSummary

        with(productBinding) {
            ProductImageBinder.bindProductImage(ivProduct, "ivProduct" ,productSummary,  ivProduct)
            tvBrandName.text = productSummary.brandNm
            tvProductName.text = productSummary.prdNm
            val discountPercent = SummaryTextBinder.bindSummaryText(
                productSummary,
                Utils,
                Utils.formatWon(productSummary.selPrc, false),
                tvPrice,
            )
            // The value returned by bindSummaryText controls the percent label: zero hides it, and
            // any other value shows it bound together with "%".
            if (discountPercent == 0) {
                tvPercent.visibility = View.GONE
            } else {
                tvPercent.visibility = View.VISIBLE
                TextPrefixBinder.bindPrefixedText(discountPercent, "%", tvPercent)
            }
            // 좋아요 버튼 클릭 리스너
            ivLike.setOnClickListener {
                addWishItem(productSummary, this@DisplayHolderGs067, it)
            }

            // Height is WRAP_CONTENT, and the params depend on rowCount and rowIndex. For example,
            // with types [02, 01, 01, 05], the two cells get rowCount 2 with rowIndex 1 and 2.
            clProduct.setLayoutParams(
                Utils.createConstraintParams(
                    context,
                    MATCH_PARENT,
                    WRAP_CONTENT,
                    rowCount,
                    rowIndex,
                    0F,
                    20F
                )
            )

            clProduct.setOnSingleClickListener {
                // rowIndex is sent as the analytics position, so with a video entry first in the
                // list, the first product reports position 2.
                trackProductClick(
                    categoryCode,
                    this@DisplayHolderGs067,
                    productSummary,
                    cornerSub,
                    cornerCode,
                    title,
                    mHbhIdx,
                    rowIndex,
                    firebaseAnalytics,
                    contDpTypCodeName,
                    it
                )
            }
        }
        // Cells are appended in detail list order.
        binding.llProductContainer.addView(productBinding.root)
    }
    // 좋아요 버튼 클릭 메서드
    companion object {
        /**
         * A companion function, so it takes the holder to reach the private mainViewModel; the
         * wish carries only the product number.
         */
        fun addWishItem(
            productSummary: ProductSummary,
            holder: DisplayHolderGs067,
            view: View
        ) {
            val wish = Wish(productSummary.prdNo)
            holder.mainViewModel.putWishesResponse(wish)
        }
        private fun trackProductClick(
            categoryCode: String?,
            holder: DisplayHolderGs067,
            productSummary: ProductSummary,
            cornerSub: String?,
            cornerCode: String?,
            title: String?,
            mHbhIdx: Int,
            rowIndex: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            contDpTypCodeName: String?,
            view: View
        ) {
            // Opens the product detail URL before tagging, so a tagging failure still leaves
            // navigation in place.
            val sendCategory = Utils.getGnbPageType(categoryCode)
            Utils.startWebViewWithRef(
                holder.context,
                productSummary.prdDtlUrl,
                cornerSub,
                cornerCode,
                holder.mDataStoreViewModel,
                sendCategory,
                "" ,
                holder.sourceTag
            )
            try {
                // Positions are sent one-based: mHbhIdx 0 and rowIndex 1 become 1 and 2. An empty
                // title becomes null, and if the product number conversion throws, an empty string
                // is sent.
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    title.takeUnless { it == "" },
                    holder.context.getString(R.string.i2),
                    cornerSub,
                    mHbhIdx + 1,
                    rowIndex + 1,
                    try {
                        productSummary.prdNo.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    },
                    productSummary.prdNm,
                    holder.context.getString(R.string.n),
                    contDpTypCodeName,
                    holder.context,
                    holder.mDataStoreViewModel,
                    holder.mainViewModel,
                    BoriApplication.instance.linkKey,
                    BoriApplication.instance.environment
                )
            } catch (e: Exception) {
                // Exceptions from tagging are reported here and not rethrown, so the click
                // listener returns normally.
                CrashReporter.reportException(e, "DisplayHolderGs067_3 FirebaseAnalytics Exception", e)
            }
        }
        /**
         * Opens the detail's connUrl and sends brand tagging with a fixed position of 1. A planNo
         * of "0" and an empty dispDesc are sent as null. Unlike trackProductClick, it uses the
         * passed context rather than holder.context.
         */
        private fun trackVideoClick(
            categoryCode: String?,
            context: Context,
            detail: DetailList,
            cornerSub: String?,
            cornerCode: String?,
            holder: DisplayHolderGs067,
            title: String?,
            mHbhIdx: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            contDpTypCodeName: String?,
            it: View
        ) {

            val sendCategory = Utils.getGnbPageType(categoryCode)
            Utils.startWebViewWithRef(
                context,
                detail.connUrl,
                cornerSub,
                cornerCode,
                holder.mDataStoreViewModel,
                sendCategory,
                "",
                holder.sourceTag
            )
            try {
                Utils.sendGA4LocalDBBrandTagging(
                    firebaseAnalytics,
                    title.takeUnless { it == "" },
                    context.getString(R.string.n),
                    cornerSub,
                    mHbhIdx + 1,
                    1,
                    detail.planNo.takeUnless { it == "0" },
                    detail.dispDesc.takeUnless { it == "" },
                    context.getString(R.string.n),
                    contDpTypCodeName,
                    context,
                    holder.mDataStoreViewModel,
                    holder.mainViewModel,
                    BoriApplication.instance.linkKey,
                    BoriApplication.instance.environment
                )
            } catch (e: Exception) {
                CrashReporter.reportException(e, "DisplayHolderGs067_1 FirebaseAnalytics Exception", e)
            }
        }
        /**
         * Same steps as trackVideoClick, including the fixed position 1 and the null mapping of
         * planNo and dispDesc; only the crash report tag differs.
         */
        private fun trackFullViewClick(
            categoryCode: String?,
            context: Context,
            detail: DetailList,
            cornerSub: String?,
            cornerCode: String?,
            holder: DisplayHolderGs067,
            title: String?,
            mHbhIdx: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            contDpTypCodeName: String?,
            view: View
        ) {
            val sendCategory = Utils.getGnbPageType(categoryCode)
            Utils.startWebViewWithRef(
                context,
                detail.connUrl,
                cornerSub,
                cornerCode,
                holder.mDataStoreViewModel,
                sendCategory,
                "",
                holder.sourceTag
            )
            try {
                Utils.sendGA4LocalDBBrandTagging(
                    firebaseAnalytics,
                    title.takeUnless { it == "" },
                    context.getString(R.string.n),
                    cornerSub,
                    mHbhIdx + 1,
                    1,
                    detail.planNo.takeUnless { it == "0" },
                    detail.dispDesc.takeUnless { it == "" },
                    context.getString(R.string.n),
                    contDpTypCodeName,
                    context,
                    holder.mDataStoreViewModel,
                    holder.mainViewModel,
                    BoriApplication.instance.linkKey,
                    BoriApplication.instance.environment
                )
            } catch (e: Exception) {
                CrashReporter.reportException(e, "DisplayHolderGs067_2 FirebaseAnalytics Exception", e)
            }
        }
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
        // Must precede the loop, because bindProductItem builds layout params from context.
        this.context = context

        // The cast throws ClassCastException if item 0 is not a CornerGroupList, and
        // cornerContentList[0] throws if that list is empty.
        val cornerGroupList =
            CornerItemGetter.getCornerItem(cornerListModel, 0) as CornerGroupList
        val detailList =
            cornerGroupList.cornerContentList[0].detailList

        with(binding) {
            val title = cornerListModel.cornerList.cornerTitle
            val cornerCode = cornerListModel.cornerList.dispCornerCd
            val cornerSub = cornerListModel.cornerList.dispCornerDesc
            val header = cornerListModel.cornerList.cornerMoreUrl

            Utils.bindHeaderTitle(context, title, incHeader, header, false, sourceTag)

            // Clears cells left over from a previous binding of this recycled holder; after this,
            // childCount is zero, so the loop below runs on every bind.
            llProductContainer.removeAllViews()
            if (llProductContainer.childCount <= 0) {
                // Entries are dispatched by contsTypCd; codes other than "01", "02" and "05" are
                // skipped and add nothing.
                detailList.forEachIndexed { index, detail ->
                    when (detail.contsTypCd) {
                        "01" -> {
                            // Counts every "01" entry in the whole list, so each product gets the
                            // same rowCount; for [01, 02, 01], it is 2 for both products.
                            val rowItems = detailList.filter { it.contsTypCd == "01" }
                            bindProductItem(
                                detail,
                                rowItems.size,
                                index,
                                categoryCode,
                                contDpTypCodeName,
                                firebaseAnalytics,
                                title,
                                cornerCode,
                                cornerSub,
                                mHbhIdx
                            )
                        }

                        "02" -> {
                            //동영상
                            BannerImageLoader.loadBanner(ivVideo, "ivVideo", detail, ivVideo)
                            // ivVideo is a single view in the holder, so if several "02" entries
                            // exist, the last one's image load and listener are the ones left in
                            // place.
                            ivVideo.setOnSingleClickListener {
                                trackVideoClick(
                                    categoryCode,
                                    context,
                                    detail,
                                    cornerSub,
                                    cornerCode,
                                    this@DisplayHolderGs067,
                                    title,
                                    mHbhIdx,
                                    firebaseAnalytics,
                                    contDpTypCodeName,
                                    it
                                )
                            }
                        }
                        "05" -> {
                            // Only one full-view text and link exist, so the last "05" entry
                            // decides the text and the click target.
                            tvFullView.text = Utils.truncateTo15(detail.textCont)
                            llFullView.setOnSingleClickListener {
                                trackFullViewClick(
                                    categoryCode,
                                    context,
                                    detail,
                                    cornerSub,
                                    cornerCode,
                                    this@DisplayHolderGs067,
                                    title,
                                    mHbhIdx,
                                    firebaseAnalytics,
                                    contDpTypCodeName,
                                    it
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * No highlight state is kept, so the call does nothing.
     */
    override fun setHighlighted(isHighlighted: Boolean) {
    }
}
