/*
 * Binds one product card in a display list: image, brand and name, price with an optional discount
 * percent, a like button, up to two status badges, and a square image sized from the screen width.
 * bindItem saves the context, label, analytics and bound source id into fields because
 * onProductClicked reads them later, when the card is tapped. A tap first opens the product detail
 * web view and then sends a GA4 product tagging event. Any exception from the tagging is caught
 * and passed to CrashReporter.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.data.model.TrafficProductInfo
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ProductGs044Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayVpHolderGs044(
    private var binding: ProductGs044Binding,
    var mainViewModel: MainViewModel,
    var trackingId: String?,
    var sourceId: String?,
    var listId: String?,
    var rankBase: Int,
    var dataStoreViewModel: DataStoreViewModel?,
    val referrer: String?
) : BaseViewHolder<DetailListModel>(binding) {
    override fun setHighlighted(selected: Boolean) {
        // No-op for this holder.
    }

    private lateinit var context: Context
    private var isBound: Boolean = false
    /**
     * Source id passed to the latest bindItem. The tagging event reports this one, while the web
     * view call uses the constructor's sourceId.
     */
    private var boundSourceId: String? = null
    private var labelGtm: String? = ""


    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        dataset: List<DetailListModel>,
        item: DetailListModel,
        position: Int,
        pageType: Int,
        labelGtm: String?,
        sourceId: String?,
        analytics: FirebaseAnalytics?
    ) {
        // These fields must be set before any click, since onProductClicked and bindBadge read
        // context and the other values from fields rather than receiving them as arguments.
        this.context = context
        this.labelGtm = labelGtm
        this.analytics = analytics
        this.boundSourceId = sourceId
        val productData = item.detailList
        val prd = productData.productSummary
        val ivProduct = binding.ivProduct
        // A null or blank image URL shows the bundled placeholder instead of starting an image
        // load.
        if (prd.basicExtUrl.isNullOrBlank()) {
            ivProduct.setImageResource(R.drawable.placeholder_product)
        } else {
            ivProduct.loadImage(prd.basicExtUrl)
        }

        binding.tvBrandName.text = prd.brandNm
        binding.tvProductName.text = prd.prdNm
        // bindSummaryText fills tvPrice from the formatted sale price and returns the discount
        // percent. A result of zero hides the percent label.
        val percent = SummaryTextBinder.bindSummaryText(
            prd,
            Utils,
            Utils.formatWon(prd.selPrc, false),
            binding.tvPrice)
        // Both branches set visibility, so a rebind never keeps the previous product's percent
        // state.
        if (percent == 0) {
            binding.tvPercent.visibility = View.GONE
        } else {
            binding.tvPercent.visibility = View.VISIBLE
            TextPrefixBinder.bindPrefixedText(percent, "%", binding.tvPercent)
        }

        // Every tap builds a new Wish from prdNo and sends it to mainViewModel; this holder keeps
        // no local like state.
        binding.ivLike.setOnClickListener { view ->
            val wish = Wish(
                prd.prdNo
            )
            mainViewModel.putWishesResponse(wish)
        }

        // The image width comes from calcWidthUnits. The spacing params also receive the list size
        // and this position, and are then constrained to the parent's top and start.
        val spacing = Utils.calcWidthUnits(context, 140f, 360f)
        binding.ivProduct.layoutParams = Utils.createSpacedLayoutParams(
            context,
            spacing,
            0,
            dataset.size,
            position,
            20f,
            6f
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            // "H, 1:1" makes ConstraintLayout derive the height from the width, so the image stays
            // square at whatever width the params give.
            dimensionRatio = "H, 1:1"
        }

        val productInfo = item.detailList.trafficProductInfo
        bindBadges(productInfo)

        val prodSummary = item.detailList.productSummary
        // The listener captures this bind's position and summary, so after a rebind a tap reports
        // the new item.
        binding.clProduct.setOnSingleClickListener { view ->
            onProductClicked(view,prodSummary,position)
        }

    }

    private fun onProductClicked(
        view: View,
        prd: ProductSummary,
        position: Int
    ){
        val prdUrl = prd.prdDtlUrl

        // Navigation runs before the tagging block, so an exception caught there cannot stop the
        // web view from opening.
        Utils.startWebViewWithRef(
            context,
            prdUrl,
            listId,
            sourceId,
            dataStoreViewModel,
            Utils.getGnbPageType(labelGtm),
            "",
            referrer
        )

        try {
            // If toString throws, the product number falls back to an empty string and the event
            // is still sent.
            val productNo = try {
                prd.prdNo.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // An empty trackingId becomes null. rankBase and position are zero-based and are sent
            // one-based; for example, rankBase 0 and position 2 are sent as 1 and 3.
            Utils.sendGA4LocalDBProductTagging(
                analytics,
                trackingId.takeIf { it !="" },
                context.getString(R.string.tagging_screen_name),
                listId,
                rankBase+1,
                position+1,
                productNo,
                prd.prdNm,
                context.getString(R.string.tagging_item_category),
                boundSourceId,
                context,
                dataStoreViewModel,
                mainViewModel,
                BoriApplication.getInstance().linkKey,
                BoriApplication.getInstance().environment
            )
        } catch (e: Exception) {
            CrashReporter.reportException(e,"DisplayVpHolderGs044 FirebaseAnalytics Exception", e)
        }
    }


    /**
     * Sets the label text and background for one of the three badge keys. Any other key leaves
     * both untouched.
     */
    private fun bindBadge(badge: LinearLayout, label: TextView, type: String) {
        when (type) {
            BADGE_PURCHASE_BOOST -> {
                label.text = context.resources.getString(R.string.badge_purchase_boost)
                badge.setBackgroundResource(R.drawable.bg_badge_purchase_boost)
            }

            BADGE_STOCK_LOW -> {
                label.text = context.resources.getString(R.string.badge_stock_low)
                badge.setBackgroundResource(R.drawable.bg_badge_stock_low)
            }

            BADGE_HOT_FOCUS -> {
                label.text = context.resources.getString(R.string.badge_hot_focus)
                badge.setBackgroundResource(R.drawable.bg_badge_hot_focus)
            }
        }
    }

    private fun bindBadges(productInfo: TrafficProductInfo?) {
        // Each flag is true only for the exact value "Y"; a null info object or a null field
        // counts as false.
        val hasPurchaseBoost = (productInfo?.purchaseSurgeIndicator ?: "") == "Y"
        val hasStockLow = (productInfo?.lowStockIndicator ?: "") == "Y"
        val hasHotFocus = (productInfo?.popularityIndicator ?: "") == "Y"
        val badgeContainers = listOf(binding.llBadge1, binding.llBadge2)
        val badgeLabels = listOf(binding.tvBadge1, binding.tvBadge2)

        // Both slots are hidden first, so badges from an earlier bind disappear when the new item
        // has fewer.
        badgeContainers.forEach { it.visibility = View.GONE }

        when {
            // Only purchase boost with low stock fills the second slot; hot focus is never shown
            // alongside another badge, and every other case with a badge uses the first slot alone.
            hasPurchaseBoost && hasStockLow -> {
                bindBadge(badgeContainers[0], badgeLabels[0], BADGE_PURCHASE_BOOST)
                bindBadge(badgeContainers[1], badgeLabels[1], BADGE_STOCK_LOW)
                badgeContainers[0].visibility = View.VISIBLE
                badgeContainers[1].visibility = View.VISIBLE
            }

            // Example: purchase Y, stock N and hot Y reach this branch and show only the purchase
            // boost in slot one, because the when stops at its first true case.
            hasPurchaseBoost -> {
                bindBadge(badgeContainers[0], badgeLabels[0], BADGE_PURCHASE_BOOST)
                badgeContainers[0].visibility = View.VISIBLE
            }

            hasStockLow -> {
                bindBadge(badgeContainers[0], badgeLabels[0], BADGE_STOCK_LOW)
                badgeContainers[0].visibility = View.VISIBLE
            }

            hasHotFocus -> {
                bindBadge(badgeContainers[0], badgeLabels[0], BADGE_HOT_FOCUS)
                badgeContainers[0].visibility = View.VISIBLE
            }

            else -> {
                bindBadge(badgeContainers[0], badgeLabels[0], BADGE_HOT_FOCUS)
                badgeContainers[0].visibility = View.GONE
            }
        }
    }

    companion object {
        const val BADGE_PURCHASE_BOOST = "purchaseBoost"
        const val BADGE_STOCK_LOW = "stockLow"
        const val BADGE_HOT_FOCUS = "hotFocus"
    }
}
