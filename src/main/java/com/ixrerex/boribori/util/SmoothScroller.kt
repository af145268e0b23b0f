/*
 * A LinearSmoothScroller that brings the target item's outer top edge, margin included, to the
 * list's top padding.
 */
package com.ixrerex.boribori.util

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

open class SmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    /**
     * snapPreference is ignored. With paddingTop 10, decorated top 300 and topMargin 20, dy is
     * -270. Without a layout manager the result is 0.
     */
    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
        return layoutManager?.run {
            paddingTop - (getDecoratedTop(view) - (view.layoutParams as RecyclerView.LayoutParams).topMargin)
        } ?: 0
    }
}
