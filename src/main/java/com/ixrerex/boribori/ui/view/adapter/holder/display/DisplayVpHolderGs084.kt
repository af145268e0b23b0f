/*
 * Renders one page of a horizontally paged corner: a banner image with a subtitle, plus up to two
 * product cards taken from the first corner-group item's detail list. bindItem sorts entries by
 * content type code. Subtitle and products are shown only on the page whose position equals
 * SingletonData.selectedIndex. The card and banner are sized to the screen width, with margins
 * that depend on whether the page is first, last or in between. Banner taps and product taps each
 * open a web page and then log a tagging event whose section name gets a page or slot suffix, and
 * wish taps go to the main view model. bindItem must run before any product click, because that
 * handler reads the holder's context.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.CornerContentList
import com.ixrerex.boribori.data.model.CornerGroupListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ProductGs084Binding
import com.ixrerex.boribori.databinding.ProductVerticalListProductBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * Holds tracking and navigation values given at construction, which the companion's click handlers
 * read back from the holder; trackingLabel, refCode and indexOffset are also passed to each
 * product binding.
 */
class DisplayVpHolderGs084(
    var binding: ProductGs084Binding,
    var mainViewModel: MainViewModel,
    var trackingLabel: String?,
    var refCode: String?,
    var sectionName: String?,
    var indexOffset: Int,
    var dataStore: DataStoreViewModel?,
    var extraRef: String?
) : BaseViewHolder<CornerGroupListModel>(binding) {

    /**
     * Assigned at the start of bindItem; the product click handler reads it through the holder.
     */
    lateinit var context: Context

    override fun bindItem(
        context: Context,
        items: List<CornerGroupListModel>,
        item: CornerGroupListModel,
        position: Int,
        offset: Int,
        categoryCode: String?,
        extraRef: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context
        // The first corner-group item must be a CornerContentList, otherwise the cast throws
        // ClassCastException before anything is bound.
        val detailList = (CornerGroupItemGetter.getCornerGroupItem(item, 0) as CornerContentList).detailList
        // With an empty detail list no view is touched, so visibility, text and layout params stay
        // as this holder's last bind left them.
        if (detailList.isNotEmpty()) {

            // Only the selected page shows its subtitle and products; other pages use INVISIBLE,
            // so they keep their size. The second card is shown only when a second entry exists
            // and has type "01".
            if (position == SingletonData.selectedIndex) {
                binding.tvSubTitle.visibility = View.VISIBLE
                binding.incProduct1.clProduct.visibility = View.VISIBLE
                binding.incProduct2.clProduct.visibility =
                    if (detailList.size > 1 && detailList[1].contsTypCd == "01") View.VISIBLE else View.INVISIBLE
            } else {
                binding.tvSubTitle.visibility = View.INVISIBLE
                binding.incProduct1.clProduct.visibility = View.INVISIBLE
                binding.incProduct2.clProduct.visibility = View.INVISIBLE
            }

            // Entries of type "01" at index 0 or 1 fill the two product slots, and products at
            // later indexes are not shown. A "12" entry sets the banner image, its click and the
            // subtitle, so with several banners the last one wins. Other codes are ignored.
            detailList.forEachIndexed{ index, product ->
                when (product.contsTypCd) {
                    "01" -> {
                        when (index) {
                            0 -> bindVerticalProduct(
                                binding.incProduct1,
                                product.productSummary,
                                index, detailList.size, categoryCode,
                                extraRef, firebaseAnalytics, trackingLabel, refCode, indexOffset
                            )

                            1 -> bindVerticalProduct(
                                binding.incProduct2,
                                product.productSummary,
                                index, detailList.size, categoryCode,
                                extraRef, firebaseAnalytics, trackingLabel, refCode, indexOffset
                            )

                        }
                    }

                    "12" -> {
                        binding.ivBanner.loadImage(product.imageUrl)
                        binding.ivBanner.setOnSingleClickListener {
                            // The banner click reports the page position, not the entry index.
                            onBannerClick(categoryCode, context, product, this, position, firebaseAnalytics, extraRef, it)
                        }
                        binding.tvSubTitle.text = Utils.replaceBrWithBs(product.textCont)
                    }
                }
            }

            // Card width is the screen width less 40dp, the same width the banner gets below.
            val clWidth: Int = Utils.getScreenWidth(context) - Utils.dpToPx(context, 40f)
            val margin20: Int = Utils.dpToPx(context, 20f)
            val margin6: Int = Utils.dpToPx(context, 6f)
            val param = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            param.width = clWidth
            // position == items.size-1 일 때와 아닐 때를 구분하기 위해 -1 처리
            var lastIndex = if (items.size - 1 > 0) items.size - 1 else 0
            if (items.size <= 0) {
                lastIndex = 0
            }
            // With 5 pages, page 0 gets a 20dp start margin, page 4 gets 6dp start and 20dp end,
            // and pages 1 to 3 get 6dp start only. With a single page, lastIndex is 0 and position
            // 0 takes the first branch, so that card has no end margin.
            if (position == 0) {
                param.setMargins(margin20, 0, 0, 0)
            } else if (position == lastIndex) {
                param.setMargins(margin6, 0, margin20, 0)
            } else {
                param.setMargins(margin6, 0, 0, 0)
            }
            binding.clProduct.layoutParams = param
            val param1 = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            param1.width = Utils.getScreenWidth(context) - Utils.dpToPx(context, 40F)
            // A zero height combined with the "H" ratio lets ConstraintLayout derive height from
            // width as width × 427 / 320, so a 320dp-wide banner is about 427dp tall.
            param1.height = 0
            param1.dimensionRatio = "H, 320:427"
            param1.marginStart = if(position == 0) margin20 else margin6
            // The banner's end margin tests items.size - 1 directly, so on a single page the
            // banner gets 20dp at the end while the card above does not.
            param1.marginEnd = if(position == items.size - 1) margin20 else 0
            binding.ivBanner.layoutParams = param1
            // Pages other than the first set the background to null, so a recycled view does not
            // keep the first page's drawable.
            binding.ivBanner.background = if(position == 0) ContextCompat.getDrawable(context, AppResources.drawable.bg_banner_first) else null
        }
    }

    /**
     * Fills one included product card from a summary and wires its wish and click listeners;
     * trackingLabel, refCode and indexOffset arrive as arguments and are handed on to the click
     * handler.
     */
    @SuppressLint("SetTextI18n")
    fun bindVerticalProduct(
        view: ProductVerticalListProductBinding,
        productSummary: ProductSummary,
        index: Int,
        size: Int,
        categoryCode: String?,
        extraRef: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        trackingLabel: String?,
        refCode: String?,
        indexOffset: Int,
    ) {
        view.tvBrandName.text = productSummary.brandNm
        view.tvProductName.text = productSummary.prdNm
        val mySpannable = Utils.formatWon(productSummary.selPrc, false)
        // The returned discount percentage drives the badge: 0 hides it with GONE, and any other
        // value is shown with "%".
        val discountedPercentage = SummaryTextBinder.bindSummaryText(
            productSummary, Utils, mySpannable, view.tvPrice
        )

        if (discountedPercentage == 0) {
            view.tvPercent.visibility = View.GONE
        } else {
            view.tvPercent.visibility = View.VISIBLE
            view.tvPercent.let {
                TextPrefixBinder.bindPrefixedText(discountedPercentage, "%", it)
            }
        }
        view.ivProduct.let {
            ProductImageBinder.bindProductImage(it, "ivProduct", productSummary, it)
        }
        view.ivLike.setOnClickListener { addWish(productSummary, this, it) }
        view.clProduct.setOnSingleClickListener {
            // index is the slot, 0 or 1, and becomes the 1-based suffix of the tagged section
            // name.
            onProductClick(categoryCode, this, productSummary, refCode, trackingLabel, index, indexOffset, firebaseAnalytics, extraRef, it)
        }

    }

    /**
     * Highlighting has no effect on this page.
     */
    override fun setHighlighted(isHighlighted: Boolean) {
    }

    companion object {
        /**
         * Opens the banner's link, then logs a brand tagging event keyed by the page position.
         */
        fun onBannerClick(
            categoryCode: String?,
            context: Context,
            product: DetailList,
            holder: DisplayVpHolderGs084,
            position: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            extraRef: String?,
            view: View
        ) {
            val webViewActivityTitle = Utils.getGnbPageType(categoryCode)

            // The web view gets the holder's constructor extraRef, while tagging below gets the
            // bind-time extraRef argument.
            Utils.startWebViewWithRef(
                context,
                product.connUrl,
                holder.sectionName,
                holder.refCode,
                holder.dataStore,
                webViewActivityTitle,
                "",
                holder.extraRef
            )
            try {
                val finalTrackingLabel = if ("" == holder.trackingLabel) null else holder.trackingLabel
                val finalCategoryName: String = context.getString(AppResources.string.tagging_category)
                // The section name gets the 1-based page: "main" at position 1 gives "main_bn_2".
                // A null section name becomes "null_bn_2" through Kotlin's nullable string
                // concatenation.
                val finalSectionName = holder.sectionName + "_bn_" + (position + 1)
                // Offset and index are both the 1-based page position, unlike product clicks,
                // which use indexOffset for the offset.
                val finalOffset = position + 1
                val finalIndex = position + 1
                // A plan number of "0" and an empty description are both sent as null.
                val finalItemId: String? = if ("0" == product.planNo) null else product.planNo
                val finalItemName: String? = if ("" == product.dispDesc) null else product.dispDesc
                val itemType: String = context.getString(AppResources.string.tagging_item_type)
                val dataStore = holder.dataStore
                val viewModel = holder.mainViewModel
                val env = BoriApplication.instance.environment
                val label = BoriApplication.instance.linkKey
                Utils.sendGA4LocalDBBrandTagging(
                    firebaseAnalytics,
                    finalTrackingLabel,
                    finalCategoryName,
                    finalSectionName,
                    finalOffset,
                    finalIndex,
                    finalItemId,
                    finalItemName,
                    itemType,
                    extraRef,
                    context,
                    dataStore,
                    viewModel,
                    label,
                    env
                )
            } catch (ex: Exception) {
                // Any tagging exception is reported and swallowed; the web view was opened first.
                CrashReporter.reportException(ex, "DisplayVpHolderGs84_1 FirebaseAnalytics Exception", ex)
            }
        }

        /**
         * Sends a wish for the product number through the holder's main view model.
         */
        fun addWish(productSummary: ProductSummary, holder: DisplayVpHolderGs084, view: View) {
            val wish = Wish(productSummary.prdNo)
            holder.mainViewModel.putWishesResponse(wish)
        }

        /**
         * refCode and trackingLabel are passed in explicitly; sectionName, dataStore and extraRef
         * still come from the holder.
         */
        fun onProductClick(
            categoryCode: String?,
            holder: DisplayVpHolderGs084,
            productSummary: ProductSummary,
            refCode: String?,
            trackingLabel: String?,
            position: Int,
            indexOffset: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            extraRef: String?,
            view: View
        ) {
            val webViewActivityTitle = Utils.getGnbPageType(categoryCode)
            Utils.startWebViewWithRef(
                holder.context,
                productSummary.prdDtlUrl,
                holder.sectionName,
                refCode,
                holder.dataStore,
                webViewActivityTitle,
                "",
                holder.extraRef
            )
            try {
                // An empty tracking label is sent as null.
                val finalTrackingLabel = if ("" == trackingLabel) null else trackingLabel
                val finalCategoryName: String = holder.context.getString(AppResources.string.tagging_category)
                // The slot becomes a 1-based suffix, so slot 1 of section "main" gives
                // "main_product_2". The offset is indexOffset + 1, so indexOffset 3 is reported as
                // 4.
                val finalSectionName = holder.sectionName + "_product_" + (position + 1)
                val finalOffset = indexOffset + 1
                val finalIndex = position + 1
                var productId = ""
                // If converting the product number throws, productId stays empty and the event is
                // still sent.
                try {
                    productId = productSummary.prdNo.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val productName: String? = productSummary.prdNm
                val itemType: String = holder.context.getString(AppResources.string.tagging_item_type)
                val dataStore = holder.dataStore
                val viewModel = holder.mainViewModel
                val env = BoriApplication.instance.environment
                val label = BoriApplication.instance.linkKey
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    finalTrackingLabel,
                    finalCategoryName,
                    finalSectionName,
                    finalOffset,
                    finalIndex,
                    productId,
                    productName,
                    itemType,
                    extraRef,
                    holder.context,
                    dataStore,
                    viewModel,
                    label,
                    env
                )
            } catch (ex: Exception) {
                // Tagging failures are reported and swallowed after navigation has already
                // started.
                CrashReporter.reportException(ex, "DisplayVpHolderGs84_2 FirebaseAnalytics Exception", ex)
            }
        }
    }
}
