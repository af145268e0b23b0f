/*
 * Each pixel of a smooth scroll takes 7000 / densityDpi ms, about 16.7 ms at 420 dpi, so a bigger
 * speed scrolls slower.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class DisplayHolderCh007FirstRowSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    val speed = 7000f

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return speed / displayMetrics.densityDpi
    }
}
