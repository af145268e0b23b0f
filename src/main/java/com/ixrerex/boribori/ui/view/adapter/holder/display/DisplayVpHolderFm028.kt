/*
 * Binds one popup entry to a card with a background image, a title and sub text that share one
 * colour, and a tap target. bindItem runs on every bind and sets each value in all its branches,
 * so nothing carries over from an earlier item. A tap reaches onCardClick, which opens linkUrl and
 * then reports the click to Firebase Analytics and through Utils.sendClickEvent, each in its own
 * try block. The companion's onCardClick takes the holder as a parameter to read its slotName,
 * pageName and view models.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.PopupItem
import com.ixrerex.boribori.data.model.PopupListModel
import com.ixrerex.boribori.databinding.ProductFm028Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * Popup card like Fm027 but with no emblem; the image goes through loadImage.
 */
class DisplayVpHolderFm028(
    private val binding: ProductFm028Binding,
    private val pageName: String?,
    private val slotName: String?,
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel?,
) : BaseViewHolder<PopupListModel>(binding) {

    /**
     * Left empty because this card has no highlighted look in either direction.
     */
    override fun setHighlighted(isBackward: Boolean) { /* no-op */
    }

    private lateinit var bindContext: Context
    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<PopupListModel>,
        item: PopupListModel,
        pos: Int,
        listItemCount: Int,
        title: String?,
        filterType: String?,
        firebaseAnalytics: FirebaseAnalytics?,
    ) {
        bindContext = context
        val imageData = item.popupItem

        with(binding) {
            // A null imageUrl skips the load, and nothing here clears the image ivImage already
            // shows.
            imageData.imageUrl?.let {
                ivImage.loadImage(it)
            }


            tvTitle.text = Utils.replaceBrWithBs(imageData.textCont)
            tvSubText.text = Utils.replaceBrWithBs(imageData.textCont2)
            // textCont4 is the text colour, and a '#' is added when missing: "FF0000" becomes
            // "#FF0000". The test is contains, not startsWith, so a '#' anywhere leaves the string
            // unchanged.
            val isTextColor = imageData.textCont4
            if ((isTextColor.isNotEmpty())) {
                var color = ""
                if (isTextColor.contains("#")) {
                    color = isTextColor
                } else {
                    color = "#$isTextColor"
                }
                // Color.parseColor throws IllegalArgumentException for an unreadable string. The
                // catch reports it and sets both lines to white.
                try {
                    tvTitle.setTextColor(Color.parseColor(color))
                    tvSubText.setTextColor(Color.parseColor(color))
                } catch (e: Exception) {
                    CrashReporter.reportException(
                        e,
                        "DisplayVpHolderFm028 parseColor Exception",
                        e
                    )
                    tvTitle.setTextColor(Color.WHITE)
                    tvSubText.setTextColor(Color.WHITE)
                }

            } else {
                // An empty colour also means white. Setting a colour in every branch keeps a
                // reused view from showing the previous item's colour.
                tvTitle.setTextColor(Color.WHITE)
                tvSubText.setTextColor(Color.WHITE)
            }


            // pos is captured at bind time, so click_index reflects the position from this
            // holder's latest bind.
            clFm028.setOnSingleClickListener {
                onCardClick(context, imageData, this@DisplayVpHolderFm028, pos, firebaseAnalytics, it)

            }
        }
    }

    companion object {

        private fun onCardClick(
            context: Context,
            image: PopupItem,
            holder: DisplayVpHolderFm028,
            position: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            view: View,
        ) {


            // Navigation runs first, so the link opens even if either logging step below throws.
            Utils.startWebViewOrIxmeRio(
                context,
                image.linkUrl,
                holder.slotName,
                holder.pageName,
                holder.dataStoreViewModel,
                "home"
            )
            try {
                // Unlike the sibling cards, click_label is sent empty and no content_slot_name is
                // added. click_index is 1-based, so position 0 is sent as "1". A planNo of "0" and
                // an empty dispDesc become null.
                val bundle = Bundle().apply {
                    putString("click_location", "Main")
                    putString("click_label", "")
                    putString("click_index", (position + 1).toString())
                    putString(
                        "event_plan_id",
                        if ("0" == image.planNo) null else image.planNo
                    )
                    putString(
                        "event_plan_name",
                        if ("" == image.dispDesc) null else image.dispDesc
                    )
                    // A null or empty mnmCode is replaced by "b_hybrid_m".
                    val partnerIdTmp = BoriApplication.getInstance().mnmCode
                    putString(
                        "partner_id",
                        if (partnerIdTmp == null || partnerIdTmp == "") "b_hybrid_m" else partnerIdTmp
                    )
                    putString(
                        "platform_type",
                        "Mobile_Android"
                    )

                    // Logged from inside apply with this as the Bundle. A null firebaseAnalytics
                    // makes !! throw NullPointerException, which the catch reports, so only this
                    // event is lost.
                    firebaseAnalytics!!.logEvent("click_popup", this)
                }

            } catch (e: Exception) {

                CrashReporter.reportException(
                    e,
                    "DisplayVpHolderFm028 FirebaseAnalytics Exception",
                    e
                )
            }
            try {


                // Sends the same click with the same index and null mapping. Its own try block
                // keeps it running when the Firebase step fails, and a failure here is reported
                // instead of reaching the click listener.
                Utils.sendClickEvent(
                    context,
                    "click_popup",
                    "",
                    "",
                    "",
                    "",
                    "Main",
                    "",
                    (position + 1).toString(),
                    "",
                    if ("0" == image.planNo) null else image.planNo,
                    if ("" == image.dispDesc) null else image.dispDesc,
                    "",
                    "",
                    "",
                    holder.dataStoreViewModel,
                    holder.mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e: Exception) {
                CrashReporter.reportException(
                    e,
                    "DisplayVpHolderFm028 setLocalDBClickEvent FirebaseAnalytics Exception",
                    e
                )
            }
        }

    }

}
