/*
 * Binds a corner made of one banner and up to three product cards. bindItem reads the detail list
 * of the first content entry of the corner item returned for index 0. It collects the "01" entries
 * as products and uses a "12" entry for the banner image, text and click. Banner and card clicks
 * both open a web view through Utils.startWebViewWithRef and then send an analytics event. Any
 * exception in the analytics step is reported to CrashReporter instead of propagating. The
 * bindProduct extension fills one card and relies on itemContext, which bindItem sets before
 * binding any card.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ItemHolderGs035Binding
import com.ixrerex.boribori.databinding.ProductGs035Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

// holder for BM_GS_035
class DisplayHolderGs035(private val binding: ItemHolderGs035Binding, private val mainViewModel: MainViewModel,
                private val dataStoreViewModel: DataStoreViewModel?, private val defaultKey: String?) : BaseViewHolder<CornerListModel>(binding) {

    /**
     * Set at the start of every bindItem; the card click handlers read it, so a click uses the
     * context from the latest bind.
     */
    private lateinit var itemContext: Context
    override fun bindItem(
        context: Context,
        list: List<CornerListModel>,
        item: CornerListModel,
        listSize: Int,
        position: Int,
        categoryNoName: String?,
        type: String?,
        analytics: FirebaseAnalytics?,
    ) {
        itemContext = context
        // Indexing with [0] requires at least one content entry; with an empty list this throws
        // before anything is bound.
        val cornerContentList = CornerItemGetter.getCornerItem(item, 0).cornerContentList[0].detailList

        val title = item.cornerList.cornerTitle
        val stitle = item.cornerList.dispCornerDesc
        val path = item.cornerList.cornerMoreUrl
        val headerImage = item.cornerList.imgUrl
        context.let { Utils.bindHeaderTitle(it, title, binding.incHeader, headerImage, true, defaultKey) }

        val productList = ArrayList<DetailList>()
        cornerContentList.forEach { block ->
            when (block.contsTypCd) {
                "01" -> {
                    productList.add(block)
                }
                "12" -> {
                    // If several "12" entries are present, each one overwrites the image, text and
                    // click listener, so the last one is what is shown and opened.
                    binding.ivImage.loadImage(block.imageUrlApp)
                    binding.tvDesc.text = Utils.replaceBrWithBs(block.textCont)

                    binding.ivImage.setOnSingleClickListener {
                        Utils.startWebViewWithRef(context, block.connUrl,
                            path, stitle, dataStoreViewModel, Utils.getGnbPageType(categoryNoName), "", defaultKey)
                        // The web view is opened before tagging, so an exception in this block is
                        // reported to CrashReporter without stopping navigation.
                        try {
                            val event = context.getString(R.string.select_content_display_key)
                            val screenname = path
                            val viewname = type
                            // An empty title, a planNo of "0" and an empty dispDesc are turned
                            // into null so they are sent as absent values. The section number is
                            // listSize + 1, so listSize 4 gives 5, and the banner is always sent
                            // as item 1.
                            val contentsName = if (title == "") null else title
                            val sectionNo = (listSize + 1).toString()
                            val contentsno = if ("0" == block.planNo) null else block.planNo
                            val contentsdesc = if ("" == block.dispDesc) null else block.dispDesc
                            val campaignParam = context.getString(R.string.campaign_theme_key)
                            Utils.sendGA4LocalDBBrandTagging(analytics, contentsName, event, screenname, sectionNo.toInt(), 1, contentsno, contentsdesc, campaignParam, viewname, context, dataStoreViewModel, mainViewModel, BoriApplication.getInstance().environment, BoriApplication.getInstance().linkKey)
                        } catch (ex: Exception) {
                            CrashReporter.reportException(ex, "DisplayHolderGs035_1 FirebaseAnalytics Exception", ex)
                        }
                    }
                }
            }
        }

        // Only three product slots exist; products past the third are ignored, and with fewer
        // products the extra slots are hidden.
        binding.incProduct1.root.visibility = if (productList.size > 0) View.VISIBLE else View.INVISIBLE
        binding.incProduct2.root.visibility = if (productList.size > 1) View.VISIBLE else View.INVISIBLE
        binding.incProduct3.root.visibility = if (productList.size > 2) View.VISIBLE else View.INVISIBLE
        // Each product goes into the slot matching its index, and that index is passed on for the
        // tagged list position.
        productList.forEachIndexed { index, product ->
            val productSummary = product.productSummary
            when (index) {
                0 -> {
                    binding.incProduct1.bindProduct(productSummary, categoryNoName, analytics, type, title, stitle, path, listSize, index)
                }
                1 -> {
                    binding.incProduct2.bindProduct(productSummary, categoryNoName, analytics, type, title, stitle, path, listSize, index)
                }
                2 -> {
                    binding.incProduct3.bindProduct(productSummary, categoryNoName, analytics, type, title, stitle, path, listSize, index)
                }
            }
        }
    }

    /**
     * An extension on the card binding, so the view names below refer to that card's own views;
     * its position parameter receives the holder's listSize and index receives the slot number.
     */
    @SuppressLint("SetTextI18n")
    fun ProductGs035Binding.bindProduct(productSummary: ProductSummary, categoryNoName: String?, analytics: FirebaseAnalytics?, type: String?, title: String?,
                                                stitle: String?, path: String?, position: Int, index: Int
    ) {
        tvBrandName.text = productSummary.brandNm
        tvProductName.text = productSummary.prdNm

        // returns the discount rate shown in tvPercent
        val percentInt = SummaryTextBinder.bindSummaryText(productSummary, Utils, Utils.formatWon(productSummary.selPrc, false), tvPrice)
        // A returned rate of 0 removes the percent label from layout; any other value is shown
        // through TextPrefixBinder with a "%" text.
        if (percentInt == 0) {
            tvPercent.visibility = View.GONE
        } else {
            tvPercent.visibility = View.VISIBLE
            TextPrefixBinder.bindPrefixedText(percentInt, "%", tvPercent)
        }
        ProductImageBinder.bindProductImage(ivProduct, "ivProduct", productSummary, ivProduct)
        // The like icon is reset to the inactive drawable on every bind; a tap sends a Wish with
        // the product number to putWishesResponse and does not change the icon here.
        ivLike.setImageResource(R.drawable.like_deactivated)
        ivLike.setOnClickListener {
            val data = Wish(productSummary.prdNo)
            mainViewModel.putWishesResponse(data)
        }
        clProduct.setOnSingleClickListener {
            Utils.startWebViewWithRef(itemContext, productSummary.prdDtlUrl,
                path, stitle, dataStoreViewModel, Utils.getGnbPageType(categoryNoName), "", defaultKey)
            try {
                val event = itemContext.getString(R.string.select_content_display_key)
                val screenname = path
                val viewname = type
                // listPosition is the slot number counted from 1, so index 2 gives 3.
                // listItemPosition is listSize + 1, the same section number the banner click
                // sends.
                val listPosition = (index+1).toString()
                val listItemPosition = position+1
                val contentsName = if (title == "") null else title
                // If converting prdNo throws, the item id falls back to an empty string and
                // tagging continues.
                val itemId = try {productSummary.prdNo.toString()} catch (ex:Exception) {ex.printStackTrace(); ""}
                val itemName = productSummary.prdNm
                val campaignParam = itemContext.getString(R.string.campaign_theme_key)
                Utils.sendGA4LocalDBProductTagging(analytics, contentsName, event, screenname, listItemPosition, listPosition.toInt(), itemId, itemName, campaignParam, viewname, itemContext, dataStoreViewModel, mainViewModel, BoriApplication.getInstance().environment, BoriApplication.getInstance().linkKey)
            } catch (ex: Exception) {
                CrashReporter.reportException(ex, "DisplayHolderGs035_2 FirebaseAnalytics Exception", ex)
            }
        }
    }

    override fun setHighlighted(isHighlighted: Boolean) {

    }
}
