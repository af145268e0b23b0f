/*
 * Binds an image banner with an optional title and subtitle, colors both texts from one field, and
 * on tap opens the linked page and sends a GA4 click tag. bindItem reads everything from
 * item.detailList. The click listener captures that DetailList together with the adapter index, so
 * onClick works on the values of the latest bind. onClick starts the web view first and only then
 * tags the click inside its own try, so a failing tag is reported without stopping navigation.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.databinding.ProductBf027Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayVpHolderBf027(
    var binding: ProductBf027Binding,
    var eventLabel: String?,
    var eventCategory: String?,
    var productId: String?,
    var parentPosition: Int,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel?,
    val eventKey: String?
) : BaseViewHolder<DetailListModel>(binding) {

    lateinit var context: Context

    @SuppressLint("SetTextI18n")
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
        this.context = context
        val data = item.detailList

        binding.ivImage.loadImage(data.imageUrl)

        // Each text view is hidden when its field is empty and shown otherwise; setting both
        // states keeps a recycled holder from keeping the visibility of a previous item.
        if (data.textCont.isEmpty()) {
            binding.tvTitle.gone()
        } else {
            binding.tvTitle.text = Utils.replaceBrWithBs(data.textCont)
            binding.tvTitle.visible()
        }

        if (data.textCont2.isEmpty()) {
            binding.tvSubText.gone()
        } else {
            binding.tvSubText.text = Utils.replaceBrWithBs(data.textCont2)
            binding.tvSubText.visible()
        }

        // textCont4 holds the text color: "FF0000" becomes "#FF0000", while "#FF0000" is kept as
        // is.
        if (data.textCont4.isNotEmpty()) {
            // "#" 으로 시작하면 그대로 사용
            val colorCode = if (data.textCont4.startsWith("#")) {
                data.textCont4
            } else {
                // 시작하지 않으면 "#" 을 붙여서 색상 코드로 만듦
                "#${data.textCont4}"
            }

            // colorCode 로 색상 적용
            try {
                // Color.parseColor throws IllegalArgumentException on a code it can't read, such
                // as "#zz"; the catch reports it and falls back to white for both texts.
                binding.tvTitle.setTextColor(Color.parseColor(colorCode))
                binding.tvSubText.setTextColor(Color.parseColor(colorCode))
            } catch (e: Exception) {
                CrashReporter.report(e, "DisplayVpHolderBf027 parseColor Exception", e)
                binding.tvTitle.setTextColor(Color.WHITE)
                binding.tvSubText.setTextColor(Color.WHITE)
            }
        } else {
            // With no color given, both texts are white, the same as the fallback.
            binding.tvTitle.setTextColor(Color.WHITE)
            binding.tvSubText.setTextColor(Color.WHITE)
        }

        binding.clBf027.setOnSingleClickListener {
            onClick(categoryCode, context, data, this, index, firebaseAnalytics, clickLabel, it)
        }
    }

    override fun setHighlighted(highlighted: Boolean) {
    }

    fun onClick(
        categoryCode: String?,
        context: Context,
        data: DetailList,
        holder: DisplayVpHolderBf027,
        index: Int,
        firebaseAnalytics: FirebaseAnalytics?,
        clickLabel: String?,
        view: View
    ) {
        // 스크린 ID 매핑
        val pageCategory = Utils.getGnbPageType(categoryCode)

        Utils.startWebViewWithRef(
            context,
            data.connUrl,
            holder.productId,
            holder.eventCategory,
            holder.dataStoreViewModel,
            pageCategory,
            "",
            holder.eventKey
        )

        try {
            // The holder's eventLabel is sent as the event category, with an empty string turned
            // into null.
            val eventCat = if ("" == holder.eventLabel) null else holder.eventLabel
            val eventAction = context.getString(R.string.event_action)
            // Built from productId, "_bn" and the one-based index: productId "P1" at index 0 gives
            // "P1_bn1". A null productId yields "null_bn1" through Kotlin's nullable string
            // concatenation.
            val eventLabel = (holder.productId + "_bn" + (index + 1))
            // Slot and click positions are both sent one-based: parentPosition 2 and index 0
            // become slot 3 and click 1.
            val contentSlotIndex = holder.parentPosition + 1
            val clickIndex = index + 1
            // A plan number of "0" and an empty description are both sent as null.
            val eventPlanId = if ("0" == data.planNo) null else data.planNo
            val eventPlanName = if ("" == data.dispDesc) null else data.dispDesc

            Utils.sendGA4LocalDBBrandTagging(
                firebaseAnalytics,
                eventCat,
                eventAction,
                eventLabel,
                contentSlotIndex,
                clickIndex,
                eventPlanId,
                eventPlanName,
                holder.eventKey,
                clickLabel,
                context,
                holder.dataStoreViewModel,
                holder.mainViewModel,
                BoriApplication.instance.linkKey,
                BoriApplication.instance.environment
            )
        } catch (e: Exception) {
            CrashReporter.report(e, "DisplayVpHolderBf027 FirebaseAnalytics Exception", e)
        }
    }
}
