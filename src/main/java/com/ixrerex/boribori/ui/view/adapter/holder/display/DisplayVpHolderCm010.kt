/*
 * Binds one product card into a ProductCm010Binding layout: image, brand and product name,
 * formatted price, an optional discount badge, a five-star rating and a review text. The card
 * width is the screen width minus 40dp. Its margins depend on whether the card is first, last or
 * in between. A single click on the card opens productSummary.prdDtlUrl through the companion's
 * trackClick. Unlike the banner and event holders, this holder sends no GA4 tagging on click.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.databinding.ProductCm010Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel

/**
 * DisplayVpHolderCm010 - VP 전용
 *
 * 상품 아이템
 * - 상품 이미지 + 브랜드명 + 상품명 + 가격 + 할인율 + 리뷰
 */
class DisplayVpHolderCm010(
    private val binding: ProductCm010Binding,
    private val brandTalkName: String?,       // 브랜드톡 이름
    private val category: String?,             // 카테고리 gaCode
    private val viewModel: DataStoreViewModel?,
    private val source: String?
) : BaseViewHolder<DetailListModel>(binding) {
    
    /**
     * Does nothing, so this card never shows a highlighted state.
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
        // Every value below, and the click target, comes from this ProductSummary, which the click
        // lambda captures.
        val productSummary = item.detailList.productSummary

        // 상품 이미지 로드
        ProductImageBinder.bindProductImage(binding.ivProduct, "ivProduct", productSummary, binding.ivProduct)

        // 브랜드명, 상품명
        binding.tvBrandName.text = productSummary.brandNm
        binding.tvProductName.text = productSummary.prdNm

        // 가격 (selPrc 포맷팅)
        val discountRate = SummaryTextBinder.bindSummaryText(
            productSummary,
            com.ixrerex.boribori.util.Utils,
            com.ixrerex.boribori.util.Utils.formatWon(productSummary.selPrc, false),
            binding.tvPrice
        )

        // 할인율 바인딩
        if(discountRate == 0) {
            // A discount rate of 0 hides the badge. The else branch must set VISIBLE again,
            // because an earlier bind of these views may have hidden it.
            binding.tvPercent.visibility = View.GONE
        } else {
            binding.tvPercent.visibility = View.VISIBLE
            TextPrefixBinder.bindPrefixedText(discountRate, "%", binding.tvPercent)
        }

        // 리뷰 별점 + 리뷰 문구
        var rating = productSummary.evalPnt
        // Only the first character of a non-empty score is kept. For example, "4.5" becomes "4",
        // which lights four stars, while an empty score stays empty and lights none.
        if("" != rating) {
            rating = rating.substring(0, 1)
        }

        // Called on every bind so the star images always match this product, not one bound
        // earlier.
        setRating(rating)

        // 리뷰 문구 (evalTxt)
        binding.tvReview.text = productSummary.evalTxt

        val screenWidth = com.ixrerex.boribori.util.Utils.getScreenWidth(context)
        // For example, a 1080px screen at density 3 gives 1080 − 120 = 960px of card width.
        val availableWidth = screenWidth - com.ixrerex.boribori.util.Utils.dpToPx(context, 40f) // 좌우 패딩 제외

        val padding = com.ixrerex.boribori.util.Utils.dpToPx(context, 20f) // 시작/끝 패딩
        // At density 3, the start/end padding is 60px and the spacing between cards is 18px.
        val spacing = com.ixrerex.boribori.util.Utils.dpToPx(context, 6f) // 아이템 간 간격

        val params = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // 마지막 아이템 인덱스
        var itemCount = itemList.size

        // Converts the size to the last index. For an empty list, the result is clamped from −1 to
        // 0.
        itemCount -= 1
         if(itemCount < 0) {
             // 아이템이 없을 때 음수 방지
             itemCount = 0
         }

        params.width = availableWidth

        // Position 0 is tested first, so in a one-item list (last index 0) that card gets only the
        // start padding and no end padding.
        when (position) {
            0 -> {
                // 첫 번째 아이템: 시작 패딩
                params.setMargins(padding, 0, 0, 0)
            }
            // With three items, the last index is 2. Position 0 gets margins (20dp, 0, 0, 0),
            // position 1 gets (6dp, 0, 0, 0), and position 2 gets (6dp, 0, 20dp, 0).
            itemCount -> {
                // 마지막 아이템: 아이템 간 간격 + 끝 패딩
                params.setMargins(spacing, 0, padding, 0)
            }
            else -> {
                params.setMargins(spacing, 0, 0, 0)
            }
        }

        // Replaces the container's layout params on every bind, so width and margins always follow
        // the current position.
        binding.clReview.setLayoutParams(params)
        
        // 전체 영역 클릭 이벤트
        binding.clReview.setOnSingleClickListener {
            // Only the product data and the holder are passed. The position and analytics
            // arguments of bindItem are not used on click.
            trackClick(categoryCode, context, productSummary, this, it)
        }
    }
    
    /**
     * 별점 이미지 설정 (ic_star_on: 별 ON, ic_star_off: 별 OFF)
     */
    private fun setRating(rating: String) {
        // Every branch sets all five images, so stars lit in an earlier bind never remain. Any
        // value other than "1" to "5", including "" and "0", turns all stars off.
        when (rating) {
            "1" -> {
                binding.ivStart1.setImageResource(AppResources.drawable.ic_star_on)
                binding.ivStart2.setImageResource(AppResources.drawable.ic_star_off)
                binding.ivStart3.setImageResource(AppResources.drawable.ic_star_off)
                binding.ivStart4.setImageResource(AppResources.drawable.ic_star_off)
                binding.ivStart5.setImageResource(AppResources.drawable.ic_star_off)
            }
            "2" -> {
                binding.ivStart1.setImageResource(AppResources.drawable.ic_star_on)
                binding.ivStart2.setImageResource(AppResources.drawable.ic_star_on)
                binding.ivStart3.setImageResource(AppResources.drawable.ic_star_off)
                binding.ivStart4.setImageResource(AppResources.drawable.ic_star_off)
                binding.ivStart5.setImageResource(AppResources.drawable.ic_star_off)
            }
            "3" -> {
                binding.ivStart1.setImageResource(AppResources.drawable.ic_star_on)
                binding.ivStart2.setImageResource(AppResources.drawable.ic_star_on)
                binding.ivStart3.setImageResource(AppResources.drawable.ic_star_on)
                binding.ivStart4.setImageResource(AppResources.drawable.ic_star_off)
                binding.ivStart5.setImageResource(AppResources.drawable.ic_star_off)
            }
            "4" -> {
                binding.ivStart1.setImageResource(AppResources.drawable.ic_star_on)
                binding.ivStart2.setImageResource(AppResources.drawable.ic_star_on)
                binding.ivStart3.setImageResource(AppResources.drawable.ic_star_on)
                binding.ivStart4.setImageResource(AppResources.drawable.ic_star_on)
                binding.ivStart5.setImageResource(AppResources.drawable.ic_star_off)
            }
            "5" -> {
                binding.ivStart1.setImageResource(AppResources.drawable.ic_star_on)
                binding.ivStart2.setImageResource(AppResources.drawable.ic_star_on)
                binding.ivStart3.setImageResource(AppResources.drawable.ic_star_on)
                binding.ivStart4.setImageResource(AppResources.drawable.ic_star_on)
                binding.ivStart5.setImageResource(AppResources.drawable.ic_star_on)
            }
            else -> {
                // 0 또는 기타 - 모두 OFF
                binding.ivStart1.setImageResource(AppResources.drawable.ic_star_off)
                binding.ivStart2.setImageResource(AppResources.drawable.ic_star_off)
                binding.ivStart3.setImageResource(AppResources.drawable.ic_star_off)
                binding.ivStart4.setImageResource(AppResources.drawable.ic_star_off)
                binding.ivStart5.setImageResource(AppResources.drawable.ic_star_off)
            }
        }
    }
    
    companion object {
        /**
         * 클릭 시 상품 상세 웹뷰 이동
         */
        private fun trackClick(
            categoryCode: String?,
            context: Context,
            productSummary: ProductSummary,
            holder: DisplayVpHolderCm010,
            view: View
        ) {
            // The category code is mapped by Utils.getGnbPageType and then passed to the web view
            // together with the holder's stored values.
            val mappedCategoryCode = Utils.getGnbPageType(categoryCode)

            // Navigation is the only action on click. There is no try block and no tagging call,
            // unlike the other holders in this package.
            Utils.startWebViewWithRef(
                context,
                productSummary.prdDtlUrl,      // 웹뷰 URL
                holder.category,
                holder.brandTalkName,
                holder.viewModel,
                mappedCategoryCode,
                "",
                holder.source
            )

        }
    }
}
