/*
 * Binds a display corner that shows one banner twice: as a collapsed card and as an expanded
 * panel, each with title, subtitle, optional emblem and background colour. bindItem reads the
 * corner's title and codes, binds the shared header, then hands off to setupView, which picks the
 * banner and emblem details, fills both states, may auto-expand once, and wires the banner and the
 * more link to the same click action. That action takes the same arguments as onDetailClick, which
 * reads this holder's mContext, so a bind must happen before any click. Auto-expansion reads and
 * flips flags in the shared SingletonData.expandData list.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.databinding.ItemHolderBf058Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewAnimation
import com.ixrerex.boribori.util.loadImage
import com.ixderex.common.ext.setGlideImageCenterCropRound
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import kotlin.jvm.internal.Ref

class DisplayHolderBf058(
    private val binding: ItemHolderBf058Binding,
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel,
    private val screenId: String?
) : BaseViewHolder<CornerListModel>(binding) {

    /**
     * Set on every bind and read later by setupView and onDetailClick; reading it before the first
     * bind throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context

    override fun bindItem(
        context: Context,
        dataList: List<CornerListModel>,
        item: CornerListModel,
        parentPosition: Int,
        position: Int,
        categoryId: String?,
        categoryName: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {

        mContext = context
        val cornerTab = item.cornerList
        val cornerTitle = cornerTab.cornerTitle
        // dispCode is read from dispCornerDesc and listNo from dispCornerCd; both are passed on
        // unchanged to the click action and the web view call.
        val dispCode = cornerTab.dispCornerDesc
        val listNo = cornerTab.dispCornerCd
        val infoText = cornerTab.cornerMoreUrl

        binding.run {
            Utils.bindHeaderTitle(context, cornerTitle, incHeader, infoText, false, screenId)
        }

        setupView(
            item,
            cornerTitle,
            dispCode,
            listNo,
            categoryId,
            categoryName,
            firebaseAnalytics,
            parentPosition
        )
    }

    /**
     * Highlighting has no visual effect for this holder.
     */
    override fun setHighlighted(isHighlighted: Boolean) {}

    private fun setupView(
        item: CornerListModel,
        cornerTitle: String?,
        dispCode: String,
        listNo: String,
        categoryId: String?,
        categoryName: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        parentPosition: Int,
        ) {
        // If several details share a type code, the last one found across all groups wins; either
        // may stay null.
        var subItem: DetailList? = null
        var mainItem: DetailList? = null

        // "02" carries the emblem image, "15" the banner content
        item.cornerList.cornerGroupList.forEach {
            // Only the first content entry of each group is scanned, and a group with an empty
            // cornerContentList throws IndexOutOfBoundsException here.
            it.cornerContentList[0].detailList.forEach { item ->
                if (item.contsTypCd == "02") {
                    subItem = item
                } else if (item.contsTypCd == "15") {
                    mainItem = item
                }
            }
        }

        binding.run {

            // Without a "15" detail nothing below runs, so the views keep whatever an earlier bind
            // of this recycled holder set.
            mainItem?.let { mainItem ->

                val requiredExpand =
                    SingletonData.expandData.filter { data ->
                        data.categoryNo == categoryId && data.position == parentPosition
                    }
                // Only the first record matching both category and position is used. It expands
                // only when it asks for expansion and is not already expanded, and the flags are
                // flipped so later binds skip the animation. For example, a record for category
                // "A" at position 3 with isRequiredExpand true and isExpandState false expands
                // once and is left as false and true.
                if (requiredExpand.isNotEmpty() && requiredExpand[0].isRequiredExpand && !requiredExpand[0].isExpandState) {
                    requiredExpand[0].isRequiredExpand = false
                    requiredExpand[0].isExpandState = true

                    clCollapse.visibility = View.GONE
                    // The expanded height is 94% of the screen width, truncated: a 1080 px wide
                    // screen gives 1015 px.
                    val height = Utils.getScreenWidth(mContext).times(0.94).toInt()
                    ViewAnimation.expand(clExpand, height)
                    // The overlay fades from fully opaque to transparent over one second and is
                    // hidden once the set ends.
                    val alphaAnim1 =
                        ObjectAnimator.ofFloat(binding.viewAnim, View.ALPHA, 1f, 0f).apply {
                            duration = 1000
                        }
                    AnimatorSet().apply {
                        play(alphaAnim1)
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                viewAnim.visibility = View.GONE
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                        start()
                    }
                }

                tvCollapseTitle.text = mainItem.textCont
                tvCollapseSubTitle.text = mainItem.textCont2
                // The emblem shows only when an emblem detail exists and has an image URL;
                // otherwise it is hidden so a recycled view shows no stale emblem.
                subItem?.let {
                    if (it.imageUrlApp.isNotEmpty()) {
                        ivCollapseEmblem.visibility = View.VISIBLE
                        ivCollapseEmblem.loadImage(it.imageUrlApp)
                    } else {
                        ivCollapseEmblem.visibility = View.GONE
                    }
                } ?: run {
                    ivCollapseEmblem.visibility = View.GONE
                }

                if (mainItem.imageUrlApp.isNotEmpty()) {
                    // The collapsed banner uses rounded corners with a 4 dp radius, while
                    // the expanded banner loads unrounded.
                    ivCollapseBanner.setGlideImageCenterCropRound(mainItem.imageUrlApp, 4f, "DP")
                } else {
                    ivCollapseBanner.setImageResource(R.drawable.banner_placeholder)
                }

                tvExpandTitle.text = mainItem.textCont
                tvExpandSubTitle.text = mainItem.textCont2
                // Same emblem rule as the collapsed card, applied to the expanded panel.
                subItem?.let {
                    if (it.imageUrlApp.isNotEmpty()) {
                        ivExpandEmblem.visibility = View.VISIBLE
                        ivExpandEmblem.loadImage(it.imageUrlApp)
                    } else {
                        ivExpandEmblem.visibility = View.GONE
                    }
                } ?: run {
                    ivExpandEmblem.visibility = View.GONE
                }
                if (mainItem.imageUrlApp.isNotEmpty()) {
                    ivExpandBanner.loadImage(mainItem.imageUrlApp)
                } else {
                    ivExpandBanner.setImageResource(R.drawable.banner_placeholder)
                }

                // Both click listeners receive this same reference, so they act on the same banner
                // detail.
                val clickItem = Ref.ObjectRef<DetailList>().apply { element = mainItem }
                ivExpandBanner.setOnSingleClickListener(DisplayHolderBf058DetailClickAction(cornerTitle, this@DisplayHolderBf058, clickItem, categoryId, listNo, dispCode, parentPosition, firebaseAnalytics, categoryName))

                if (mainItem.bgColor.isNotEmpty()) {
                    // A bare hex value gets a leading "#": "FF0000" becomes "#FF0000", while
                    // "#FF0000" is kept as is.
                    val bgColor = if (mainItem.bgColor.contains("#")) {
                        mainItem.bgColor
                    } else {
                        "#${mainItem.bgColor}"
                    }

                    // Color.parseColor throws IllegalArgumentException on an unknown format, such
                    // as "#12345"; the error is reported and both states fall back to black.
                    try {
                        val backgroundColor = Color.parseColor(bgColor)
                        cvCollapse.setCardBackgroundColor(backgroundColor)
                        clExpand.setBackgroundColor(backgroundColor)
                    } catch (e: Exception) {
                        CrashReporter.reportException(e, "DisplayHolderBf058 parseColor Exception", e)
                        cvCollapse.setCardBackgroundColor(Color.BLACK)
                        clExpand.setBackgroundColor(Color.BLACK)
                    }
                } else {
                    cvCollapse.setCardBackgroundColor(Color.BLACK)
                    clExpand.setBackgroundColor(Color.BLACK)
                }

                if (mainItem.textCont3.isNotEmpty()) {
                    binding.llMore.visibility = View.VISIBLE
                    // The more text may use the screen width less 100 dp converted to pixels.
                    tvMore.maxWidth = Utils.getScreenWidth(mContext) - Utils.dpToPx(mContext, 100f)
                    tvMore.text = mainItem.textCont3
                    llMore.setOnSingleClickListener(DisplayHolderBf058DetailClickAction(cornerTitle, this@DisplayHolderBf058, clickItem, categoryId, listNo, dispCode, parentPosition, firebaseAnalytics, categoryName))
                } else {
                    // INVISIBLE rather than GONE keeps the link's space in the layout.
                    binding.llMore.visibility = View.INVISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * The banner and the more link open the same web view and send the same tagging.
         */
        @JvmStatic
        fun onDetailClick(cornerTitle: String?, holder: DisplayHolderBf058, ref: Ref.ObjectRef<*>, categoryId: String?, listNo: String?, dispCode: String?, parentPosition: Int, firebaseAnalytics: FirebaseAnalytics?, categoryName: String?, view: View) = holder.run {
            // The reference must hold a DetailList, otherwise the cast throws ClassCastException.
            val mainItem = ref.element as DetailList
            val categoryCode = Utils.getGnbPageType(categoryId)
            // Navigation runs before and outside the try, so a tagging failure cannot stop the web
            // view from opening.
            Utils.startWebViewWithRef(mContext, mainItem.connUrl, listNo, dispCode, dataStoreViewModel, categoryCode, "", screenId)
            try {
                // Empty or placeholder values are sent as null: a title of "", a planNo of "0" and
                // a dispDesc of "" all become null. The position is sent one-based, so
                // parentPosition 0 is sent as 1, and listNo "123" gives the id "123_bn_1".
                val bannerName = if (cornerTitle == "") null else cornerTitle
                Utils.sendGA4LocalDBBrandTagging(firebaseAnalytics, bannerName, mContext.getString(R.string.banner_tagging_group), "${listNo}_bn_1", parentPosition + 1, 1, if (mainItem.planNo != "0") mainItem.planNo else null, if (mainItem.dispDesc == "") null else mainItem.dispDesc, mContext.getString(R.string.banner_tagging_area), categoryName, mContext, dataStoreViewModel, mainViewModel, BoriApplication.instance.linkKey, BoriApplication.instance.environment)
            } catch (e: Exception) {
                // Tagging errors are reported and swallowed, so the click still completes.
                CrashReporter.reportException(e, "DisplayVpHolderBf058 FirebaseAnalytics Exception", e)
            }
        }
    }
}
