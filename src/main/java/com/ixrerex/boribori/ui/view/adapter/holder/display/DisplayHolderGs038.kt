/*
 * Renders a display corner with a header, one promotional image block and up to two product cards,
 * and reports clicks on them to GA4. bindItem reads the first content entry of the corner's first
 * group and binds the header through Utils. It sends details whose contsTypCd is "12" to the image
 * block, collects "01" details as products and ignores other types. Each product card is filled by
 * the bindProduct extension, which also wires a wish button to MainViewModel. Each tagged click
 * first opens a web view, then sends tagging built from the corner code, title and adapter
 * position. Exceptions from that tagging are caught and passed to CrashReporter.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ItemHolderGs038Binding
import com.ixrerex.boribori.databinding.ProductVerticalListProductBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayHolderGs038(
    private var binding: ItemHolderGs038Binding,
    private var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel?,
    var screenName: String?,
) : BaseViewHolder<CornerListModel>(binding) {
    /**
     * Assigned at the start of bindItem and read by every click handler, including those set in
     * bindProduct, so clicks rely on a prior bind.
     */
    lateinit var context: Context

    override fun setHighlighted(isHighlighted: Boolean) {}

    override fun bindItem(context: Context, list: List<CornerListModel>, cornerListModel: CornerListModel, position: Int, childPosition: Int, screenCode: String?, eventCode: String?, firebaseAnalytics: FirebaseAnalytics?) {
        this.context = context
        // Needs the first corner item to be a CornerGroupList with a non-empty cornerContentList,
        // or the cast or the [0] lookup throws.
        val detailList = (CornerItemGetter.getCornerItem(cornerListModel, 0) as CornerGroupList).cornerContentList[0].detailList
        val title = cornerListModel.cornerList.cornerTitle
        // Same value as title but used differently: title becomes null when empty for analytics,
        // while dispTitle goes unchanged to the web view.
        val dispTitle = cornerListModel.cornerList.cornerTitle
        val cornerCd = cornerListModel.cornerList.dispCornerCd
        val subTitle = cornerListModel.cornerList.dispCornerDesc
        binding.incHeader.apply {
            Utils.bindHeaderTitle(context, title, binding.incHeader, subTitle, false, screenName)
        }

        val productList = ArrayList<DetailList>()
        detailList.forEach {
            // With no else branch, any type other than "01" and "12" is skipped. A second "12"
            // detail rebinds the same views and listener.
            when (it.contsTypCd) {
                "01" -> {
                    productList.add(it)
                }

                "12" -> {

                    binding.apply {
                        tvTextTitle.text = Utils.replaceBrWithBs(it.textCont)
                        tvDesc.text = Utils.replaceBrWithBs(it.textCont2)


                        ivImage.loadImage(it.imageUrlApp)

                        ivImage.setOnSingleClickListener { v ->

                            val webCatgCode = Utils.getGnbPageType(screenCode)
                            Utils.startWebViewWithRef(context, it.connUrl, cornerCd, dispTitle, dataStoreViewModel, webCatgCode, "", screenName)
                            try {
                                val firebaseTitle: String? = if ("" == title) null else title
                                // The item id is "<cornerCd>_bn_1" and the position is 1-based.
                                // For example, cornerCd "C9" at adapter position 2 sends
                                // "C9_bn_1", 3 and 1. A planNo of "0" and an empty dispDesc are
                                // sent as null.
                                Utils.sendGA4LocalDBBrandTagging(firebaseAnalytics, firebaseTitle, context.getString(AppResources.string.analytics_category), "${cornerCd}_bn_1", position + 1, 1, if ("0" == it.planNo) null else it.planNo, if ("" == it.dispDesc) null else it.dispDesc, context.getString(AppResources.string.analytics_action), eventCode, context, dataStoreViewModel, mainViewModel, BoriApplication.instance.linkKey, BoriApplication.instance.environment)
                            } catch (e: Exception) {
                                // Caught after startWebViewWithRef has already run, so a tagging
                                // failure only reaches CrashReporter and does not affect the
                                // opened page.
                                CrashReporter.reportException(e, "DisplayHolderGs038_1 FirebaseAnalytics Exception", e)
                            }

                        }

                    }


                }
            }
        }

        // Two product slots only: extra products are dropped, and a missing one hides its slot.
        binding.incProduct1.root.visibility = if (productList.size > 0) View.VISIBLE else View.INVISIBLE
        // INVISIBLE keeps the second slot's space when only one product arrives.
        binding.incProduct2.root.visibility = if (productList.size > 1) View.VISIBLE else View.INVISIBLE
        // The index is passed through so analytics can name the slot. For example, cornerCd "C9",
        // index 1, position 2 reports "C9_product_2", position 3 and slot 2.
        productList.forEachIndexed { index, detailList ->
            when (index) {
                0 -> {
                    binding.incProduct1.bindProduct(detailList.productSummary, 0, screenCode, eventCode, firebaseAnalytics, title, dispTitle, cornerCd, position)
                }

                1 -> {
                    binding.incProduct2.bindProduct(detailList.productSummary, 1, screenCode, eventCode, firebaseAnalytics, title, dispTitle, cornerCd, position)
                }
            }
        }

    }

    @SuppressLint("SetTextI18n")
    fun ProductVerticalListProductBinding.bindProduct(productSummary: ProductSummary, index: Int, screenCode: String?, eventCode: String?, firebaseAnalytics: FirebaseAnalytics?, title: String?, dispTitle: String?, cornerCd: String, position: Int) {
        tvBrandName.text = productSummary.brandNm
        tvProductName.text = productSummary.prdNm
        // The returned discount rate decides the percent label: 0 removes it with GONE, and any
        // other value shows it through TextPrefixBinder with "%".
        val discountRate = SummaryTextBinder.bindSummaryText(productSummary, Utils, Utils.formatWon(productSummary.selPrc, false), tvPrice)
        if (discountRate == 0) {
            tvPercent.visibility = View.GONE
        } else {
            tvPercent.visibility = View.VISIBLE
            TextPrefixBinder.bindPrefixedText(discountRate, "%", tvPercent)
        }
        ProductImageBinder.bindProductImage(ivProduct, "ivProduct", productSummary, ivProduct)


        // Each tap builds a Wish from the product number and hands it to putWishesResponse. This
        // listener uses plain setOnClickListener, unlike the card.
        ivLike.setOnClickListener {
            val wish = Wish(productSummary.prdNo)
            mainViewModel.putWishesResponse(wish)
        }

        clProduct.setOnSingleClickListener { v ->

            val webCatgCode = Utils.getGnbPageType(screenCode)
            Utils.startWebViewWithRef(context, productSummary.prdDtlUrl, cornerCd, dispTitle, dataStoreViewModel, webCatgCode, "", screenName)

            try {
                val firebaseTitle: String? = if ("" == title) null else title
                var prdNo = ""
                // If the conversion throws, the stack trace is printed and an empty product number
                // is still sent, so tagging continues.
                try {
                    prdNo = productSummary.prdNo.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Utils.sendGA4LocalDBProductTagging(firebaseAnalytics, firebaseTitle, context.getString(AppResources.string.analytics_category), "${cornerCd}_product_${index + 1}", position + 1, index + 1, prdNo, productSummary.prdNm, context.getString(AppResources.string.analytics_action), eventCode, context, dataStoreViewModel, mainViewModel, BoriApplication.instance.linkKey, BoriApplication.instance.environment)
            } catch (e: Exception) {
                CrashReporter.reportException(e, "DisplayHolderGs038_2 FirebaseAnalytics Exception", e)
            }


        }
    }

    // Nothing to do for this holder.
    fun onVisibilityChanged(visible: Boolean) {}
}
