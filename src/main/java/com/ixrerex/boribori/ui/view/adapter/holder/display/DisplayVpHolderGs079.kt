/*
 * Renders one product card from a list model's product summary and handles its two taps. The heart
 * sends a wish for the product to the main view model. The card opens the product's detail web
 * page and then logs a product tagging event. Both click handlers are companion functions that
 * read section name, ref code, data store, tracking label and index offset back from the holder
 * passed to them. Navigation always starts before tagging, and any exception thrown while tagging
 * is reported rather than rethrown.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ProductGs079Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * Binds one product card from a DetailListModel; wish and click handling live in the companion so
 * they reach holder state only through the passed holder.
 */
class DisplayVpHolderGs079(
    var binding: ProductGs079Binding,
    var viewModel: MainViewModel,
    var trackingLabel: String?,
    var refCode: String?,
    var sectionName: String?,
    var indexOffset: Int,
    var dataStore: DataStoreViewModel?,
    val extraRef: String?
) : BaseViewHolder<DetailListModel>(binding) {

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<DetailListModel>,
        item: DetailListModel,
        position: Int,
        offset: Int,
        categoryCode: String?,
        extraRef: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // Text, price and image all come from this one summary, and both click listeners below
        // capture it.
        val productSummary = item.detailList.productSummary
        binding.ivProduct.let {
            ProductImageBinder.bindProductImage(it, "ivProduct", productSummary, it)
        }
        binding.tvBrandName.text = productSummary.brandNm
        binding.tvProductName.text = productSummary.prdNm
        val mySpannable = Utils.formatWon(productSummary.selPrc, false)
        // bindSummaryText is handed the formatted won price and tvPrice, and the discount
        // percentage it returns drives the badge below.
        val discountedPercentage = SummaryTextBinder.bindSummaryText(
            productSummary, Utils, mySpannable, binding.tvPrice
        )

        // A zero discount hides the badge with GONE so it takes no room; any other value, such as
        // 15, is passed with "%" to TextPrefixBinder and the badge is shown.
        if (discountedPercentage == 0) {
            binding.tvPercent.visibility = View.GONE
        } else {
            binding.tvPercent.visibility = View.VISIBLE
            binding.tvPercent.let {
                TextPrefixBinder.bindPrefixedText(discountedPercentage, "%", it)
            }
        }

        // The heart only sends the wish request; this holder does not change the icon itself.
        binding.ivLike.setOnClickListener { addWish(productSummary, this, it) }
        // The lambda captures this bind's position, category code and extraRef, so a click reports
        // the values from this holder's most recent bind.
        binding.clProduct.setOnSingleClickListener {
            onProductClick(categoryCode, context, productSummary, this, position, firebaseAnalytics, extraRef, it)
        }
    }

    /**
     * Highlighting has no effect on this card.
     */
    override fun setHighlighted(isHighlighted: Boolean) {
    }

    companion object {
        /**
         * Builds a Wish from the product number and hands it to the holder's view model.
         */
        fun addWish(productSummary: ProductSummary, holder: DisplayVpHolderGs079, view: View) {
            val wish = Wish(productSummary.prdNo)
            holder.viewModel.putWishesResponse(wish)
        }

        fun onProductClick(
            categoryCode: String?,
            context: Context,
            productSummary: ProductSummary,
            holder: DisplayVpHolderGs079,
            position: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            extraRef: String?,
            it: View
        ) {
            // The web view title is derived from the category code, not from the product.
            val webViewActivityTitle = Utils.getGnbPageType(categoryCode)
            // Navigation uses the holder's constructor extraRef, while the tagging call below uses
            // the extraRef passed into this function from bindItem.
            Utils.startWebViewWithRef(
                context,
                productSummary.prdDtlUrl,
                holder.sectionName,
                holder.refCode,
                holder.dataStore,
                webViewActivityTitle,
                "",
                holder.extraRef
            )

            // Tagging runs after the web view has been started, so any exception here goes to
            // CrashReporter without stopping navigation.
            try {
                // An empty tracking label is sent as null; a null label stays null.
                val finalTrackingLabel =
                    if ("" == holder.trackingLabel) null else holder.trackingLabel
                val finalCategoryName: String = context.getString(AppResources.string.tagging_category)
                val finalSectionName = holder.sectionName
                // Offset and index are reported 1-based: with indexOffset 2 and position 0, the
                // event gets offset 3 and index 1.
                val finalOffset = holder.indexOffset + 1
                val finalIndex = position + 1
                var productId = ""
                // If converting the product number throws, productId stays empty and the event is
                // still sent.
                try {
                    productId = productSummary.prdNo.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val productName = productSummary.prdNm
                val productType: String = context.getString(AppResources.string.tagging_item_type)
                val dataStore = holder.dataStore
                val viewModel = holder.viewModel
                val env = BoriApplication.instance.environment
                // The link key and environment come from the application singleton, so every card
                // sends the same values.
                val label =
                    BoriApplication.instance.linkKey
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    finalTrackingLabel,
                    finalCategoryName,
                    finalSectionName,
                    finalOffset,
                    finalIndex,
                    productId,
                    productName,
                    productType,
                    extraRef,
                    context,
                    dataStore,
                    viewModel,
                    label,
                    env
                )
            } catch (ex: Exception) {
                CrashReporter.reportException(ex, "DisplayVpHolderGs079 FirebaseAnalytics Exception", ex)
            }
        }
    }
}
