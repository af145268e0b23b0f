/*
 * Binds one popup entry to a card with a background image, an optional emblem, a title and sub
 * text that share one colour, and a tap target. bindItem fills every view on each bind. When
 * imgAlt is set, it posts loadEmblemImage, whose size callback passes the loaded width and height
 * to resizeEmblem, which scales the emblem against ivImage's measured height. A tap reaches
 * onCardClick, which opens linkUrl first and then reports the click twice: once to Firebase
 * Analytics and once through Utils.sendClickEvent, each in its own try block. The companion
 * functions take the holder as a parameter to read its slotName, pageName and view models.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.PopupItem
import com.ixrerex.boribori.data.model.PopupListModel
import com.ixrerex.boribori.databinding.ProductFm027Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setGlideImageFitCenterResize
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayVpHolderFm027(
    private val binding: ProductFm027Binding,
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
            imageData.imageUrl?.let { ivImage.loadImage(it) }

            // Both branches set visibility, so a reused view that showed an emblem for an earlier
            // item is hidden again when this item has none.
            ivEmblemImage.run {
                if (imageData.imgAlt.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    imageData.imgAlt?.let {
                        // Posted so loadEmblemImage runs after bindItem returns instead of inside
                        // it. resizeEmblem reads ivImage.measuredHeight, which is 0 for an
                        // unmeasured view and then gives a 0 by 0 emblem.
                        post {
                            loadEmblemImage(imageData, this, binding, context)
                        }
                    }
                    visibility = View.VISIBLE
                }
            }

            tvTitle.text = Utils.replaceBrWithBs(imageData.textCont)
            tvSubText.text = Utils.replaceBrWithBs(imageData.textCont2)
            // textCont4 is the text colour, and a '#' is added when missing: "333333" becomes
            // "#333333", while "#333333" is used as is. The test is contains, not startsWith, so
            // "33#33" is passed on unchanged.
            val isTextColor = imageData.textCont4
            if ((isTextColor.isNotEmpty())) {
                var color = ""
                if (isTextColor.contains("#")) {
                    color = isTextColor
                } else {
                    color = "#$isTextColor"
                }
                // Color.parseColor throws IllegalArgumentException for a string it cannot read,
                // such as "#zz0000". The catch reports it and falls back to white for both lines.
                try {
                    tvTitle.setTextColor(Color.parseColor(color))
                    tvSubText.setTextColor(Color.parseColor(color))
                } catch (e: Exception) {
                    CrashReporter.reportException(e, "DisplayVpHolderFm027 parseColor Exception", e)
                    tvTitle.setTextColor(Color.WHITE)
                    tvSubText.setTextColor(Color.WHITE)
                }

            } else {
                // An empty colour also means white. Because every branch sets a colour, a reused
                // view never keeps the previous item's colour.
                tvTitle.setTextColor(Color.WHITE)
                tvSubText.setTextColor(Color.WHITE)
            }


            // pos is captured at bind time, so click_index reflects the position from this
            // holder's latest bind.
            clFm027.setOnSingleClickListener {
                onCardClick(context, imageData, this@DisplayVpHolderFm027, pos, firebaseAnalytics, it)

            }
        }
    }

    companion object {
        /**
         * Loads imgAlt into the emblem view and hands the width and height from the callback to
         * resizeEmblem. A null imgAlt does nothing.
         */
        private fun loadEmblemImage(
            data: PopupItem,
            imageView: ImageView,
            fm: ProductFm027Binding,
            context: Context,
        ) {
            data.imgAlt?.let { imgAlt ->
                imageView.setGlideImageFitCenterResize(imgAlt) { imageWidth, imageHeight ->
                    resizeEmblem(fm, context, imageView, imageWidth, imageHeight)
                }
            }
        }

        /**
         * Gives the emblem the same share of ivImage's height that 28 dp is of 480 dp, and keeps
         * the emblem's aspect ratio for its width. If dpToPxFloat scales both values by one
         * density factor, that factor cancels and the ratio is 28/480 ≈ 0.0583. With ivImage at
         * 960 px the emblem is 56 px high, and a 300 by 100 source makes it 168 px wide.
         */
        private fun resizeEmblem(
            fm: ProductFm027Binding,
            context: Context,
            imageView: ImageView,
            imageWidth: Int,
            imageHeight: Int,
        ) {

            val fixedEmblemHeightPx = 28f
            val fixedParentHeightPx = 480f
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
            holder: DisplayVpHolderFm027,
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
                "home",
            )

            try {
                // Fills the Firebase parameters and logs inside apply, where this is the Bundle.
                // click_index is 1-based, so position 0 is sent as "1". A planNo of "0" and an
                // empty dispDesc are sent as null.
                val bundle = Bundle().apply {
                    putString("click_location", "Main")
                    putString("click_label", holder.slotName)
                    putString("content_slot_name", holder.slotName)
                    putString("click_index", (position + 1).toString())
                    putString(
                        "event_plan_id",
                        if ("0" == image.planNo) null else image.planNo,
                    )
                    putString(
                        "event_plan_name",
                        if ("" == image.dispDesc) null else image.dispDesc,
                    )
                    // A null or empty mnmCode is replaced by "b_hybrid_m".
                    val partnerId = BoriApplication.getInstance().mnmCode
                    putString(
                        "partner_id",
                        if (partnerId == null || partnerId == "") "b_hybrid_m" else partnerId,
                    )
                    putString(
                        "platform_type",
                        "Mobile_Android",
                    )
                    // A null firebaseAnalytics makes !! throw NullPointerException. The catch
                    // reports it, so only the Firebase event is lost.
                    firebaseAnalytics!!.logEvent("click_popup", this)
                }

            } catch (e: Exception) {
                CrashReporter.reportException(
                    e, "DisplayVpHolderFm027 FirebaseAnalytics Exception", e
                )

            }


            try {
                // Sends the same click with the same 1-based index and the same null mapping for
                // planNo and dispDesc. Its own try block means a failure above does not skip it,
                // and a failure here is reported instead of reaching the click listener.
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
                    e, "DisplayVpHolderFm027 setLocalDBClickEvent FirebaseAnalytics Exception", e
                )
            }


        }

    }

}
