/*
 * Keeps every page at the same on-screen spot instead of sliding it, and shows only the page whose
 * position is exactly 0.
 */
package com.ixrerex.boribori.ui.view.common

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class NoPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // 기본 가로 슬라이드 이동을 상쇄
        page.translationX = -position * page.width

        // 각 페이지의 시각적 효과 설정
        if (position <= -1f || position >= 1f) {
            page.alpha = 0f
            page.visibility = View.GONE
        } else if (position == 0f) {
            page.alpha = 1f
            page.visibility = View.VISIBLE
        } else {
            // For example, position 0.25 gives alpha 0.75, but the page stays GONE.
            page.alpha = 1f - Math.abs(position)
            page.visibility = View.GONE
        }
    }
}
