/*
 * Snaps a horizontal RecyclerView so that the child whose start edge is nearest the start padding
 * ends up 16.toDp past it, and limits fling travel to half the padded width. findSnapView picks
 * the child, and calculateDistanceToFinalSnap works out how far to scroll it.
 * calculateScrollDistance replaces the base fling estimate with a Scroller run bounded by
 * maxScrollDistance. The OrientationHelper is created on first use and cached;
 * calculateScrollDistance reads the cache but never creates it.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.view.View
import cloud.ixmerio.sdk.common.extension.toDp
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class IxmeRioShortformHorizontalTypeViewSnapHelper(private val context: Context):LinearSnapHelper() {
    /**
     * Created by getHorizontalHelper on its first call and reused from then on, even if a later
     * call passes a different layout manager.
     */
    private var helper: OrientationHelper? = null
    /**
     * Used only to work out where a fling would end; it never scrolls the view itself.
     */
    private var scroller: Scroller? = null
    /**
     * 0 means not yet computed. It is set once, on the first fling after helper exists.
     */
    private var maxScrollDistance = 0
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // A null RecyclerView (detaching) clears the scroller.
        scroller = recyclerView?.let { Scroller(context, DecelerateInterpolator()) }
        super.attachToRecyclerView(recyclerView)
    }
    private fun distanceToStart(targetView: View, helper: OrientationHelper?): Int {
        // For example, if 16.toDp gives 32 px, a child whose decorated start is at 40 px with
        // start padding 0 gives 8, so the list scrolls 8 px toward the start.
        return (helper?.getDecoratedStart(targetView) ?: 0) - (helper?.startAfterPadding ?: 0) - 16.toDp(targetView.context).toInt()
    }
    private fun findFirstView(layoutManager: RecyclerView.LayoutManager?, helper: OrientationHelper?): View? {
        if (layoutManager == null) return null
        val childCount = layoutManager.childCount
        // Without a layout manager or attached children there is nothing to snap to, and null is
        // returned.
        if (childCount == 0) return null
        var closestChild: View? = null
        // Distances are measured from the start padding itself, without the 16.toDp offset that
        // distanceToStart subtracts.
        val startest: Int = helper?.startAfterPadding ?: 0
        var absDistanceToStart = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i) ?: break
            // With a null helper the loop stops at the first child, and null is returned.
            val distanceToStart = helper?.let { it.getDecoratedStart(child) - startest } ?: break
            // Strict less-than keeps the earlier child on a tie. For example, children at -30 and
            // 30 from the start pick the one at -30.
            if (abs(distanceToStart) < absDistanceToStart) {
                absDistanceToStart = abs(distanceToStart)
                closestChild = child
            }
        }
        return closestChild
    }
    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager?): OrientationHelper? {
        var h = helper
        if (h == null) {
            h = OrientationHelper.createHorizontalHelper(layoutManager)
            h?.run { helper = this }
        }
        return h
    }
    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        // Only the x distance is set; y stays 0 for this horizontal snap.
        return intArrayOf(distanceToStart(targetView, getHorizontalHelper(layoutManager)),0)
    }
    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray {
        // Until a snap has created the helper, the base class's fling estimate is used.
        val h = helper ?: return super.calculateScrollDistance(velocityX, velocityY)
        if (maxScrollDistance == 0) {
            // For example, start padding 0 and end after padding 1080 give 540, so one fling moves
            // at most 540 px in either direction.
            maxScrollDistance = (h.endAfterPadding - h.startAfterPadding) / 2
        }
        // The fling starts at 0,0 with x bounded by ±maxScrollDistance and y fixed at 0, so finalX
        // is the clamped travel and finalY is 0.
        scroller?.fling(0, 0, velocityX, velocityY, -maxScrollDistance, maxScrollDistance, 0, 0)
        // With no scroller, the result is 0,0.
        return intArrayOf(scroller?.finalX ?: 0, scroller?.finalY ?: 0)
    }
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        // The target is the child nearest the start, not the centred child that LinearSnapHelper
        // would normally choose.
        return findFirstView(layoutManager, getHorizontalHelper(layoutManager))
    }
}
