/*
 * Binds one image banner from a DetailListModel's detailList and opens its connUrl in a web view
 * when tapped. bindItem hands the image view and the DetailList to BannerImageLoader. It then sets
 * a single-click listener on the root layout that calls onClick with that same DetailList, so each
 * bind replaces the listener of the recycled view.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.databinding.ProductBf026Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel

/**
 * BF026: 이미지 배너
 */
class DisplayVpHolderBf026(
    var binding: ProductBf026Binding,
    var eventLabel: String?,
    var eventCategory: String?,
    var dataStoreViewModel: DataStoreViewModel?,
    val eventKey: String?
) : BaseViewHolder<DetailListModel>(binding) {

    /**
     * Assigned on every bindItem call; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<DetailListModel>,
        item: DetailListModel,
        position: Int,
        itemCount: Int,
        categoryCode: String?,
        clickLabel: String?,
        firebaseAnalytics: FirebaseAnalytics?,
    ) {
        this.context = context
        val data = item.detailList

        binding.ivImage.apply {
            BannerImageLoader.loadBanner(this, "ivImage", data, this)
        }

        binding.clBf026.setOnSingleClickListener {
            onClick(categoryCode, context, data, this, it)
        }
    }

    /**
     * Left empty, so highlighting does not change this banner.
     */
    override fun setHighlighted(highlighted: Boolean) {
    }


    fun onClick(
        categoryCode: String?,
        context: Context,
        data: DetailList,
        holder: DisplayVpHolderBf026,
        view: View
    ) {
        // 스크린 ID 매핑
        val pageCategory = Utils.getGnbPageType(categoryCode)

        // The referrer code is passed as an empty string, and the page category comes from
        // categoryCode through getGnbPageType.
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
