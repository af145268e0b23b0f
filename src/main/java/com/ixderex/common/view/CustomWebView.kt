/*
 * A WebView that reports vertical scroll deltas to an optional listener and, during a drag, stops
 * its parent from intercepting touches.
 */
package com.ixderex.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import com.ixderex.common.logE

class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs), NestedScrollingChild {

    interface OnScrollChangeListener {
        fun onScroll(distance: Int)
    }

    private var onScrollChangeListener: OnScrollChangeListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        logE("cks4451", "onScrollChanged l=$l t=$t oldl=$oldl oldt=$oldt")
        // t - oldt is positive when scrolling toward the page bottom and negative when scrolling
        // back; nothing is sent while no listener is set.
        onScrollChangeListener?.onScroll(t - oldt)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Requested on every move so an enclosing scroller leaves the gesture to the page,
                // and released on up or cancel so the parent can intercept again.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_CANCEL -> {
                logE("cks4451", "onTouchEvent ACTION_UP")
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP -> {
                logE("cks4451", "onTouchEvent ACTION_UP")
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Overload taking the nested interface, separate from View.setOnScrollChangeListener; a later
     * call replaces the earlier listener.
     */
    fun setOnScrollChangeListener(listener: OnScrollChangeListener) {
        this.onScrollChangeListener = listener
    }


}
