/*
 * Sets up a web view base with scripting, DOM storage and multi-window support, and routes page
 * events to IxmeRioWebViewClient. If the context is a LifecycleOwner, init registers an observer
 * that removes itself on ON_DESTROY, blanks the page and calls destroy. Script calls are moved to
 * the main thread through that host's scope, or through a main-looper Handler when no host is
 * available.
 */
package cloud.ixmerio.sdk.common.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("SetJavaScriptEnabled")
open class IxmeRioBaseWebView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attributeSet, defStyleAttr) {

    // Releases the web view once the hosting lifecycle is destroyed
    private var lifecycleObserver: LifecycleObserver? = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // Nulling the field before removal makes the release run only once, even if the
                // event arrives again.
                lifecycleObserver?.let {
                    lifecycleObserver = null
                    (context as? LifecycleOwner)?.lifecycle?.removeObserver(it)
                    loadUrl("about:blank")
                    destroy()
                }
            }
            else -> {}
        }
    }


    init {
        settings.apply {
            // Appends rather than replaces, keeping the default agent text in front of the SDK
            // marker.
            this.userAgentString += " ixmerio/1.7.4"
            javaScriptEnabled = true
            defaultTextEncodingName = "UTF-8"
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            allowFileAccess = true
            mediaPlaybackRequiresUserGesture = false
            this.setSupportMultipleWindows(true)
            // Fixed at 100 percent so the system font-size setting does not rescale page text.
            this.textZoom = 100
        }

        webViewClient = IxmeRioWebViewClient()
        lifecycleObserver?.let {
            (context as? LifecycleOwner)?.lifecycle?.addObserver(it)
        }
    }

    override fun destroy() {
        try {
            super.destroy()
        } catch (e: Exception) {
        }
    }

    // Runs the script on the main thread within the host's lifecycle scope
    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        try {
            (context as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.Main) {
                // This coroutine belongs to the host's scope, so a script queued just before
                // destruction may never run.
                super.evaluateJavascript(script, resultCallback)
            } ?: Handler(Looper.getMainLooper()).post { super.evaluateJavascript(script, resultCallback) }
        } catch (e: Exception) {
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Applied on every attach, so any background set earlier is replaced with transparent each
        // time the view joins a window.
        setBackgroundColor(Color.TRANSPARENT)
    }


}
