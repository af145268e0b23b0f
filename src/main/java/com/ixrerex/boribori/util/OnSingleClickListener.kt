/*
 * Drops a click when it comes within 500 ms of the previous click, and passes all other clicks to
 * the wrapped callback.
 */
package com.ixrerex.boribori.util

import android.os.SystemClock
import android.view.View

class OnSingleClickListener(private var onSingleClick: (View) -> Unit) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        SystemClock.uptimeMillis()
            .run {
                val elapsed = this - lastClickTime
                // Updated even for dropped clicks, so steady tapping faster than the interval
                // keeps being ignored.
                lastClickTime = this
                if (elapsed > CLICK_INTERVAL) onSingleClick(v)
            }
    }

    companion object {

        private const val CLICK_INTERVAL = 500L

    }

}
