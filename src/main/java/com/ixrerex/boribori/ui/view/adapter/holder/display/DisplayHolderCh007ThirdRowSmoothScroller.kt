/*
 * Each pixel of a smooth scroll takes 7000 / densityDpi ms, about 16.7 ms at 420 dpi, the same
 * pace as the first row.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class DisplayHolderCh007ThirdRowSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    val speed = 7000f

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return speed / displayMetrics.densityDpi
    }
}
