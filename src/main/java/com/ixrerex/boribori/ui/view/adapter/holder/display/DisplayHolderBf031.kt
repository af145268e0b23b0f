/*
 * Fills a container with brand cards taken from the first content list of corner item 0, keeping
 * only entries whose contsTypCd is "01". Each bind sets context, clears llBrandContainer and calls
 * addBrandItem once per kept entry. addBrandItem inflates one LayoutBrandInfoBinding, shows the
 * brand image and name, gives the card spaced layout params and appends it. Tapping the image
 * opens the product detail page.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.databinding.ItemHolderBf031Binding
import com.ixrerex.boribori.databinding.LayoutBrandInfoBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.viewmodel.DataStoreViewModel

@StabilityInferred(parameters = 0)
class DisplayHolderBf031(
    private var binding: ItemHolderBf031Binding,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val screenName: String?
): BaseViewHolder<CornerListModel>(binding) {

    /**
     * This is set in bindItem, and addBrandItem reads it for sizing and on click, so calling
     * addBrandItem before any bind throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    @SuppressLint("SetTextI18n")
    fun addBrandItem(
        detail: DetailList,
        count: Int,
        index: Int,
        key: String?,
        pageName: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        title: String?,
        subTitle: String?,
        cornerId: String?,
        position: Int
    ) {
        // The card is inflated without a parent and then appended, so its layout params are set
        // explicitly from the holder's context.
        LayoutBrandInfoBinding.inflate(itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).apply {
            val product = detail.productSummary
            ivBrand.loadImage(product.basicExtUrl)
            tvBrandName.text = product.brandNm
            tvLikeCount.text = "1,038"
            ivBrand.setOnClickListener {
                // The page type is worked out from key at tap time, and the tap passes it together
                // with the corner id, subtitle and screen name.
                val category = Utils.getGnbPageType(key)
                Utils.startWebViewWithRef(context, product.prdDtlUrl, cornerId, subTitle, dataStoreViewModel, category, "", screenName)
            }

            // The card is 94dp wide, converted to pixels for this device, with wrap-content
            // height. The count and index let the helper work out spacing for this card's slot in
            // the row.
            clBrand.layoutParams = Utils.createSpacedLayoutParams(context, Utils.dpToPx(context, 94f), ViewGroup.LayoutParams.WRAP_CONTENT, count, index, 20f, 12f)
            binding.llBrandContainer.addView(this.root)
        }
    }

    override fun bindItem(context: Context, extraData: List<CornerListModel>, item: CornerListModel, position: Int,columnCount: Int, key: String?,pageName: String?, firebaseAnalytics: FirebaseAnalytics?) {
        this.context = context
        val title = item.cornerList.cornerTitle
        val subTitle = item.cornerList.dispCornerDesc
        val cornerId = item.cornerList.dispCornerCd
        val cornerItem = CornerItemGetter.getCornerItem(item, 0)
        // Only the first content list of the first corner item is read; the other lists are
        // ignored.
        val detailList = cornerItem.cornerContentList[0].detailList
        binding.tvTitle.text = Utils.replaceBrWithBs(item.cornerList.cornerTitle)
        // Brand views are rebuilt on every bind, so a recycled holder shows the new item's brands
        // along with its updated title.
        binding.llBrandContainer.removeAllViews()
        // Both count and index come from the filtered list: with 5 details where 3 are "01", the
        // cards get count 3 and indices 0 to 2.
        val brandList = detailList.filter { it.contsTypCd == "01" }
        brandList.forEachIndexed { index, detail ->
            addBrandItem(detail, brandList.size, index, key, pageName, firebaseAnalytics, title, subTitle, cornerId, position)
        }
    }

    override fun setHighlighted(isHighlighted: Boolean) {
    }
}
