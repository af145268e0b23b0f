/*
 * Binds one popup entry to a card with a background image, an optional emblem, a title, an
 * optional sub text and a tap target. Each bind resets the card's end margin to 0 and hides
 * tvSubText when textCont2 is empty. When imgAlt is set, bindItem posts loadEmblemImage, whose
 * size callback calls resizeEmblem to scale the emblem against ivImage's measured height on a 240
 * dp basis. A tap reaches onCardClick, which opens linkUrl and then reports the click to Firebase
 * Analytics and through Utils.sendClickEvent in separate try blocks. The companion functions read
 * slotName, pageName and the view models from the holder they are given.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.PopupItem
import com.ixrerex.boribori.data.model.PopupListModel
import com.ixrerex.boribori.databinding.ProductFm029Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setGlideImageFitCenterResize
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.ext.isNullOrEmpty
import com.ixderex.common.ext.isNullOrEmptyCheck

class DisplayVpHolderFm029(
    private val binding: ProductFm029Binding,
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
        val imageUrl = item.popupItem

        with(binding) {

            // Sets the end margin to 0 on every bind. The cast throws ClassCastException if
            // clFm029's layoutParams are not MarginLayoutParams. Assigning the params back makes
            // the view lay out again.
            val params = clFm029.layoutParams as ViewGroup.MarginLayoutParams
            params.marginEnd = 0
            clFm029.layoutParams = params

            // A null imageUrl skips the load, and nothing here clears the image ivImage already
            // shows.
            imageUrl.imageUrl?.let { ivImage.loadImage(it) }

            // Both branches set visibility, so a reused view that showed an emblem for an earlier
            // item is hidden when this item has none.
            ivEmblemImage.run {
                if (imageUrl.imgAlt.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    imageUrl.imgAlt?.let {
                        // Posted so loadEmblemImage runs after bindItem returns. resizeEmblem
                        // reads ivImage.measuredHeight, and an unmeasured view gives 0 and a 0 by
                        // 0 emblem.
                        post {
                            loadEmblemImage(imageUrl, this, binding, context)
                        }
                    }
                    visibility = View.VISIBLE
                }
            }

            tvTitle.text = Utils.replaceBrWithBs(imageUrl.textCont)
            // hides the sub text when it is empty, otherwise shows it
            val subText = Utils.replaceBrWithBs(imageUrl.textCont2).isNullOrEmpty {
                hideSubText(this)
            }
            // The visible() call matters on reused views: hideSubText may have set tvSubText to
            // gone for an earlier item. The text is then recomputed from textCont2.
            if (!subText.isNullOrEmptyCheck()) {
                tvSubText.visible()
                tvSubText.text = Utils.replaceBrWithBs(imageUrl.textCont2)
            }
            // textCont4 is the text colour, and a '#' is added when missing: "333333" becomes
            // "#333333". Because the test is contains, a '#' anywhere leaves the string unchanged.
            val isTextColor = imageUrl.textCont4
            if ((isTextColor.isNotEmpty())) {
                var color = ""
                if (isTextColor.contains("#")) {
                    color = isTextColor
                } else {
                    color = "#$isTextColor"
                }
                // Color.parseColor throws IllegalArgumentException for an unreadable string. The
                // catch reports it and uses white for both lines.
                try {
                    tvTitle.setTextColor(Color.parseColor(color))
                    tvSubText.setTextColor(Color.parseColor(color))
                } catch (e: Exception) {
                    CrashReporter.reportException(
                        e,
                        "DisplayVpHolderFm029 parseColor Exception",
                        e
                    )
                    tvTitle.setTextColor(Color.WHITE)
                    tvSubText.setTextColor(Color.WHITE)
                }

            } else {
                // An empty colour also means white, so a reused view never keeps the previous
                // item's colour.
                tvTitle.setTextColor(Color.WHITE)
                tvSubText.setTextColor(Color.WHITE)
            }

            // pos is captured at bind time, so click_index reflects the position from this
            // holder's latest bind.
            clFm029.setOnSingleClickListener {
                onCardClick(context, imageUrl, this@DisplayVpHolderFm029, pos, firebaseAnalytics, it)

            }
        }
    }

    companion object {
        /**
         * Only takes tvSubText out of layout. bindItem undoes this with visible() when a later
         * item has sub text.
         */
        fun hideSubText(fm: ProductFm029Binding) {
            with (fm) {
                tvSubText.gone()
            }
        }
        /**
         * Loads imgAlt into the emblem view and passes the width and height from the callback to
         * resizeEmblem. A null imgAlt does nothing.
         */
        private fun loadEmblemImage(
            data: PopupItem,
            imageView: ImageView,
            fm: ProductFm029Binding,
            context: Context,
        ) {
            data.imgAlt?.let { imgAlt ->
                imageView.setGlideImageFitCenterResize(imgAlt) { imageWidth, imageHeight ->
                    resizeEmblem(fm, context, imageView, imageWidth, imageHeight)
                }
            }
        }

        /**
         * Gives the emblem the share of ivImage's height that 28 dp is of 240 dp, and keeps its
         * aspect ratio for the width. If dpToPxFloat scales both values by one density factor, the
         * ratio is 28/240 ≈ 0.1167. With ivImage at 480 px the emblem is 56 px high, and a 300 by
         * 100 source makes it 168 px wide.
         */
        private fun resizeEmblem(
            fm: ProductFm029Binding,
            context: Context,
            imageView: ImageView,
            imageWidth: Int,
            imageHeight: Int,
        ) {

            val fixedEmblemHeightPx = 28f
            val fixedParentHeightPx = 240f
            val parentHeight = fm.ivImage.measuredHeight

            val parentHeightPx = Utils.dpToPxFloat(context, fixedParentHeightPx)
            val emblemHeightPx = Utils.dpToPxFloat(context, fixedEmblemHeightPx)
            val ratio = emblemHeightPx / parentHeightPx
            val emblemHeight = parentHeight.toFloat() * ratio
            val emblemWidth = (imageWidth.toFloat() / imageHeight) * emblemHeight

            // toInt truncates toward zero. requestLayout is needed because changing layoutParams
            // fields in place does not start a new layout by itself.
            imageView.layoutParams.width = emblemWidth.toInt()
            imageView.layoutParams.height = emblemHeight.toInt()
            imageView.requestLayout()

        }

        private fun onCardClick(
            context: Context,
            image: PopupItem,
            holder: DisplayVpHolderFm029,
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
                // click_label and content_slot_name both carry the holder's slotName. click_index
                // is 1-based, so position 0 is sent as "1". A planNo of "0" and an empty dispDesc
                // become null.
                val bundle = Bundle().apply {
                    putString("click_location", "Main")
                    putString("click_label", holder.slotName)
                    putString("content_slot_name", holder.slotName)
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
                    "DisplayVpHolderFm029 FirebaseAnalytics Exception",
                    e
                )
            }
            try {

                // Sends the same click with the same 1-based index and null mapping. Its own try
                // block keeps it running when the Firebase step fails, and a failure here is
                // reported instead of reaching the click listener.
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
                    "DisplayVpHolderFm029 setLocalDBClickEvent FirebaseAnalytics Exception",
                    e
                )
            }
        }

    }

}
