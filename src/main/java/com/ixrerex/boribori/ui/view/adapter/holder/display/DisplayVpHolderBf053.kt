/*
 * Binds one banner entry into a ProductBf053Binding layout: an image, a title and a subtitle, both
 * tinted from textCont4 or set to white. Unlike the textCont2 check in Bf049, the subtitle here is
 * always filled and its visibility is never changed. The single-click listener hands the holder to
 * the companion's trackClick. trackClick opens detail.connUrl in a web view and then sends a GA4
 * brand tagging event built from the constructor's page values. Exceptions from tagging or color
 * parsing are sent to CrashReporter instead of propagating.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.databinding.ProductBf053Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * DisplayVpHolderBf053 - VP 전용
 *
 * 배너 아이템
 * - 이미지 + 텍스트 제목/부제목
 * - textCont4로 텍스트 컬러 설정
 */
class DisplayVpHolderBf053(
    private val binding: ProductBf053Binding,
    private val brandName: String?,           // 브랜드톡 이름
    private val category: String?,             // 카테고리 gaCode
    private val pageName: String?,             // 웹뷰/태깅용 페이지명
    private val offset: Int,                   // 브랜드톡 offset
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel?,
    private val source: String?
) : BaseViewHolder<DetailListModel>(binding) {

    /**
     * Set on each bindItem call before anything else; reading it earlier throws
     * UninitializedPropertyAccessException. Clicks use the captured bindItem parameter instead.
     */
    lateinit var context: Context
    
    /**
     * Empty on purpose here, so highlighting has no visual effect.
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
        this.context = context
        // The click lambda captures this DetailList. An empty textCont2 leaves the subtitle with
        // empty text, but with whatever visibility the layout gives it.
        val detail = item.detailList
        
        // 이미지 로드
        BannerImageLoader.loadBanner(binding.ivImage, "ivImage", detail, binding.ivImage)

        // 제목 설정
        binding.tvTitle.text = com.ixrerex.boribori.util.Utils.replaceBrWithBs(detail.textCont)

        // 부제목 설정
        binding.tvSubText.text = com.ixrerex.boribori.util.Utils.replaceBrWithBs(detail.textCont2)
        
        // 텍스트 컬러 설정 (textCont4가 있으면 적용)
        if (detail.textCont4.isNotEmpty()) {
            // Normalizes the color to start with '#'. For example, "00AAFF" becomes "#00AAFF", and
            // "#00AAFF" passes through unchanged.
            val colorCode = if (detail.textCont4.startsWith("#")) {
                detail.textCont4
            } else {
                "#${detail.textCont4}"
            }
            // Both setTextColor calls parse the same string, so an unreadable value such as
            // "blue1" makes the first call throw, and neither view keeps a partial result.
            try {
                binding.tvTitle.setTextColor(Color.parseColor(colorCode))
                binding.tvSubText.setTextColor(Color.parseColor(colorCode))
            } catch (e: Exception) {
                // On failure, white is applied to both texts so they do not keep a color from a
                // previous bind of these views.
                CrashReporter.reportException(e, "DisplayVpHolderBf053 parseColor Exception", e)
                // 파싱 실패 시 기본 색상 사용
                binding.tvTitle.setTextColor(Color.WHITE)
                binding.tvSubText.setTextColor(Color.WHITE)
            }
        } else {
            // textCont4가 없으면 기본 색상 (화이트)
            binding.tvTitle.setTextColor(Color.WHITE)
            // An explicit white here stops a tint from an earlier bind of these views from staying
            // visible.
            binding.tvSubText.setTextColor(Color.WHITE)
        }
        
        // 클릭 이벤트 - 모든 아이템 클릭 가능
        binding.clBf053.setOnSingleClickListener {
            // The holder is passed as `this` so the companion function can reach its private
            // constructor values.
            trackClick(categoryCode, context, detail, this, position, firebaseAnalytics, gaSource, it)
        }
    }
    
    companion object {
        /**
         * 클릭 처리: 웹뷰 이동 + 태깅 전송
         */
        private fun trackClick(
            categoryCode: String?,
            context: Context,
            detail: DetailList,
            holder: DisplayVpHolderBf053,
            position: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            gaSource: String?,
            view: View
        ) {
            val mappedCategoryCode = Utils.getGnbPageType(categoryCode)

            // The web view is opened before the try block, so it opens even when the tagging below
            // throws.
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
                // An empty string is treated the same as null, so no blank brand name reaches
                // tagging.
                val brandName = holder.brandName?.takeIf { it.isNotEmpty() }
                val lblEvtType = context.getString(AppResources.string.label_event_type)

                // Offset and position are converted to one-based values, so position 0 is reported
                // as 1. A planNo of "0" becomes null, and so does an empty dispDesc.
                Utils.sendGA4LocalDBBrandTagging(
                    firebaseAnalytics,
                    brandName,
                    lblEvtType,
                    holder.pageName,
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
                CrashReporter.reportException(e, "DisplayVpHolderBf053 FirebaseAnalytics Exception", e)
            }
        }
    }
}
