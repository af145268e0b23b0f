/*
 * Binds one brand row of the full brand list: Korean and English names, a logo with a default
 * fallback, a like heart and a capped like count. The heart's starting state comes from
 * BrandLikeData and is saved in boundLiked. A heart tap goes to onLikeClick. Only when that
 * returns true does toggleLike flip the heart and recompute the count relative to the bound state.
 * A tap anywhere else on the row opens the brand's web page, built from its brand code.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.databinding.ItemBrandBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.adapter.BrandListItem
import com.ixrerex.boribori.util.BrandLikeData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener

/**
 * 브랜드 전체 리스트 홀더 리스트 아이템 1개
 */
class BrandItemHolder(
    private val binding: ItemBrandBinding,
    private val onLikeClick: (BrandListItem.Brand) -> Boolean // Boolean 반환으로 성공 여부 표시
) : BaseViewHolder<BrandListItem.Brand>(binding) {

    // 바인딩 시점의 좋아요 상태
    private var boundLiked = false

    override fun bindItem(
        context: Context,
        items: List<BrandListItem.Brand>,
        item: BrandListItem.Brand,
        position: Int,
        count: Int,
        gubun: String?,
        from: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // 데이터 바인딩
        binding.apply {
            tvBrandNameKr.text = item.getSearchBrand().brandNm
            tvBrandNameEn.text = item.getSearchBrand().brandEnNm

            // A null or empty English name hides the view, so the row shows only the Korean name.
            tvBrandNameEn.isVisible = !item.getSearchBrand().brandEnNm.isNullOrEmpty()

            // Null and empty logo values both fall back to the bundled default drawable, so each
            // bind sets some image on the recycled view.
            if (!item.getSearchBrand().brandLogoApp.isNullOrEmpty()) {
                ivBrandLogo.loadImage(item.getSearchBrand().brandLogoApp!!)
            } else {
                ivBrandLogo.setImageResource(R.drawable.img_brand_logo_default)
            }

            // 클릭 이벤트 처리
            root.setOnSingleClickListener {
               openBrandPage(context, item, it)
            }

            // 좋아요 상태 초기화
            ivHeart.isSelected = BrandLikeData.likedBrands.any {
                // A brand counts as liked only when an entry in likedBrands matches both its code
                // and its name; a matching code with a different name leaves the heart unselected.
                it.brandCd == item.getSearchBrand().brandCd && it.brandName == item.getSearchBrand().brandNm
            }
            // Saved so toggleLike can tell when a new heart state returns to the bound one; in
            // that case the unchanged bookmarkCnt is shown.
            this@BrandItemHolder.boundLiked = ivHeart.isSelected

            // 좋아요 버튼 클릭 이벤트
            llHeart.setOnSingleClickListener {
                toggleLike(this@BrandItemHolder, item, it)
            }

            // 좋아요 수 처리 (9999 초과 시 '9,999+' 표시)
            val likeCount = if (item.getSearchBrand().bookmarkCnt > 9999) {
                "9,999+"  // 9999 초과 시
            } else {
                // 좋아요 수 카운팅 (Utils.formatWon 사용)
                Utils.formatWon(item.getSearchBrand().bookmarkCnt, false)
            }

            tvLikeCount.text = likeCount
        }
    }

    override fun setHighlighted(isHighlighted: Boolean) {

    }

    companion object {

        /**
         * 브랜드 페이지 열기
         */
        private fun openBrandPage(context: Context, item: BrandListItem.Brand, view: View) {
            val url = "https://m.shop.example/brand/${item.getSearchBrand().brandCd}"
            Utils.startWebActivity(
                context,
                url,
                "",
                "",
                BoriApplication.getInstance().environment
            )
        }

        /**
         * 좋아요 토글 처리
         */
        private fun toggleLike(holder: BrandItemHolder, item: BrandListItem.Brand, view: View) {
            // 콜백 호출 및 액션 실행 (성공 시만 처리)
            if (holder.onLikeClick(item)) {
                val isLiked = holder.binding.ivHeart.isSelected
                val baseCount = item.getSearchBrand().bookmarkCnt
                // Example: bookmarkCnt 10, bound unliked. The first tap sees isLiked false; the
                // new state true differs from the bound state, so the count is 11. The second tap
                // sees isLiked true; the new state false equals the bound state, so the count is
                // back to 10. A row bound as liked with 10 shows 9 after an unlike and 10 again
                // after a re-like.
                var likeCount = if (!isLiked == holder.boundLiked) baseCount else if (isLiked) baseCount - 1 else baseCount + 1

                // 좋아요 수가 9999 초과일 경우 '9,999+' 표시
                val formattedLikeCount = if (likeCount > 9999) {
                    "9,999+"
                } else {
                    // Utils.formatWon을 사용하여 숫자를 포맷
                    Utils.formatWon(likeCount, false)
                }

                holder.binding.tvLikeCount.text = formattedLikeCount

                // UI 즉시 업데이트
                holder.binding.ivHeart.isSelected = !isLiked

            }
        }
    }
}
