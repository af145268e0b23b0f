/*
 * Waits five seconds and then moves the given ViewPager2 one page forward with a smooth scroll.
 */
package com.ixrerex.boribori.ui.view.adapter

import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.delay

suspend fun displayVpScrollJob(pager: ViewPager2) {
    delay(5000)
    pager.currentItem += 1
    pager.setCurrentItem(pager.currentItem, true)
}
