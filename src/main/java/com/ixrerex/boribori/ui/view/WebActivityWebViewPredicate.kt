/*
 * Returns true only for WebView instances, and null or anything else gives false.
 */
package com.ixrerex.boribori.ui.view

import android.webkit.WebView

object WebActivityWebViewPredicate : (Any?) -> Boolean {
    override operator fun invoke(child: Any?): Boolean = child is WebView
}
