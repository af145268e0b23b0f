/*
 * Binds one display module into a card that shows a product summary and a live broadcast banner,
 * and handles clicks on both. bindItem binds the header from the corner's fields, then takes the
 * detail list from the first content entry of the first corner group. Items with content type "01"
 * fill the product card and items with type "12" fill the broadcast banner. Each card's click
 * listener opens a web view for the item's link and then sends GA4 tagging. Any exception thrown
 * while tagging is reported to CrashReporter, so it does not break the click.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.databinding.ItemHolderGs041Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * The holder keeps its binding, both view models and pageKey. The click handlers read
 * dataStoreViewModel, mainViewModel and pageKey back through the holder reference they are given.
 */
@StabilityInferred(parameters = 0)
class DisplayHolderGs041(
    private var binding: ItemHolderGs041Binding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val pageKey: String?,
) : BaseViewHolder<CornerListModel>(binding) {
    /**
     * Assigned at the start of every bindItem call, so it can only be read after the first bind;
     * reading a lateinit before that throws.
     */
    private lateinit var holderContext: Context

    /**
     * Left empty, so a highlight request changes nothing on this card.
     */
    override fun setHighlighted(highlighted: Boolean) {
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        item: CornerListModel,
        position: Int,
        moduleOrder: Int,
        viewModelState: String?,
        moduleId: String?,
        firebaseAnalytics: FirebaseAnalytics?,
    ) {
        // The context is stored before anything else so the holder keeps the context of the latest
        // bind.
        this.holderContext = context
        item.let { cornerListModel ->
            val tabTitle = cornerListModel.cornerList.cornerTitle
            // cornerDesc and dispCornerNm serve as the module code and module name passed to both
            // click handlers.
            val trackingModCode = cornerListModel.cornerList.cornerDesc
            val trackingModName = cornerListModel.cornerList.dispCornerNm
            val cornerSubTitle = cornerListModel.cornerList.dispCornerDesc
            val incHeader = binding.incHeader
            // The header gets the corner title, the display description as subtitle, and pageKey.
            Utils.bindHeaderTitle(context, tabTitle, incHeader, cornerSubTitle, true, pageKey)

            // Assumes the first corner item is a CornerGroupList; a group with no content entry
            // gives no product or broadcast to bind.
            val detailItem =
                (
                    CornerItemGetter.getCornerItem(
                        item,
                        0,
                    )
                    as CornerGroupList
                ).cornerContentList.firstOrNull()?.detailList.orEmpty()
            // This list is used only to count products for the "+N" badge; the loop below still
            // walks every detail item.
            val quickDetailList = detailItem.filter { it.contsTypCd == "01" }
            // "01" fills the product card, "12" the live broadcast banner
            detailItem.forEachIndexed { idx, item ->
                if (item.contsTypCd == "01") {
                    // Every "01" item writes to the same views, so with several products the last
                    // one's image, names and price are the ones left showing.
                    binding.ivProductImage.loadImage(item.productSummary.basicExtUrl)
                    binding.tvBrandName.text = item.productSummary.brandNm
                    binding.tvProductName.text = item.productSummary.prdNm
                    val listSize = quickDetailList.size
                    // The badge appears only when there are at least two products, and it shows
                    // the full count, not the extra count. For example, three "01" items give
                    // "+3"; one item hides it.
                    if (listSize - 1 > 0) {
                        binding.tvPlusCount.text = "+${listSize}"
                        binding.tvPlusCount.visibility = View.VISIBLE
                    } else {
                        binding.tvPlusCount.visibility = View.GONE
                    }
                    // The price is formatted as won without the second option, then passed with
                    // prdTypCd to appendTilde.
                    binding.tvPrice.text = Utils.appendTilde(
                        Utils.formatWon(item.productSummary.price, false),
                        item.productSummary.prdTypCd,
                    )
                    val discount = Utils.parseIntSafe(item.productSummary.dscRt)
                    // A discount that parses to 0 hides the percent badge. Any other value is
                    // bound with the "%" text through TextPrefixBinder.
                    if (discount == 0) {
                        binding.tvPercent.visibility = View.GONE
                    } else {
                        binding.tvPercent.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(discount, "%", binding.tvPercent)
                    }
                    // idx is the position in the whole detail list, not among products. For
                    // example, in a list ordered [12, 01] the product has idx 1 and is tagged as
                    // item 2.
                    binding.llProduct.setOnSingleClickListener { view ->
                        trackProductClick(
                            viewModelState,
                            context,
                            item,
                            trackingModName,
                            trackingModCode,
                            this,
                            tabTitle,
                            position,
                            idx,
                            firebaseAnalytics,
                            moduleId,
                            view,
                        )
                    }
                } else if (item.contsTypCd == "12") {
                    // The banner image is loaded into ivProduct, the broadcast view, not
                    // ivProductImage, which the product card uses.
                    BannerImageLoader.loadBanner(binding.ivProduct, "ivProduct", item, binding.ivProduct)
                    // textCont has its br markers replaced before it becomes the title; textCont2
                    // is used as the content unchanged.
                    binding.tvBroadcastingTitle.text =
                        Utils.replaceBrWithBs(item.textCont)
                    binding.tvBroadcastingContent.text =
                        item.textCont2
                    // With the title hidden, the content gets 20dp of top padding so it keeps its
                    // spacing from the element above; a shown title takes that padding away again.
                    if (binding.tvBroadcastingTitle.text.isEmpty()) {
                        binding.tvBroadcastingTitle.visibility = View.GONE
                        if (binding.tvBroadcastingContent.text.isNotEmpty()) {
                            binding.tvBroadcastingContent.setPadding(
                                0,
                                Utils.dpToPx(context, 20f),
                                0,
                                0,
                            )
                        }
                    } else {
                        binding.tvBroadcastingTitle.visibility = View.VISIBLE
                        binding.tvBroadcastingContent.setPadding(0, 0, 0, 0)
                    }
                    // The content line is hidden when empty. If both texts are empty, the banner
                    // shows only its image.
                    if (binding.tvBroadcastingContent.text.isEmpty()) {
                        binding.tvBroadcastingContent.visibility = View.GONE
                    } else {
                        binding.tvBroadcastingContent.visibility = View.VISIBLE
                    }
                    binding.clBroadcast.setOnSingleClickListener { view ->
                        trackIxmeRioClick(
                            item,
                            viewModelState,
                            context,
                            trackingModName,
                            trackingModCode,
                            this,
                            tabTitle,
                            position,
                            firebaseAnalytics,
                            moduleId,
                            view,
                        )
                    }
                }
            }
            // These two values are fixed literals, written on every bind whatever the item holds.
            binding.tvLiveState.text = "ON"
            binding.tvLiveCount.text = "1만명"
        }
    }

    private fun trackIxmeRioClick(
        item: DetailList,
        viewModelState: String?,
        context: Context,
        trackingModName: String?,
        trackingModCode: String?,
        displayHolder: DisplayHolderGs041,
        tabTitle: String?,
        position: Int,
        firebaseAnalytics: FirebaseAnalytics?,
        moduleId: String?,
        view: View,
    ) {
        // Only links containing "ixmeRioPlayer" react; any other banner link makes the click do
        // nothing, with no navigation and no tagging.
        if (item.connUrl.contains("ixmeRioPlayer")) {
            // The page-type code comes from viewModelState and is passed to the web view along
            // with the module name, module code and pageKey.
            val categoryCode = Utils.getGnbPageType(viewModelState)
            Utils.startWebViewWithRef(
                context,
                item.connUrl,
                trackingModName,
                trackingModCode,
                displayHolder.dataStoreViewModel,
                categoryCode,
                "",
                displayHolder.pageKey,
            )
            // campaignKey is read from the link's query. For example,
            // "...ixmeRioPlayer?campaignKey=abc" gives "abc"; a missing key gives "".
            val uri: Uri = Uri.parse(item.connUrl)
            val campaignKey = uri.getQueryParameter("campaignKey") ?: ""
            try {
                // An empty tab title is sent as null. The module position is made 1-based with
                // position + 1, and the item slot is always 1 for the banner.
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    if ("" == tabTitle) null else tabTitle,
                    context.getString(R.string.tagging_category),
                    trackingModName,
                    position + 1,
                    1,
                    campaignKey,
                    item.textCont,
                    context.getString(R.string.tagging_label),
                    moduleId,
                    context,
                    displayHolder.dataStoreViewModel,
                    displayHolder.mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment,
                )
            } catch (e: Exception) {
                // The "_2" tag marks failures from the broadcast click, while "_1" marks failures
                // from the product click.
                CrashReporter.reportException(e, "DisplayHolderGs041_2 FirebaseAnalytics Exception", e)
            }
        }
    }

    companion object {
        /**
         * This function lives in the companion object, so it reaches the holder's private fields
         * through the displayHolder argument rather than through this.
         */
        private fun trackProductClick(
            viewModelState: String?,
            context: Context,
            item: DetailList,
            trackingModName: String?,
            trackingModCode: String?,
            displayHolder: DisplayHolderGs041,
            tabTitle: String?,
            position: Int,
            idx: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            moduleId: String?,
            view: View,
        ) {
            val categoryCode = Utils.getGnbPageType(viewModelState)
            // The product detail URL is opened first, so navigation still happens even if the
            // tagging below throws.
            Utils.startWebViewWithRef(
                context,
                item.productSummary.prdDtlUrl,
                trackingModName,
                trackingModCode,
                displayHolder.dataStoreViewModel,
                categoryCode,
                "",
                displayHolder.pageKey,
            )
            try {
                // The module position and the item index are both made 1-based. For example,
                // position 0 and idx 2 are sent as 1 and 3.
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    if ("" == tabTitle) null else tabTitle,
                    context.getString(R.string.tagging_category),
                    trackingModName,
                    position + 1,
                    idx + 1,
                    try {
                        // If converting prdNo to text throws, the stack trace is printed and "" is
                        // sent as the item id instead.
                        item.prdNo.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    },
                    item.productSummary.prdNm,
                    context.getString(R.string.tagging_label),
                    moduleId,
                    context,
                    displayHolder.dataStoreViewModel,
                    displayHolder.mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment,
                )
            } catch (e: Exception) {
                // The exception is reported under the product-click tag, and the click has already
                // navigated by this point.
                CrashReporter.reportException(e, "DisplayHolderGs041_1 FirebaseAnalytics Exception", e)
            }
        }
    }
}
