package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller for the first row, the slowest of the four rows.
 */
class DisplayHolderBf037FirstRowSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    // Higher factor means more time per pixel, i.e. slower scrolling
    private val speedFactor = 2500f

    /**
     * The result is milliseconds per pixel; dividing by densityDpi keeps the physical speed equal
     * on every screen density.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // With a factor of 2500 at 420 dpi, scrolling takes about 5.95 ms per pixel.
        return speedFactor / displayMetrics.densityDpi
    }
}
