/*
 * Binds one hot-deal product row from model.bestProductDTO: image, name, price, discount, delivery
 * and setup fee markers, purchase count, and click handlers. bindItem resets or sets every view it
 * varies on each call, because a holder is rebound to different products as the list scrolls.
 * Tapping the setup-fee text or info icon calls showToolTip, which shows an info layout in a
 * Compose popup inside composeContainer. Tapping the row opens the product page and reports the
 * item's index among hot-deal rows only.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Popup

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.HotDealListModel
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHotdealItemBinding
import com.ixrerex.boribori.databinding.ItemSetupFeeInfoBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.ClickInterface
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.ext.gone
import com.ixderex.common.ext.toSafe
import com.ixderex.common.ext.visible

/**
 * source and the nullable dataStoreViewModel are only passed on to Utils.startWebViewWithRef;
 * mainViewModel receives wish requests.
 */
@SuppressLint("SetTextI18n")
class DisplayHotDealItem(
    private val binding: ItemHotdealItemBinding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val source: String?,
    private val onHotDealItemClickListener: ClickInterface.OnHotDealItemClickListener
) :
    BaseViewHolder<HotDealListModel>(binding) {


    /**
     * Highlighting changes nothing on this row.
     */
    override fun setHighlighted(isHighlighted: Boolean) {}

    override fun bindItem(
        context: Context,
        list: List<HotDealListModel>,
        model: HotDealListModel,
        position: Int,
        dataCount: Int,
        categoryCode: String?,
        categoryDescription: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        with(binding) {
            // The row at list.size - 2 gets four times the usual bottom padding: in a 10-item
            // list, position 8 gets 80dp and every other row gets 20dp. Both branches set padding,
            // so a recycled view never keeps the larger value.
            if (position == list.size - 2) {
                clProduct.setPadding(
                    clProduct.paddingLeft,
                    clProduct.paddingTop,
                    clProduct.paddingRight,
                    Utils.dpToPx(clProduct.context, 20f) * 4
                )
            } else {
                clProduct.setPadding(
                    clProduct.paddingLeft,
                    clProduct.paddingTop,
                    clProduct.paddingRight,
                    Utils.dpToPx(clProduct.context, 20f)
                )
            }
            ivProduct.loadImage(model.bestProductDTO.appPrdImgUrl)
            tvProductName.text = model.bestProductDTO.prdNm
            // The type suffix comes from prdTypCd, then prdType, then an empty string.
            tvPrice.text = Utils.appendTilde(
                Utils.formatWonLong(model.bestProductDTO.dcPrcApp, false),
                model.bestProductDTO.prdTypCd ?: model.bestProductDTO.prdType ?: ""
            )

            val totRate = Utils.parseIntSafe(model.bestProductDTO.totRateApp)
            // The percent is shown only when the parsed rate and the discounted price are both
            // nonzero, e.g. rate 15 with price 9900 shows "15%".
            if (totRate != 0 && model.bestProductDTO.dcPrcApp != 0L) {
                tvPercent.visibility = View.VISIBLE
                tvPercent.text = "$totRate%"
            } else {
                tvPercent.visibility = View.GONE
            }


            val delivery = model.bestProductDTO

            // 배송비
            tvDeliveryFee.visibility = View.GONE
            // Text, visibility and separator are cleared first, so a paid or free label from an
            // earlier product cannot remain when neither branch below applies.
            tvDeliveryFee.text = null
            line.gone()
            // coDlvYn takes priority over dlvFreeYnApp, and both compare case-insensitively. A
            // paid fee is shown only when dlvFreeYnApp is "N" and the parsed amount is above zero.
            if ("Y".equals(delivery.coDlvYn, ignoreCase = true)) {
                // 무료
                tvDeliveryFee.visibility = View.VISIBLE
                tvDeliveryFee.setText(R.string.free_delivery)
                line.visible()
            } else if ("N".equals(delivery.dlvFreeYnApp, ignoreCase = true)) {
                // 유료
                val amount = Utils.parseStringToLong(delivery.dlvAmt)
                if (amount > 0) {
                    tvDeliveryFee.visibility = View.VISIBLE
                    tvDeliveryFee.text = Utils.formatWonLong(amount, true)
                    line.visible()
                }
            }


            // This check is case-sensitive, unlike the delivery flags. The separator line ends up
            // visible only when both the setup fee and a delivery fee are shown. With no setup
            // fee, it is hidden even if a delivery fee label is visible.
            val tvSettingFeeVisible = ("Y" == model.bestProductDTO.extInstAmtYn).also {
                if (it) {
                    line.visibility =
                        if (tvDeliveryFee.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                    ivInfo.visible()
                } else {
                    line.gone()
                    ivInfo.gone()
                }
            }
            tvSettingFee.visibility = if (tvSettingFeeVisible) View.VISIBLE else View.GONE
            // Both listeners are set again on every bind and open the same tooltip.
            tvSettingFee.setOnSingleClickListener { showToolTip() }
            ivInfo.setOnSingleClickListener { showToolTip() }
            tvBuyCount.apply {
                val shippingCount = model.bestProductDTO.shippingCount.toSafe()
                // Counts up to 10 show "NEW". From 11 upward, the formatted count is shown, e.g.
                // 11 gives "11개 구매". Only this second branch makes the view visible.
                if (shippingCount < 11) {
                    text = "NEW"
                } else {
                    text = "${Utils.formatWon(shippingCount, false)}개 구매"
                    visible()
                }

                // The top margin is 6dp when either fee view is visible and 0 otherwise. New
                // LinearLayout params replace the old ones on every bind.
                val topMargin =
                    if (tvDeliveryFee.visibility == View.VISIBLE || tvSettingFee.visibility == View.VISIBLE) 6f else 0f

                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, Utils.dpToPx(context, topMargin), 0, 0)
                }
                this.layoutParams = layoutParams
            }

            ivLike.setOnClickListener {
                // The wish is built from the product number converted to Int and sent straight to
                // the view model on each tap.
                val wishInfoData = Wish(model.bestProductDTO.prdNo.toInt())
                mainViewModel.putWishesResponse(wishInfoData)
            }
            clProduct.setOnSingleClickListener {
                Utils.getGnbPageType(categoryCode).let {
                    Utils.startWebViewWithRef(
                        context,
                        model.bestProductDTO.appPrdDtlUrl,
                        "", "", dataStoreViewModel, it, "", source
                    )
                }
                // position among hot deal items only
                val itemModel = (list as MutableList<BaseModel>).filter { it.value == ViewType.HOT_DEAL_ITEM.ordinal }
                val position = itemModel.indexOf(model)
                onHotDealItemClickListener.onItemClick(position, model)
            }

        }
    }

    private fun showToolTip() {
        // A fresh info layout and a fresh visibility state are created on each call. setContent
        // replaces whatever popup composeContainer held before.
        val infoBinding = ItemSetupFeeInfoBinding.inflate(
            (itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        )
        val showTooltip = mutableStateOf(true)

        val composeContainer = binding.composeContainer
        composeContainer.setContent {
            Box {
                if (showTooltip.value) {
                    val density = LocalDensity.current
                    // The popup is centred with a 3dp vertical offset. Dismissing it sets the
                    // state to false, which removes it from the composition.
                    Popup(
                        alignment = Alignment.Center,
                        offset = IntOffset(0, Utils.dpToPx(binding.root.context, 3f)),
                        onDismissRequest = { showTooltip.value = false },
                        content = {
                            AndroidView(
                                factory = { context ->
                                    infoBinding.root
                                },
                            )
                        }
                    )

                }
            }
        }

    }

    /**
     * Visibility changes need no handling for this row.
     */
    fun onVisibilityChanged(isVisible: Boolean) {}

}
