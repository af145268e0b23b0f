/*
 * Renders one display corner: a banner image, a text title and description, a brand row, and up to
 * two product cards. All of it comes from the first content entry of the corner's first group.
 * bindItem walks that entry's detail list once and routes each detail by its contsTypCd to the
 * matching views. Every detail with another code is collected as a product, and bindProduct fills
 * those into the two included product layouts. The Context given to bindItem is kept in a holder
 * field, and the click handlers from both bind paths use it to open web views through Utils,
 * passing the corner code and title.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.databinding.ItemHolderGs037Binding
import com.ixrerex.boribori.databinding.ProductVerticalListProductBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel

class DisplayHolderGs037(
        private var binding: ItemHolderGs037Binding,
        var dataStoreViewModel: DataStoreViewModel?,
        val screenName: String?
) : BaseViewHolder<CornerListModel>(binding) {
    /**
     * Set on each bindItem call and read by the product card's click handler, so a click before
     * the first bind would throw.
     */
    lateinit var context: Context

    override fun setHighlighted(isHighlighted: Boolean) {}

    override fun bindItem(context: Context, list: List<CornerListModel>, cornerListModel: CornerListModel, position: Int, childPosition: Int, screenCode: String?, eventCode: String?, firebaseAnalytics: FirebaseAnalytics?) {
        this.context = context
        val title = cornerListModel.cornerList.cornerTitle
        val cornerCd = cornerListModel.cornerList.dispCornerCd
        // Assumes the first corner item is a CornerGroupList with at least one content entry;
        // otherwise the cast or the [0] lookup throws.
        val detailList = (CornerItemGetter.getCornerItem(cornerListModel, 0) as CornerGroupList).cornerContentList[0].detailList
        binding.tvTitle.text = Utils.replaceBrWithBs(cornerListModel.cornerList.cornerTitle)
        val productList = ArrayList<DetailList>()
        // Each detail lands in exactly one branch. For example, types 02, 01, 12, 03 give one
        // banner, one brand row and productList [01, 03] in source order. If two details share a
        // non-product type, the later one overwrites the earlier one's views.
        detailList.forEach {
            when (it.contsTypCd) {
                "02" -> {
                    BannerImageLoader.loadBanner(binding.ivImage, "ivImage", it, binding.ivImage)
                }

                "05" -> {
                    binding.tvTextTitle.text = Utils.replaceBrWithBs(it.textCont)
                    binding.tvDesc.text = Utils.replaceBrWithBs(it.textCont2)
                }

                "12" -> {
                    binding.tvBrandName.text = it.textCont
                    binding.civBrandImage.loadImage(it.imageUrl)
                    // The listener captures this detail, so the next bind replaces it with the new
                    // brand's link.
                    binding.llBrand.setOnSingleClickListener { v ->
                        handleDetailClick(screenCode, context, it, cornerCd, title, this@DisplayHolderGs037, v)
                    }
                }

                else -> {
                    productList.add(it)
                }
            }
        }
        // Only two product slots exist: items past the second are dropped, and with fewer than two
        // the unfilled slot is hidden.
        binding.incProduct1.root.visibility = if (productList.size > 0) View.VISIBLE else View.INVISIBLE
        // INVISIBLE rather than GONE keeps the empty slot's space, so a lone product stays in the
        // first position.
        binding.incProduct2.root.visibility = if (productList.size > 1) View.VISIBLE else View.INVISIBLE
        productList.forEachIndexed { idx, item ->
            when (idx) {
                0 -> {
                    bindProduct(binding.incProduct1, item.productSummary, screenCode, title, cornerCd)
                }

                1 -> {
                    bindProduct(binding.incProduct2, item.productSummary, screenCode, title, cornerCd)
                }
            }
        }


    }

    @SuppressLint("SetTextI18n")
    fun bindProduct(binding: ProductVerticalListProductBinding, productSummary: ProductSummary, screenCode: String?, title: String?, cornerCd: String) {
        binding.apply {
            tvBrandName.text = productSummary.brandNm
            tvProductName.text = productSummary.prdNm

            // bindSummaryText writes the price text into tvPrice and returns the discount rate. A
            // rate of 0 hides the percent label with GONE; any other value is shown through
            // TextPrefixBinder with "%".
            val discountRate = SummaryTextBinder.bindSummaryText(productSummary, Utils, Utils.formatWon(productSummary.selPrc, false), binding.tvPrice)
            if (discountRate == 0) {
                tvPercent.visibility = View.GONE
            } else {
                tvPercent.visibility = View.VISIBLE
                TextPrefixBinder.bindPrefixedText(discountRate, "%", tvPercent)
            }
            ProductImageBinder.bindProductImage(ivProduct, "ivProduct", productSummary, ivProduct)
            // Clicking the card opens the product's detail URL, tagged with the corner code, the
            // title and the holder's screenName. The page type is recomputed from screenCode at
            // click time.
            clProduct.setOnSingleClickListener { v ->

                val webCatgCode = Utils.getGnbPageType(screenCode)
                Utils.startWebViewWithRef(context, productSummary.prdDtlUrl, cornerCd, title, dataStoreViewModel, webCatgCode, "", screenName)
            }
        }
    }

    // Nothing to do for this holder.
    fun onVisibilityChanged(visible: Boolean) {}

    companion object {
        /** Opens the brand entry's link. */
        @JvmStatic
        fun handleDetailClick(screenCode: String?, context: Context, detail: DetailList, cornerCd: String?, title: String?, holder: DisplayHolderGs037, v: View) {
            // Declared in the companion, so it takes the holder explicitly to reach
            // dataStoreViewModel and screenName. Unlike product clicks, it opens the detail's
            // connUrl.
            val webCatgCode = Utils.getGnbPageType(screenCode)
            Utils.startWebViewWithRef(context, detail.connUrl, cornerCd, title, holder.dataStoreViewModel, webCatgCode, "", holder.screenName)
        }
    }
}
