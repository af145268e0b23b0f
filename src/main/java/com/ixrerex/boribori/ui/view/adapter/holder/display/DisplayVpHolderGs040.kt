/*
 * Binds one CornerGroupListModel into a single card that shows a product and a background banner,
 * and routes taps to a web page or an IxmeRio start. bindItem walks every corner content and its
 * details. Product details fill the image, name, price and discount views, and image details fill
 * the banner and title. Click handlers live in the companion object and take the holder as an
 * argument, so they read its constructor fields such as analyticsId, titles and view models when
 * the tap happens. After the details are bound, bindItem sets the fixed broadcast labels and the
 * spaced layout params.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.ExceptionReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.CornerGroupListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.databinding.ProductGs040Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.IxmeRioKeyValue
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * The constructor values are kept per holder and read by the companion click handlers through the
 * holder reference rather than copied into each listener.
 */
class DisplayVpHolderGs040(
    private var binding: ProductGs040Binding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel,
    private var analyticsId: String?,
    private var planTitle: String?,
    private var mScreenTitle: String?,
    private var mGroupIdx: Int,
    private val mCategoryCode: String?,
) : BaseViewHolder<CornerGroupListModel>(binding) {

    lateinit var mContext: Context

    companion object {
        /**
         * Opens the product's prdDtlUrl in a web view first, then sends a GA4/local DB product tag
         * with one-based position and group numbers.
         */
        private fun onProductClick(
            categoryCode: String?,
            context: Context,
            product: ProductSummary,
            holder: DisplayVpHolderGs040,
            position: Int,
            groupIndex: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            picName: String?,
            view: View,
        ) {
            // typeName from bindItem arrives here as categoryCode and is mapped by
            // Utils.getGnbPageType, while the holder's own mCategoryCode is passed separately as
            // the last argument.
            val mappedCategoryCode = Utils.getGnbPageType(categoryCode)
            Utils.startWebViewWithRef(
                context,
                product.prdDtlUrl,
                holder.mScreenTitle,
                holder.planTitle,
                holder.dataStoreViewModel,
                mappedCategoryCode,
                "",
                holder.mCategoryCode
            )
            // Navigation starts before this block, so any exception in tagging is reported to
            // ExceptionReporter and never stops the web view that was already launched.
            try {
                // an empty analytics id is sent as null
                val eventName = if ("" == holder.analyticsId) null else holder.analyticsId
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    eventName,
                    context.getString(R.string.product_tagging_category),
                    holder.mScreenTitle,
                    position + 1,
                    groupIndex + 1,
                    try {
                        product.prdNo.toString()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        ""
                    },
                    product.prdNm,
                    context.getString(R.string.product_tagging_type),
                    picName,
                    context,
                    holder.dataStoreViewModel,
                    holder.mainViewModel,
                    BoriApplication.instance.linkKey,
                    BoriApplication.instance.environment,
                )
            } catch (e: java.lang.Exception) {
                // The tag "_1" separates product-click failures from banner-click failures, which
                // use "_2".
                ExceptionReporter.reportException(e, "DisplayHolderGs040_1 FirebaseAnalytics Exception", e)
            }
        }

        /**
         * Stores the campaignKey from the banner URL, starts IxmeRio and then tags the tap. A
         * missing campaignKey parameter gives an empty key, which is still stored and sent.
         */
        private fun onIxmeRioClick(
            detail: DetailList,
            context: Context,
            holder: DisplayVpHolderGs040,
            position: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            picName: String?,
            view: View,
        ) {
            // Only connUrl values containing "ixmeRioPlayer" react to a click. Other image
            // banners do nothing and send no event.
            if (detail.connUrl.contains("ixmeRioPlayer")) {
                // URL에서 campaignKey 추출
                val key = Uri.parse(detail.connUrl).getQueryParameter("campaignKey") ?: ""

                // IxmeRio 값 저장
                IxmeRioKeyValue.ixmeRioValue = key

                // IxmeRio 초기화
                Utils.initIxmeRio(context, holder.dataStoreViewModel, null)

                try {
                    val eventName = if ("" == holder.analyticsId) {
                        null
                    } else holder.analyticsId
                    // Position goes in one-based, but the group index is fixed at 1. For example,
                    // position 0 is tagged as 1 with group 1, whatever corner content the banner
                    // came from.
                    Utils.sendGA4LocalDBProductTagging(
                        firebaseAnalytics,
                        eventName,
                        context.getString(R.string.product_tagging_category),
                        holder.mScreenTitle,
                        position + 1,
                        1,
                        key,  // prd_no 위치에 campaignKey 저장
                        detail.textCont,  // prd_nm 위치에 방송 타이틀 저장
                        context.getString(R.string.product_tagging_type),
                        picName,
                        context,
                        holder.dataStoreViewModel,
                        holder.mainViewModel,
                        BoriApplication.instance.linkKey,
                        BoriApplication.instance.environment,
                    )
                } catch (e: java.lang.Exception) {
                    ExceptionReporter.reportException(e, "DisplayHolderGs040_2 FirebaseAnalytics Exception", e)
                }
            }
        }
    }

    /**
     * The suppression covers text set from formatted values without string resources.
     */
    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<CornerGroupListModel>,
        item: CornerGroupListModel,
        position: Int,
        listItemCount: Int,
        typeName: String?,
        picName: String?,
        analytics: FirebaseAnalytics?,
    ) {
        with(binding) {
            // Every corner content and every detail is visited in order, and each matching detail
            // writes to the same single set of views. When several product or image details exist,
            // the last one decides the text, image and click listener.
            item.cornerGroupList.cornerContentList.forEachIndexed { groupIndex, cornerGroup ->
                cornerGroup.detailList.forEach { detail ->
                    when (detail.contsTypCd) {
                        "01" -> { // 상품
                            val product = detail.productSummary
                            // Views are rebound on each call, so a recycled holder shows the
                            // current product's image, not an earlier one.
                            ProductImageBinder.bindProductImage(ivProduct, "ivProduct", product, ivProduct)
                            tvProductName.text = product.prdNm

                            // selPrc is formatted as won before the summary binder writes the
                            // price and returns the discount percent.
                            val price: String = Utils.formatWon(product.selPrc, false)
                            val discount = SummaryTextBinder.bindSummaryText(product, Utils, price, tvPrice)
                            // A discount of 0 hides the percent label. Any other value, for
                            // example 15, is passed with "%" to TextPrefixBinder for tvPercent.
                            if (discount == 0) {
                                tvPercent.visibility = View.GONE
                            } else {
                                tvPercent.visibility = View.VISIBLE
                                TextPrefixBinder.bindPrefixedText(discount, "%", tvPercent)
                            }

                            // groupIndex is captured per corner content, so the tag reports that
                            // content's order plus one. position is the holder position given to
                            // bindItem.
                            llProductInfo.setOnSingleClickListener {
                                onProductClick(
                                    typeName,
                                    context,
                                    product,
                                    this@DisplayVpHolderGs040,
                                    position,
                                    groupIndex,
                                    analytics,
                                    picName,
                                    it
                                )
                            }
                        }

                        "12" -> { // 이미지
                            // The detail is captured by the listener, so a tap reads that detail's
                            // connUrl and textCont.
                            BannerImageLoader.loadBanner(ivBackgroundImage, "ivBackgroundImage", detail, ivBackgroundImage)
                            ivBackgroundImage.setOnSingleClickListener {
                                onIxmeRioClick(detail, context, this@DisplayVpHolderGs040, position, analytics, picName, it)
                            }

                            // textCont goes through Utils.replaceBrWithBs before display, and the
                            // raw textCont is what the banner tag sends.
                            tvBroadcastingTitle.text = Utils.replaceBrWithBs(detail.textCont)
                        }
                    }
                }
            }


            // The broadcast type label is a fixed string, and the live-state badge is hidden on
            // every bind whatever the data holds.
            val broadcastingType = "숏클립"
            tvBroadcastType.text = broadcastingType
            tvLiveState.visibility = View.GONE

            // Spacing depends on this item's position within items.size, so the layout params
            // are rebuilt on each bind as the position changes.
            clProduct.layoutParams = Utils.createSpacedLayoutParams(
                context,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                items.size,
                position,
                20f,
                6f
            )
        }
    }

    /**
     * Highlighting has no visual effect on this card.
     */
    override fun setHighlighted(isHighlighted: Boolean) {}
}
