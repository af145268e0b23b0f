/*
 * Watches fling gestures on the preview web view. A long, mostly vertical downward fling asks the
 * web view's listener to enter PIP, but only while swipe-down is enabled.
 */
package cloud.ixmerio.sdk

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class IxmeRioPlayerPreviewWebViewGestureListener(private val webView: IxmeRioPlayerPreviewWebView) : GestureDetector.SimpleOnGestureListener() {

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Without the starting down event there is no distance to measure, so the fling is
        // ignored.
        if(e1==null) {return false}

        // Example: a fling from (100,100) to (150,500) gives diffX 50 and diffY 400. The movement
        // is vertical and passes the 300 threshold, so it qualifies if abs(velocityY) exceeds 40.
        val diffX = e2.x - e1.x
        val diffY = e2.y - e1.y

        // A mostly vertical downward fling triggers the PIP action when swipe-down is enabled
        if (abs(diffY) > abs(diffX) && diffY > 300 && abs(velocityY) > 40) {
            if (webView.isSwipeDown) {
                webView.listener?.onPIPClicked()
            }
        }
        // Returning false on every path leaves the fling unconsumed.
        return false
    }
}
