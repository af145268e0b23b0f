/*
 * Each pixel of a smooth scroll takes 6000 / densityDpi ms, about 14.3 ms at 420 dpi, the fastest
 * of these scrollers.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class DisplayHolderCh007SecondRowSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    val speed = 6000f

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return speed / displayMetrics.densityDpi
    }
}
