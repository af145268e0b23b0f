/*
 * Binds a corner to one product card with a title, image, brand, name, price, discount badge and a
 * fixed time label. The detail list comes from the first content of the item that CornerItemGetter
 * returns for index 0, and each detail is written into the same set of views in turn. The holder
 * keeps no adapter or callbacks, so a rebind only overwrites text and visibility.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.databinding.ItemHolderGs052Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils

class DisplayHolderGs052(
    private var binding: ItemHolderGs052Binding
) : BaseViewHolder<CornerListModel>(binding) {
    private lateinit var context: Context

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        item: CornerListModel,
        rank: Int,
        positionInList: Int,
        keyword: String?,
        pageName: String?,
        analytics: FirebaseAnalytics?,
    ) {
        this.context = context

        // The cast assumes the item at index 0 is a CornerGroupList. Any other type throws a
        // ClassCastException here.
        val list = (
            CornerItemGetter.getCornerItem(item, 0) as CornerGroupList
        ).cornerContentList[0].detailList
        binding.tvTitle.text = Utils.replaceBrWithBs(item.cornerList.dispCornerNm)

        for (detail in list) {
            val source = detail.productSummary

            // Load image
            ProductImageBinder.bindProductImage(
                binding.ivImage,
                "ivImage",
                source,
                binding.ivImage
            )

            binding.tvBrand.text = source.brandNm
            binding.tvProductName.text = source.prdNm

            // Bind price summary & parse discount ratio
            val price = Utils.formatWon(source.selPrc, false)
            // SummaryTextBinder writes the price text into tvPrice and returns the discount ratio
            // as an integer. That integer decides the badge below.
            val dscRt = SummaryTextBinder.bindSummaryText(
                source,
                Utils,
                price,
                binding.tvPrice)
            // A ratio of 0 hides the percent badge instead of showing a zero value.
            if (dscRt == 0) {
                binding.tvPercent.visibility = View.GONE
            } else {
                TextPrefixBinder.bindPrefixedText(dscRt, "%", binding.tvPercent)
                binding.tvPercent.visibility = View.VISIBLE
            }

            // Hardcoded “3일 남음”
            binding.tvTimeDate.text = "3일 남음"
            binding.tvOutOfStock.visibility = View.GONE
            binding.viewLine.visibility = View.GONE
        }
    }

    override fun setHighlighted(highlighted: Boolean) {}
}
