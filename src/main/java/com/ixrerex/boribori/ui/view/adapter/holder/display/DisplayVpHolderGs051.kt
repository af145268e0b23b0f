/*
 * Binds a single product card with an image, brand, name, price, discount percent, three info
 * lines and a countdown. A tap on clProduct opens the product detail web view with the holder's
 * list id, source id and referrer. Each bind hands the card's time counter the item's display end
 * date.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.databinding.ProductGs051Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel

class DisplayVpHolderGs051(
    private var binding: ProductGs051Binding,
    var sourceId: String?,
    var listId: String?,
    var dataStoreViewModel: DataStoreViewModel?,
    val referrer: String?,
) : BaseViewHolder<DetailListModel>(binding) {
    override fun setHighlighted(selected: Boolean) {
        // No-op for this holder.
    }

    private var isSelected: Boolean = false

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
        val prd = item.detailList.productSummary
        val ivImage = binding.ivImage
        ProductImageBinder.bindProductImage(ivImage, "ivImage", prd, ivImage)
        binding.tvBrandName.text = prd.brandNm
        binding.tvProductName.text = prd.prdNm
        // Formats selPrc for tvPrice. The returned percent hides tvPercent when it is zero and
        // shows it with "%" otherwise.
        val percent = SummaryTextBinder.bindSummaryText(prd,Utils,Utils.formatWon(prd.selPrc,false),binding.tvPrice)
        if (percent==0){
            binding.tvPercent.visibility = View.GONE
        } else {
            binding.tvPercent.visibility = View.VISIBLE
            TextPrefixBinder.bindPrefixedText(percent,"%",binding.tvPercent)
        }
        binding.tvLimitCount.text = "412개 한정"
        binding.tvEndDate.text = "7일 후 종료"
        binding.tvDeliveryDate.text = "7.23 배송예정"

        binding.clProduct.setOnSingleClickListener { view->
            onItemClicked(labelGtm, context, prd, view)
        }
        // Runs after the other views are filled, and each bind passes the current item's end date,
        // so a rebound card counts toward the new product's end.
        bindTimeCounter(item)
    }

    private fun onItemClicked(labelGtm: String?, context: Context, prd: ProductSummary, view: View) {
        // Uses the constructor's sourceId and listId; the sourceId argument of bindItem does not
        // reach this call.
        Utils.startWebViewWithRef(
            context,
            prd.prdDtlUrl,
            listId,
            sourceId,
            dataStoreViewModel,
            Utils.getGnbPageType(labelGtm),
            "",
            referrer
        )
    }
    /**
     * Gives the counter the item's dispEndDt along with the fixed key BM_GS_051. How the counter
     * ticks and stops is decided inside timeCounter.
     */
    private fun bindTimeCounter(item: DetailListModel) {
        binding.timeCounter.startCounter(item.detailList.dispEndDt,"BM_GS_051")
    }
}
