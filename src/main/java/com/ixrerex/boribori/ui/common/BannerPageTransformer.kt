package com.ixrerex.boribori.ui.common

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Shifts the pages of a horizontal banner pager so that the neighbours peek in at both edges:
 * pageMargin is the gap between pages, pageOffset how much of each neighbour shows.
 */
class BannerPageTransformer(private val pageMargin: Int, private val pageOffset: Int) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // position counts page widths from the centre. With pageOffset 40 and pageMargin 20, the
        // neighbour at 1 moves 100 px left.
        page.translationX = -(2 * pageOffset + pageMargin) * position
    }
}
