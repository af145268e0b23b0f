/*
 * Turns a WebView's loading callbacks into Started, Progress and Finished events for the listener,
 * through two clients that WebClientDispatcher registers. Both clients share lastUrl and the two
 * URL sets. A Started event is sent only for a URL not yet in startedSet, and a Finished event
 * only for one not yet in finishedSet, with the URL added to that set at the same time. This keeps
 * the chrome and view paths from reporting the same transition twice. Progress alone can also
 * detect a page change, closing the previous URL as finished.
 */
package com.ixderex.common.utils

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WebStateClient constructor(
    private val listener: WebViewLoadListener
) {
    private var lastUrl: String? = null

    private val startedSet = FixSizeSet<String>(20)
    private val finishedSet = FixSizeSet<String>(20)

    val chromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Keyed on the view's current URL rather than on a callback argument; when there is no
            // URL, nothing is reported.
            val url = view?.url ?: return
            // Example: lastUrl is "a" and the view now shows unseen "b". Finished(true, "a") is
            // sent if "a" was not finished, then Started("b"), and lastUrl becomes "b".
            if (url != lastUrl) {
                if (!startedSet.contains(url)) {
                    // A new page starting means the previous one is treated as finished.
                    val previous = lastUrl?.takeIf { it.isNotBlank() }

                    if (previous != null && !finishedSet.contains(previous)) {
                        finishedSet.add(previous)
                        listener.onWebViewStateChanged(WebViewState.Finished(true, previous))
                    }

                    listener.onWebViewStateChanged(WebViewState.Started(url))
                    startedSet.add(url)
                }
                // Updated even when url was already started, so returning to a seen page moves
                // tracking without sending events.
                lastUrl = url
            } else {
                // A value of 100 finishes the page whether or not it was started.
                if (newProgress == 100) {
                    if (!finishedSet.contains(url)) {
                        finishedSet.add(url)
                        listener.onWebViewStateChanged(WebViewState.Finished(true, url))
                    }
                } else if (startedSet.contains(url) && !finishedSet.contains(url)) {
                    // Progress is sent only between Started and Finished; a finished URL yields
                    // nothing below 100.
                    listener.onWebViewStateChanged(WebViewState.Progress(newProgress, url))
                } else if (!startedSet.contains(url)) {
                    // Started is sent before the first Progress so the listener sees them in
                    // order.
                    startedSet.add(url)
                    listener.onWebViewStateChanged(WebViewState.Started(url))
                    listener.onWebViewStateChanged(WebViewState.Progress(newProgress, url))
                }
            }
        }
    }

    val viewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            if (!url.isNullOrEmpty() && !finishedSet.contains(url)) {
                finishedSet.add(url)
                listener.onWebViewStateChanged(WebViewState.Finished(true, url))
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            if (!url.isNullOrEmpty() && !startedSet.contains(url)) {
                lastUrl = url
                startedSet.add(url)
                listener.onWebViewStateChanged(WebViewState.Started(url))
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            if (request == null) return
            // Subresource failures are ignored; only the page itself ends as failed.
            if (!request.isForMainFrame) return

            val failedUrl = request.url.toString()

            // Marking the URL finished stops a later onPageFinished for the same URL from
            // reporting success.
            if (!finishedSet.contains(failedUrl)) {
                finishedSet.add(failedUrl)
                listener.onWebViewStateChanged(WebViewState.Finished(false, failedUrl))
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = request?.url?.toString() ?: return false
            if (url == lastUrl) return false

            lastUrl?.takeIf { it.isNotBlank() }?.let { previous ->
                if (!finishedSet.contains(previous)) {
                    finishedSet.add(previous)
                    listener.onWebViewStateChanged(WebViewState.Finished(true, previous))
                }
            }

            if (!startedSet.contains(url)) {
                startedSet.add(url)
                listener.onWebViewStateChanged(WebViewState.Started(url))
            }

            lastUrl = url
            // Never claims the navigation, so the dispatcher goes on to ask later clients.
            return false
        }
    }
}
