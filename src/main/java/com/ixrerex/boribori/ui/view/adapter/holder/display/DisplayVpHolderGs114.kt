/*
 * Binds one product card from a DetailListModel: a square image, brand, name, price with discount
 * rate, and a stock message row. bindItem sets the context, lays out the image with
 * createSpacedLayoutParams, fills the text, hands the stock data to bindStockInfo and wires the
 * card click to trackProductClick. A click opens the product detail URL in a web view and then
 * sends a GA4 product tag; tagging exceptions are reported to CrashReporter. The constructor
 * position is reported as the category index, while bindItem's position is the item index.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.CornerPrdStockInfo
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.databinding.ProductGs114Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.Utils.calcWidthUnits
import com.ixrerex.boribori.util.Utils.createSpacedLayoutParams
import com.ixrerex.boribori.util.Utils.formatWon
import com.ixrerex.boribori.util.Utils.sendGA4LocalDBProductTagging
import com.ixrerex.boribori.util.Utils.startWebViewWithRef
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayVpHolderGs114(
    binding: ProductGs114Binding,
    private var viewModel: MainViewModel,
    subCategory: String?,
    categoryName: String?,
    screenCode: String?,
    position: Int,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val source: String?
) : BaseViewHolder<DetailListModel>(binding) {

    private var binding: ProductGs114Binding = binding
    private var subCategory: String? = subCategory
    private var categoryName: String? = categoryName
    private var screenCode: String? = screenCode
    /**
     * This is the holder's own position from construction. trackProductClick sends it as the
     * category index, separate from the item position passed in.
     */
    private var position: Int = position
    lateinit var context: Context

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        itemList: List<DetailListModel>,
        item: DetailListModel,
        position: Int,
        categoryPosition: Int,
        categoryNo: String?,
        categoryCode: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context
        with(binding) {
            val product: ProductSummary = item.detailList.productSummary

            // The image width comes from createSpacedLayoutParams, which is given the list size
            // and position along with 20f and 6f.
            ivProduct.run {
                layoutParams = createSpacedLayoutParams(
                    context,
                    calcWidthUnits(context, 140f, 360f),
                    0,
                    itemList.size,
                    position,
                    20f,
                    6f
                ).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    // The "H, 140:140" ratio makes the height equal the width, so the image is
                    // square.
                    dimensionRatio = "H, 140:140"
                }
            }

            // A blank URL shows the bundled drawable instead of starting a load.
            if (product.basicExtUrl.isBlank()) {
                ivProduct.setImageResource(AppResources.drawable.q4)
            } else {
                ivProduct.loadImage(product.basicExtUrl)
            }
            bindStockInfo(item.detailList.cornerPrdStockInfo)
            //브랜드 네임
            tvBrandName.text = product.brandNm
            //상품명
            tvProductName.text = product.prdNm

            //가격
            val discountRate =
                SummaryTextBinder.bindSummaryText(product, Utils, formatWon(product.selPrc, false), tvPrice)

            // A zero discount hides the percent label; otherwise the rate is shown with a "%"
            // suffix.
            if (discountRate == 0) {
                tvPercent.visibility = View.GONE
            } else {
                tvPercent.visibility = View.VISIBLE
                TextPrefixBinder.bindPrefixedText(discountRate, "%", tvPercent)
            }

            // The click captures this bind's position, product and category values.
            binding.clProduct.setOnSingleClickListener {
                trackProductClick(
                    categoryNo,
                    context,
                    product,
                    position,
                    firebaseAnalytics,
                    categoryCode
                )
            }


        }
    }

    /**
     * Highlighting has no visual effect for this holder.
     */
    override fun setHighlighted(isHighlighted: Boolean) {
        // No-op.
    }

    /**
     * Builds the stock messages. Each non-blank optValue gets " 품절임박" appended; blank or null
     * values are dropped, and a null items list becomes an empty list. For example, values "S" and
     * "" give ["S 품절임박"].
     */
    fun bindStockInfo(cornerPrdStockInfo: CornerPrdStockInfo?) {
        with(binding) {
            if (cornerPrdStockInfo != null) {
                val ellipsizeInfo = cornerPrdStockInfo.items?.mapNotNull { item ->
                    item.optValue?.takeIf { it.isNotBlank() }
                    // " 품절임박" 붙여주기
                }?.map { "$it 품절임박" } ?: emptyList()
                // The message list is set in the callback. If totalTempStckQty is non-blank it is
                // appended last, so "3" turns ["S 품절임박"] into ["S 품절임박", "3"].
                rollingLabel.prepareMessages(ellipsizeInfo, " 품절임박") { ellipsizeTexts ->
                    val totalStockInfo = cornerPrdStockInfo.totalTempStckQty ?: ""
                    val messages = if (totalStockInfo.isNotBlank()) ellipsizeTexts + totalStockInfo else ellipsizeTexts
                    rollingLabel.setMessages(messages)
                    // The row is shown only when at least one message exists.
                    llMessageInfo.visibility = if (messages.isNotEmpty()) View.VISIBLE else View.GONE
                }
            } else {
                // With no stock info, the row is hidden so a recycled view does not keep old
                // messages.
                llMessageInfo.visibility = View.GONE
            }
        }
    }


    /**
     * Opens the product detail page first and then sends the GA4 product tag.
     */
    private fun trackProductClick(
        categoryNo: String?,
        context: Context,
        product: ProductSummary,
        position: Int,
        firebaseAnalytics: FirebaseAnalytics?,
        categoryCode: String?
    ) {
        val sCode = Utils.getGnbPageType(categoryNo)
        startWebViewWithRef(
            context,
            product.prdDtlUrl,
            screenCode,
            categoryName,
            dataStoreViewModel,
            sCode,
            "",
            source
        )

        //Tag 보내는 용도 FirebaseAnalytics
        val sn = if (subCategory == "") null else subCategory
        // The label uses "_pd" with no separator: screen code "S" and position 2 give "S_pd3". The
        // category index is the stored holder position plus one.
        try {
            sendGA4LocalDBProductTagging(
                firebaseAnalytics,
                sn,
                context.getString(AppResources.string.i2),
                screenCode + "_pd" + (position + 1),
                this.position + 1,
                (position + 1),
                try {
                    // If the conversion throws, an empty string is sent so the tag is still
                    // attempted.
                    product.prdNo.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                },
                product.prdNm,
                context.getString(AppResources.string.w1),
                categoryCode,
                context,
                dataStoreViewModel,
                viewModel,
                BoriApplication.getInstance().linkKey,
                BoriApplication.getInstance().environment
            )
        } catch (e: Exception) {
            // Reporting here keeps a tagging failure from escaping the click handler after
            // navigation has already started.
            CrashReporter.reportException(e, "DisplayVpHolderGs114 FirebaseAnalytics Exception", e)
        }

    }
}
