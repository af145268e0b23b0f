/*
 * Adds a fixed gap on the chosen sides of RecyclerView items, skipping left and top on the first
 * item and right and bottom on the last.
 */
package com.ixderex.common.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyItemDecoration(
    private val space: Int,
    private val left: Boolean = false,
    private val top: Boolean = false,
    private val right: Boolean = false,
    private val bottom: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = parent.getChildAdapterPosition(view)
        val itemCount: Int = state.itemCount

        // Views with no adapter position, such as items being removed, get no gap from this
        // decoration.
        if (position == RecyclerView.NO_POSITION) return
        if (left && position != 0) {
            outRect.left = space
        }
        if (top && position != 0) {
            outRect.top = space
        }
        // Example: with 3 items and top and bottom set, item 0 gets bottom only, item 1 gets both
        // and item 2 gets top only, so each gap between items is twice space.
        if (right && position != itemCount - 1) {
            outRect.right = space
        }
        if (bottom && position != itemCount - 1) {
            outRect.bottom = space
        }
    }

}
