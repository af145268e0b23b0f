/*
 * Slows RecyclerView smooth scrolling to 3000 ms per inch: on a 480 dpi screen each pixel takes
 * 3000 / 480 = 6.25 ms.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class DisplayHolderBf037ThirdRowSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    private val MILLISECOND_PER_INCH = 3000f
    public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return MILLISECOND_PER_INCH / displayMetrics.densityDpi
    }
}
