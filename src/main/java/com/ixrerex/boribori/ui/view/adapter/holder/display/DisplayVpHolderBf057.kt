/*
 * Binds one event card into a ProductBf057Binding layout: an image plus title and subtitle text,
 * sized so that two cards share the screen width. The width comes from the screen size, and the
 * height follows a fixed 157:200 ratio. The outer margins come from Utils.createSpacedLayoutParams
 * using the list size and position. A single click passes the whole DetailListModel and the holder
 * to the companion's trackClick. trackClick opens connUrl in a web view and then sends GA4 brand
 * tagging, with the page name suffixed by the card's one-based position.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.databinding.ProductBf057Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * DisplayVpHolderBf057 - VP 전용
 *
 * 이벤트 아이템
 * - 이미지 + 텍스트 제목/부제목
 */
class DisplayVpHolderBf057(
    private val binding: ProductBf057Binding,
    private val brandName: String?,            // 브랜드톡 이름
    private val category: String?,             // 카테고리 gaCode
    private val pageName: String?,             // 웹뷰/태깅용 페이지명
    private val offset: Int,                   // 브랜드톡 offset
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel?,
    private val source: String?
) : BaseViewHolder<DetailListModel>(binding) {
    
    /**
     * No-op, so highlight requests leave the card unchanged.
     */
    override fun setHighlighted(highlighted: Boolean) {
        // VP 전용 홀더는 하이라이트 없음
    }
    
    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        itemList: List<DetailListModel>,
        item: DetailListModel,
        position: Int,
        tabPosition: Int,
        categoryCode: String?,
        gaSource: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // 이미지 로드
        binding.ivEvent.loadImage(item.detailList.imageUrlApp)

        // 텍스트 설정
        binding.tvTitle.text = item.detailList.textCont
        // Texts are assigned as received, without the replaceBrWithBs conversion that the banner
        // holders apply, and no text color is set.
        binding.tvSubTitle.text = item.detailList.textCont2

        // 이미지 크기 및 비율(157:200) 적용
        val baseWidth = (com.ixrerex.boribori.util.Utils.getScreenWidth(context) - com.ixrerex.boribori.util.Utils.dpToPx(context, 46f)) / 2

        // A height of 0 with an "H" ratio makes ConstraintLayout derive the height from the width.
        // For example, a 1080px screen at density 3 gives (1080 − 138) / 2 = 471px wide and 471 ×
        // 200 / 157 = 600px high.
        binding.ivEvent.layoutParams = ConstraintLayout.LayoutParams(baseWidth, 0).apply {
            this.dimensionRatio = "H, 157:200"
        }

        // The item count and position are passed on, so the margins this helper builds depend on
        // where the card sits in the list.
        binding.clEvent.layoutParams = com.ixrerex.boribori.util.Utils.createSpacedLayoutParams(
            context,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            itemList.size,
            position,
            20f,
            6f
        )

        // 클릭 이벤트 (항상 적용)
        binding.clEvent.setOnSingleClickListener {
            // The whole item is passed, and trackClick unwraps its detailList itself.
            trackClick(categoryCode, context, item, this, position, firebaseAnalytics, gaSource, it)
        }
    }
    
    companion object {
        /**
         * 클릭 처리: 웹뷰 이동 + 태깅 전송
         */
        private fun trackClick(
            categoryCode: String?,
            context: Context,
            detailModel: DetailListModel,
            holder: DisplayVpHolderBf057,
            position: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            gaSource: String?,
            view: View
        ) {
            val detail = detailModel.detailList
            val mappedCategoryCode = Utils.getGnbPageType(categoryCode)
            // Opening the web view happens outside the try block, so a tagging failure cannot
            // cancel it.
            Utils.startWebViewWithRef(
                context,
                detail.connUrl,            // 웹뷰 URL
                holder.pageName,
                holder.category,
                holder.dataStoreViewModel,
                mappedCategoryCode,
                "",
                holder.source
            )

            // 태깅 전송
            try {
                // A blank brand name is sent as null.
                val brandName = holder.brandName?.takeIf { it.isNotEmpty() }
                val lblEvtType = context.getString(AppResources.string.label_event_type)

                // The page name gets a "_bn_" suffix with the one-based position, so pageName
                // "main" at position 2 is tagged as "main_bn_3". A planNo of "0" and an empty
                // dispDesc become null.
                Utils.sendGA4LocalDBBrandTagging(
                    firebaseAnalytics,
                    brandName,
                    lblEvtType,
                    holder.pageName + "_bn_" + (position + 1),
                    holder.offset + 1,
                    position + 1,
                    detail.planNo.takeIf { it != "0" },
                    detail.dispDesc.takeIf { it.isNotEmpty() },
                    context.getString(AppResources.string.label_wb_lr_yn),
                    gaSource,
                    context,
                    holder.dataStoreViewModel,
                    holder.mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e: Exception) {
                // Any exception from the string lookups or the tagging call is reported here and
                // not rethrown.
                CrashReporter.reportException(e, "DisplayVpHolderBf057 FirebaseAnalytics Exception", e)
            }
        }
    }
}
