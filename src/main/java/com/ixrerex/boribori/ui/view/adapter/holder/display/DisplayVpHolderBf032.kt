/*
 * Binds one product banner image, spaces it by its position in the list, and opens its linked page
 * in a web view when tapped. bindItem passes the list size and the index to
 * createSpacedLayoutParams together with 20f and 6f, so the same item can get different params at
 * different positions. It sets the click listener on the same layout that receives those params.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.databinding.ProductBf032Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel

class DisplayVpHolderBf032(
    var binding: ProductBf032Binding,
    var eventLabel: String?,
    var eventCategory: String?,
    var dataStoreViewModel: DataStoreViewModel?,
    val eventKey: String?
) : BaseViewHolder<DetailListModel>(binding) {

    override fun bindItem(
        context: Context,
        items: List<DetailListModel>,
        item: DetailListModel,
        index: Int,
        itemCount: Int,
        categoryCode: String?,
        clickLabel: String?,
        firebaseAnalytics: FirebaseAnalytics?,
    ) {
        // Unlike the other holders here, this one keeps no context field; onClick gets the bind's
        // context through the listener closure.
        val data = item.detailList

        binding.ivProduct.apply {
            BannerImageLoader.loadBanner(this, "ivProduct", data, this)
        }

        val layoutParams = Utils.createSpacedLayoutParams(
            context,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            items.size,
            index,
            20f,
            6f
        )
        binding.clProduct.apply {
            // The params are reassigned on every bind, because a recycled holder may move to a
            // different index.
            this.layoutParams = layoutParams
            setOnSingleClickListener {
                onClick(categoryCode, context, data, this@DisplayVpHolderBf032, it)
            }
        }
    }

    override fun setHighlighted(highlighted: Boolean) {
    }

    fun onClick(
        categoryCode: String?,
        context: Context,
        data: DetailList,
        holder: DisplayVpHolderBf032,
        view: View
    ) {
        // 스크린 ID 매핑
        val pageCategory = Utils.getGnbPageType(categoryCode)

        // The referrer code is empty, and the page category is mapped from categoryCode.
        Utils.startWebViewWithRef(
            context,
            data.connUrl,
            holder.eventCategory,
            holder.eventLabel,
            holder.dataStoreViewModel,
            pageCategory,
            "", //referrerCode
            holder.eventKey
        )
    }
}
