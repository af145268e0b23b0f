package com.ixrerex.boribori.ui.view

import android.util.Log
import com.google.android.material.appbar.AppBarLayout
import com.ixrerex.boribori.ui.common.CustomWebView2

// Collapses the app bar after more than 100px of downward scrolling and expands it again
// after more than 100px of upward scrolling.
class AppBarScrollListener internal constructor(
        private val appBarLayout: AppBarLayout
): CustomWebView2.OnScrollChangeListener {

    private var totalDy = 0
    private var isAppBarLayoutCompletelyShown = true

    override fun onScroll(dy: Int) {

        totalDy += dy
        if (!isAppBarLayoutCompletelyShown && totalDy > 0) totalDy = 0

        // Example: scrolls of 60 then 50 give 110, which collapses the bar and resets the sum to
        // 0.
        if (totalDy > 100) {
            // While collapsed the sum is held at 0 or below, so only a shown bar gets here.
            if (isAppBarLayoutCompletelyShown) {
                appBarLayout.setExpanded(false, true)
                isAppBarLayoutCompletelyShown = false
                totalDy = 0
            }

        } else if (totalDy < -100) {
            if (!isAppBarLayoutCompletelyShown) {
                appBarLayout.setExpanded(true, true)
                isAppBarLayoutCompletelyShown = true
                // Resetting here means the next collapse needs a fresh 100px of downward travel.
                totalDy = 0
            }

        }

        Log.e("cks4451", "onScroll dy=$dy")
    }

}
