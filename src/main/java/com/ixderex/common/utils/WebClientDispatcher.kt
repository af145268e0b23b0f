/*
 * Combines any number of WebChromeClient and WebViewClient listeners into one client of each kind
 * that a WebView can hold. Each get method builds a new forwarding object over the same two lists.
 * The lists are read when a callback fires, so clients added after the forwarder is installed
 * still get later callbacks. Callbacks with no result go to every live client in registration
 * order, then to the base class. Boolean callbacks stop at the first client that returns true and
 * otherwise fall back to the base result. The WebStateClient pair is registered in init, so it
 * sees each callback before any client added later, except the two callbacks it is filtered out
 * of.
 */
package com.ixderex.common.utils

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import java.lang.ref.WeakReference

// Fans WebView callbacks out to every registered client; clients are held weakly.
class WebClientDispatcher constructor(
    listener: WebViewLoadListener
) {
    /**
     * Entries stay in registration order and are never removed. A client whose referent has been
     * collected stays in the list as a cleared entry and is skipped. Adding the same client twice
     * makes it receive every callback twice.
     */
    private val webViewClients: MutableList<WeakReference<WebViewClient>> = mutableListOf()
    /**
     * Same rules as webViewClients, for the chrome side.
     */
    private val chromeClients: MutableList<WeakReference<WebChromeClient>> = mutableListOf()

    /**
     * Held strongly here so that its two inner clients stay alive as long as the dispatcher does,
     * since the lists reference them only weakly.
     */
    private val webStateClient = WebStateClient(listener)

    init {
        addWebChromeClient(webStateClient.chromeClient)
        addWebViewClient(webStateClient.viewClient)
    }

    /**
     * The caller must keep its own strong reference to client. Otherwise it can be collected and
     * silently stop receiving callbacks.
     */
    fun addWebChromeClient(client: WebChromeClient) {
        chromeClients.add(WeakReference(client))
    }

    fun addWebViewClient(client: WebViewClient) {
        webViewClients.add(WeakReference(client))
    }

    /**
     * Objects from separate calls share the same lists, so they forward to the same clients.
     */
    fun getWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onCloseWindow(window: WebView?) {
                chromeClients.forEach { it.get()?.onCloseWindow(window) }
                super.onCloseWindow(window)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                for (ref in chromeClients) {
                    // The first client that returns true consumes the message, and clients after
                    // it are not called. A cleared reference yields null, which counts as not
                    // handled.
                    if (ref.get()?.onConsoleMessage(consoleMessage) == true) {
                        return true
                    }
                }
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                for (ref in chromeClients) {
                    // A client that returns true takes over resultMsg, so later clients and the
                    // base are never offered it.
                    if (ref.get()?.onCreateWindow(view, isDialog, isUserGesture, resultMsg) == true) {
                        return true
                    }
                }
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ) {
                // Every client receives the same callback object, so more than one may invoke it.
                chromeClients.forEach { it.get()?.onGeolocationPermissionsShowPrompt(origin, callback) }
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            override fun onHideCustomView() {
                chromeClients.forEach { it.get()?.onHideCustomView() }
                super.onHideCustomView()
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                for (ref in chromeClients) {
                    if (ref.get()?.onJsAlert(view, url, message, result) == true) {
                        return true
                    }
                }
                return super.onJsAlert(view, url, message, result)
            }

            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                for (ref in chromeClients) {
                    if (ref.get()?.onJsConfirm(view, url, message, result) == true) {
                        return true
                    }
                }
                return super.onJsConfirm(view, url, message, result)
            }

            override fun onJsPrompt(
                view: WebView?,
                url: String?,
                message: String?,
                defaultValue: String?,
                result: JsPromptResult?
            ): Boolean {
                for (ref in chromeClients) {
                    if (ref.get()?.onJsPrompt(view, url, message, defaultValue, result) == true) {
                        return true
                    }
                }
                return super.onJsPrompt(view, url, message, defaultValue, result)
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                // The same request object goes to every client; more than one may grant or deny
                // it. The state tracker is skipped (it would deny, as the base does); the base denies
                // only when no other client is left.
                val clients = chromeClients.mapNotNull { it.get() }.filter { it !== webStateClient.chromeClient }
                clients.forEach { it.onPermissionRequest(request) }
                if (clients.isEmpty()) {
                    super.onPermissionRequest(request)
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Progress values are forwarded unchanged. WebStateClient turns them into Started,
                // Progress and Finished events before later clients see them.
                chromeClients.forEach { it.get()?.onProgressChanged(view, newProgress) }
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                chromeClients.forEach { it.get()?.onReceivedIcon(view, icon) }
                super.onReceivedIcon(view, icon)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                chromeClients.forEach { it.get()?.onReceivedTitle(view, title) }
                super.onReceivedTitle(view, title)
            }

            override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
                chromeClients.forEach { it.get()?.onReceivedTouchIconUrl(view, url, precomposed) }
                super.onReceivedTouchIconUrl(view, url, precomposed)
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                chromeClients.forEach { it.get()?.onShowCustomView(view, callback) }
                super.onShowCustomView(view, callback)
            }

            override fun onShowFileChooser(
                view: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                for (ref in chromeClients) {
                    if (ref.get()?.onShowFileChooser(view, filePathCallback, fileChooserParams) == true) {
                        return true
                    }
                }
                return super.onShowFileChooser(view, filePathCallback, fileChooserParams)
            }
        }
    }

    fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The WebStateClient view client runs first, so its Finished event is reported
                // before later clients see the page finish.
                webViewClients.forEach { it.get()?.onPageFinished(view, url) }
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                webViewClients.forEach { it.get()?.onPageStarted(view, url, favicon) }
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Called for failed resources of any frame; WebStateClient filters to the main
                // frame itself.
                webViewClients.forEach { it.get()?.onReceivedError(view, request, error) }
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                webViewClients.forEach { it.get()?.onReceivedHttpError(view, request, errorResponse) }
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Every client gets the same handler, so more than one may proceed or cancel it.
                // The state tracker is skipped (it would cancel, as the base does); the base cancels
                // only when no other client is left.
                val clients = webViewClients.mapNotNull { it.get() }.filter { it !== webStateClient.viewClient }
                clients.forEach { it.onReceivedSslError(view, handler, error) }
                if (clients.isEmpty()) {
                    super.onReceivedSslError(view, handler, error)
                }
            }

            override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
                webViewClients.forEach { it.get()?.onScaleChanged(view, oldScale, newScale) }
                super.onScaleChanged(view, oldScale, newScale)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                url: String?
            ): WebResourceResponse? {
                for (ref in webViewClients) {
                    // The first non-null response goes back to the WebView. A null from a client,
                    // or a cleared reference, moves on to the next entry. If every client returns
                    // null, the base result is used.
                    return ref.get()?.shouldInterceptRequest(view, url) ?: continue
                }
                return super.shouldInterceptRequest(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                for (ref in webViewClients) {
                    // Same first-true rule. WebStateClient's view client overrides only the
                    // request overload, so it never stops this loop.
                    if (ref.get()?.shouldOverrideUrlLoading(view, url) == true) {
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                for (ref in webViewClients) {
                    // Same first-non-null rule as the URL overload.
                    return ref.get()?.shouldInterceptRequest(view, request) ?: continue
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Clients are consulted through the request overload only from Android N. Below
                // that, this path skips them and returns the base result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    for (ref in webViewClients) {
                        // WebStateClient's view client comes first and always returns false, so it
                        // records each navigation but never stops the loop. If a later client
                        // returns true, the state tracker's Started event has still been sent.
                        if (ref.get()?.shouldOverrideUrlLoading(view, request) == true) {
                            return true
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
}
