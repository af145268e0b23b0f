package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller for the fourth row.
 */
class DisplayHolderBf037FourthRowSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    // Higher factor means more time per pixel, i.e. slower scrolling
    private val speedFactor = 2000f

    /**
     * Dividing by densityDpi turns the per-inch factor into milliseconds per pixel, so the speed
     * is the same on any density.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // With a factor of 2000 at 420 dpi, scrolling takes about 4.76 ms per pixel.
        return speedFactor / displayMetrics.densityDpi
    }
}
