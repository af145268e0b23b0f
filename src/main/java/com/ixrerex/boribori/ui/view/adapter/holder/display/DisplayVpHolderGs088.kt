/*
 * Binds a best-product card: image, brand, name, price, discount badge and a like button. Tapping
 * the card opens the product page in a web view and then sends a GA4 product event. The holder
 * gets a fixed list position from its constructor and also a bind-time position, and the analytics
 * call uses both. A failure while tagging is reported to CrashReporter, so it does not undo the
 * navigation that already happened.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.BestProductModel
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ProductGs088Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * The constructor position is stored separately from bindItem's position argument; inside bindItem
 * the argument shadows it, so the constructor value is only reached through
 * this@DisplayVpHolderGs088.
 */
class DisplayVpHolderGs088(
    private val productBinding: ProductGs088Binding,
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel?,
    private val pageName: String?,
    private val category: String?,
    private val subCategory: String?,
    private var position: Int,
    private val sourceTag : String?
) : BaseViewHolder<BestProductModel>(productBinding) {

    override fun setHighlighted(isHighlighted: Boolean) {
    }
    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        list: List<BestProductModel>,
        item: BestProductModel,
        position: Int,
        dataSize: Int,
        sourceTag: String?,
        buyGoodsUrl: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // Stores the context for the public lateinit field declared at the end of the class.
        bindContext = context
        val bestProductDTO = item.product
        val imageUrl = bestProductDTO?.appPrdImgUrl
        // Only a null URL falls back to the placeholder; an empty string is still passed to
        // loadImage.
        if(imageUrl != null) {
            productBinding.ivProduct.loadImage(imageUrl)
        } else {
            productBinding.ivProduct.setImageResource(AppResources.drawable.img_placeholder)
        }
        productBinding.tvBrandName.text = bestProductDTO?.brandNm
        productBinding.tvProductName.text = bestProductDTO?.prdNm
        // A missing price is formatted as 0. The suffix comes from prdTypCd, then prdType, then an
        // empty string.
        productBinding.tvPrice.text = Utils.appendTilde(
            Utils.formatWonLong(bestProductDTO?.dcPrcApp ?: 0L, false),
            bestProductDTO?.prdTypCd ?: bestProductDTO?.prdType ?: ""
        )
        val percent = Utils.parseIntSafe(bestProductDTO?.totRateApp)
        if(percent == 0) {
            productBinding.tvPercent.visibility = View.GONE
        } else {
            productBinding.tvPercent.visibility = View.VISIBLE
            TextPrefixBinder.bindPrefixedText(
                percent,
                "%",
                productBinding.tvPercent)
        }
        // The wish carries the product number as an Int, or 0 when the product or its number is
        // null.
        productBinding.ivLike.setOnClickListener {
            val wish = Wish(
                bestProductDTO?.prdNo?.toInt() ?: 0
            )
            mainViewModel.putWishesResponse(wish)
        }
        // The review view is hidden on every bind, whatever the data.
        productBinding.tvReview.visibility = View.GONE
        productBinding.clProduct.apply {
            setOnSingleClickListener {
                val categoryName = Utils.getGnbPageType(sourceTag)
                Utils.startWebViewWithRef(
                    context,
                    bestProductDTO?.appPrdDtlUrl,
                    subCategory,
                    category,
                    dataStoreViewModel,
                    categoryName,
                    "",
                    this@DisplayVpHolderGs088.sourceTag
                )
                // Tagging runs after the web view is started, so an exception here is reported but
                // navigation has already happened.
                try {
                    Utils.sendGA4LocalDBProductTagging(
                        firebaseAnalytics,
                        pageName.takeIf { it != "" },
                        context.getString(AppResources.string.product_tag_category),
                        "${pageName}_product_${position + 1}",
                        this@DisplayVpHolderGs088.position + 1, position + 1,
                        try {
                            // A null prdNo becomes the string "null" through Kotlin's nullable
                            // toString, not an empty string.
                            bestProductDTO?.prdNo.toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        },
                        bestProductDTO?.prdNm,
                        context.getString(AppResources.string.product_tag_action),
                        buyGoodsUrl,
                        context,
                        dataStoreViewModel,
                        mainViewModel,
                        BoriApplication.getInstance().linkKey,
                        BoriApplication.getInstance().environment
                    )
                } catch (e: Exception) {
                    CrashReporter.reportException(e,"DisplayVpHolderGs088 FirebaseAnalytics Exception",e)
                }

            }
          }
    }
    /**
     * Set on every bind; reading it before the first bindItem throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bindContext: Context
}
