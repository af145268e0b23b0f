/*
 * Renders one tab of products as a vertical stack. bindItem stores the context, clears any rows
 * left from an earlier bind, and then inflates one row per entry in the tab's detail list through
 * addProductView. Each row shows brand, name, image, price and a discount badge, and carries its
 * own wish and click listeners that call companion functions with this holder. A product click
 * opens the detail web page and then logs a category tagging event that includes the tab name and
 * the row's 1-based index. bindItem must set the context before any row is built or clicked.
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
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.LayoutVerticalListProductBinding
import com.ixrerex.boribori.databinding.ProductGs083Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

//  product list
class DisplayVpHolderGs083(
    var binding: ProductGs083Binding,
    var mainViewModel: MainViewModel,
    var trackingLabel: String?,
    var refCode: String?,
    var sectionName: String?,
    var indexOffset: Int,
    var dataStore: DataStoreViewModel?,
    val extraRef: String?
) : BaseViewHolder<DetailDataTabListModel>(binding) {

    /**
     * Set at the start of each bind; addProductView's padding and the click handler both read it,
     * so neither may run before bindItem.
     */
    lateinit var context: Context

    override fun bindItem(
        context: Context,
        items: List<DetailDataTabListModel>,
        item: DetailDataTabListModel,
        position: Int,
        offset: Int,
        categoryCode: String?,
        extraRef: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context
        // Without this step, a recycled holder would append the new tab's rows after the old ones.
        if (binding.llProductContainer.childCount > 0) {
            binding.llProductContainer.removeAllViews()
        }
        // Rows are built in list order, and each gets its index within this tab plus the tab name
        // for tagging; an empty list leaves the container empty.
        item.detailList.forEachIndexed { index, product ->
            addProductView(product.productSummary, index, binding.llProductContainer, categoryCode, extraRef, firebaseAnalytics, item.tabName)
        }
    }

    @SuppressLint("SetTextI18n")
    fun addProductView(
        productSummary: ProductSummary,
        index: Int,
        llProductContainer: LinearLayout,
        categoryCode: String?,
        extraRef: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        tabName: String?
    ) {
        // Each row is inflated without a parent and attached to the container only at the end of
        // this method.
        val view = LayoutVerticalListProductBinding.inflate(itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

        view.ivProduct.let {
            ProductImageBinder.bindProductImage(it, "ivProduct", productSummary, it)
        }
        view.tvBrandName.text = productSummary.brandNm
        view.tvProductName.text = productSummary.prdNm
        val mySpannable = Utils.formatWon(productSummary.selPrc, false)
        val discountedPercentage = SummaryTextBinder.bindSummaryText(
            productSummary, Utils, mySpannable, view.tvPrice
        )
        // A zero discount removes the badge with GONE; any other percentage is passed with "%" to
        // TextPrefixBinder.
        if (discountedPercentage == 0) {
            view.tvPercent.visibility = View.GONE
        } else {
            view.tvPercent.visibility = View.VISIBLE
            view.tvPercent.let {
                TextPrefixBinder.bindPrefixedText(discountedPercentage, "%", it)
            }
        }
        // The row layout has a review view, but rows in this list never show it.
        view.tvReview.visibility = View.GONE

        view.ivLike.setOnClickListener { addWish(productSummary, this, it) }
        view.clProduct.setOnSingleClickListener {
            // The row's index within the tab, not the adapter position, is passed as the click
            // position.
            onProductClick(categoryCode, this, productSummary, index, firebaseAnalytics, tabName, extraRef, it)
        }
        // Every row gets 20dp side padding, but only rows after the first get 20dp top padding, so
        // three rows have top padding 0, 20dp and 20dp.
        val padding20 = Utils.dpToPx(context, 20f)
        if (index == 0) {
            view.clProduct.setPadding(padding20, 0, padding20, 0)
        } else {
            view.clProduct.setPadding(padding20, Utils.dpToPx(context, 20f), padding20, 0)
        }
        llProductContainer.addView(view.root)

    }
    /**
     * Highlighting has no effect on this list.
     */
    override fun setHighlighted(isHighlighted: Boolean) {
    }

    companion object {
        /**
         * Sends a wish for the product number through the holder's main view model.
         */
        fun addWish(productSummary: ProductSummary, holder: DisplayVpHolderGs083, view: View) {
            val wish = Wish(productSummary.prdNo)
            holder.mainViewModel.putWishesResponse(wish)
        }

        /**
         * Opens the product detail page with the holder's stored context, then logs a category
         * tagging event built from holder fields plus the tab name.
         */
        fun onProductClick(
            categoryCode: String?,
            holder: DisplayVpHolderGs083,
            productSummary: ProductSummary,
            position: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            tabName: String?,
            extraRef: String?,
            view: View
        ) {
            val webViewActivityTitle = Utils.getGnbPageType(categoryCode)

            Utils.startWebViewWithRef(
                holder.context,
                productSummary.prdDtlUrl,
                holder.sectionName,
                holder.refCode,
                holder.dataStore,
                webViewActivityTitle,
                "",
                holder.extraRef
            )

            try {
                // An empty tracking label becomes null before sending.
                val finalTrackingLabel =
                    if ("" == holder.trackingLabel) null else holder.trackingLabel
                val finalCategoryName: String = holder.context.getString(AppResources.string.tagging_category)
                val finalSectionName = holder.sectionName
                // Offset comes from the holder's indexOffset and index from the row position, both
                // 1-based: indexOffset 0 and the third row give offset 1 and index 3.
                val finalOffset = holder.indexOffset + 1
                val finalIndex = position + 1
                var productId = ""
                // A failure converting the product number leaves productId empty rather than
                // dropping the event.
                try {
                    productId = productSummary.prdNo.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val productName = productSummary.prdNm
                val productType: String = holder.context.getString(AppResources.string.tagging_item_type)
                val dataStore = holder.dataStore
                val viewModel = holder.mainViewModel
                val env = BoriApplication.instance.environment
                val label =
                    BoriApplication.instance.linkKey

                // Unlike the single-card product event, this variant also carries the tab name.
                // The extraRef here is the bind-time value, while the web view above got the
                // holder's constructor extraRef.
                Utils.sendGA4LocalDBProductCategoryTagging(
                    firebaseAnalytics,
                    finalTrackingLabel,
                    finalCategoryName,
                    finalSectionName,
                    finalOffset,
                    finalIndex,
                    tabName,
                    productId,
                    productName,
                    productType,
                    extraRef,
                    holder.context,
                    dataStore,
                    viewModel,
                    label,
                    env
                )

            } catch (ex: Exception) {
                // Any tagging exception is reported and swallowed, since the web view has already
                // opened.
                CrashReporter.reportException(ex, "DisplayVpHolderGs083 FirebaseAnalytics Exception", ex)
            }
        }
    }
}
