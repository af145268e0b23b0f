package com.ixrerex.boribori.ui.common

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView that reports its vertical scrolling to a listener (used to collapse and expand the app bar).
 */
class CustomWebView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    /** Told of each scroll: the vertical step, and the new and old positions. */
    interface OnScrollChangeListener {
        /**
         * Both methods have empty defaults, so a listener overrides only the one it needs.
         */
        fun onScroll(dy: Int) {}
        fun onScrollChanged(
            currentHorizontalScroll: Int,
            currentVerticalScroll: Int,
            oldHorizontalScroll: Int,
            oldVerticalScroll: Int
        ) {}
    }

    private var scrollListener: OnScrollChangeListener? = null

    /**
     * Passing null stops all reports.
     */
    fun setOnScrollChangeListener(listener: OnScrollChangeListener?) {
        scrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Positive dy means the vertical scroll position grew: old 300 and new 340 give 40. It is
        // sent before the full positions.
        scrollListener?.onScroll(t - oldt)
        scrollListener?.onScrollChanged(l, t, oldl, oldt)
    }
}
