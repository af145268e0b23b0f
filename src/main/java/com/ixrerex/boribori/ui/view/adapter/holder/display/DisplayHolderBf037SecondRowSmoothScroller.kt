package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller for the second row, the fastest of the four rows.
 */
class DisplayHolderBf037SecondRowSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    // Higher factor means more time per pixel, i.e. slower scrolling
    private val speedFactor = 1500f

    /**
     * The result is milliseconds per pixel; dividing by densityDpi keeps the physical speed equal
     * across densities.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // With a factor of 1500 at 420 dpi, scrolling takes about 3.57 ms per pixel.
        return speedFactor / displayMetrics.densityDpi
    }
}
