/*
 * Each pixel of a smooth scroll takes 10000 / densityDpi ms, about 23.8 ms at 420 dpi, the slowest
 * of these scrollers.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class DisplayHolderCh007FourthRowSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    val speed = 10000f

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return speed / displayMetrics.densityDpi
    }
}
