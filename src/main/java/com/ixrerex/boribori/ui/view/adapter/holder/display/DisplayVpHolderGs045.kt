/*
 * Binds one page of a ranked product list by filling llProductContainer with one inflated row per
 * DetailList entry. The adapter-facing bindItem clears the container and calls the row-level
 * bindItem overload for each entry, passing its index and the entry count. Each row shows a
 * zero-padded rank derived from the page position and the row index, along with the image, brand,
 * name, price and discount percent. Tapping a row opens the product detail web view.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.DetailDataListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.databinding.ProductGs045Binding
import com.ixrerex.boribori.databinding.ProductGs045ItemBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel

class DisplayVpHolderGs045(
    private var binding: ProductGs045Binding,
    var sourceId: String?,
    var listId: String?,
    var dataStoreViewModel: DataStoreViewModel?,
    val referrer: String?
) : BaseViewHolder<DetailDataListModel>(binding) {
    override fun setHighlighted(selected: Boolean) {
        // No-op for this holder.
    }

    override fun bindItem(
        context: Context,
        dataset: List<DetailDataListModel>,
        item: DetailDataListModel,
        position: Int,
        pageType: Int,
        labelGtm: String?,
        sourceId: String?,
        analytics: FirebaseAnalytics?
    ) {
        val detailList = item.detailList

          // Every bind clears llProductContainer first, then appends one inflated view per entry,
          // so binding the same holder again replaces the earlier rows.
          binding.llProductContainer.removeAllViews()
          for ((index, detail) in detailList.withIndex()) {
              bindItem(context,detail,position,index,detailList.size, labelGtm)
          }
    }

    companion object {
        @JvmStatic
        fun toggleSelected(view: View) {
            view.isSelected = !view.isSelected
        }
    }
    @SuppressLint("SetTextI18n")
    fun bindItem(context: Context,item: DetailList, position: Int, index: Int,gridSize: Int,labelGtm: String?){
        // Inflating with only an inflater gives the row no parent; it joins the page only through
        // the addView at the end of this method.
        val itemBinding = ProductGs045ItemBinding.inflate(itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)as LayoutInflater)
        val prd = item.productSummary
        // Page position selects the starting rank: 1, 6, 11 or 16
        val rank = if (position ==0) 1 else if (position ==1) 6 else if(position ==2) 11 else 16
        // Any position other than 0, 1 or 2 falls back to 16, and index counts from 0 within the
        // page.
        val output = index + rank
        // Ranks below 10 get a leading zero: position 1 with index 2 gives 6 + 2 = 8, shown as 08,
        // while position 2 with index 3 gives 14.
        val finalOutput = if(output <10) "0"+output else output.toString()
        itemBinding.tvRanking.text = finalOutput
        val ivProduct = itemBinding.ivProduct
        ProductImageBinder.bindProductImage(ivProduct,"ivProduct",prd,ivProduct)
        itemBinding.tvBrandName.text = prd.brandNm
        itemBinding.tvProductName.text = prd.prdNm
        // The price text comes from prd.price here. The returned discount percent decides whether
        // tvPercent is shown.
        val percent = SummaryTextBinder.bindSummaryText(prd,Utils,Utils.formatWon(prd.price,false),itemBinding.tvPrice)
        if (percent==0) {
            itemBinding.tvPercent.visibility = View.GONE
        } else {
            itemBinding.tvPercent.visibility = View.VISIBLE
            TextPrefixBinder.bindPrefixedText(percent,"%",itemBinding.tvPercent)
        }
        itemBinding.ivLike.setOnClickListener(DisplayVpHolderGs045LikeClickListener(0))
        // Full-width, wrap-content params are built with the row count and this row's index, so
        // each row's layout can depend on where it sits on the page.
        val params = Utils.createConstraintParams(
            context,
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            gridSize,
            index,
            0f,
            30f
        )
        itemBinding.clProduct.layoutParams = params
        itemBinding.clProduct.setOnSingleClickListener {view ->
            onItemClicked(labelGtm,context,prd,view)
        }

        binding.llProductContainer.addView(itemBinding.root)
    }


    private fun onItemClicked(
        labelGtm: String?,
        context: Context,
        prd: ProductSummary,
        view: View
    ){
       // The click reads listId, sourceId and referrer from the constructor; the sourceId passed
       // to the adapter-facing bindItem is not used here.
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
}
