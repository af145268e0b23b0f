/*
 * Keeps a WebView from showing the built-in error page and retries the failed page. When a
 * main-frame load fails while a page is still loading, the client saves the current URL, logs a
 * readable message and swaps in about:blank. When a blank or empty page finishes, a coroutine in
 * the owner's lifecycleScope reloads the last real URL two seconds later. previousUrl,
 * loadingFinished and loadUrlJob tie these callbacks together: onPageStarted marks a load as
 * running and records its URL, and onPageFinished clears the flag only for real URLs.
 */
package cloud.ixmerio.sdk.common.webview

import android.graphics.Bitmap
import android.os.Build.VERSION_CODES
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Open so callers can subclass it; every override calls super first, so the base WebViewClient
 * behavior still runs before the retry logic.
 */
internal open class IxmeRioWebViewClient: WebViewClient(){
  /**
   * Last non-empty URL other than about:blank, set both on page start and on error, and used as
   * the retry target.
   */
  private var previousUrl: String? = null
  private var loadUrlJob: Job? = null
  /**
   * Starts true so an error that arrives before any page has started does not swap in about:blank.
   */
  private var loadingFinished = true

  @Suppress("OVERRIDE_DEPRECATION")
  override fun onReceivedError(
    view: WebView?,
    errorCode: Int,
    description: String?,
    failingUrl: String?
  ) {
    super.onReceivedError(view, errorCode, description, failingUrl)
    handlingError(view,errorCode)
  }

  @RequiresApi(VERSION_CODES.M)
  override fun onReceivedError(
    view: WebView?,
    request: WebResourceRequest?,
    error: WebResourceError?
  ) {
    super.onReceivedError(view, request, error)
    // Passes when the request is null or targets the main frame, so failed subresources such as
    // images leave the page alone.
    if(request?.isForMainFrame != false){
      handlingError(view,error?.errorCode)
    }
  }

  private fun handlingError( view: WebView?, errorCode:Int?){
    // Codes not listed map to null, which skips logging but still goes through the blank-page swap
    // below.
    val errorMessage = when (errorCode) {
      WebViewClient.ERROR_AUTHENTICATION -> {
        "User authentication failed on server"
      }
      WebViewClient.ERROR_BAD_URL -> {
        "Check entered URL.."
      }
      WebViewClient.ERROR_CONNECT -> {
        "Failed to connect to the server"
      }
      WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> {
        "Failed to perform SSL handshake"
      }
      WebViewClient.ERROR_HOST_LOOKUP -> {
        "Server or proxy hostname lookup failed"
      }
      WebViewClient.ERROR_TIMEOUT -> {
        "The server is taking too much time to communicate. Try again later."
      }
      WebViewClient.ERROR_PROXY_AUTHENTICATION ->{
        "User authentication failed on proxy"
      }
      WebViewClient.ERROR_REDIRECT_LOOP -> {
        "Too many redirects"
      }
      WebViewClient.ERROR_TOO_MANY_REQUESTS -> {
        "Too many requests during this load"
      }
      WebViewClient.ERROR_UNKNOWN -> {
        "Generic error"
      }
      else -> {
        null
      }
    }

    // Only a load still in progress is replaced, so an error after a page has finished keeps the
    // page on screen.
    if(!loadingFinished){
      val url = view?.url
      if(url?.isNotEmpty() == true && url != "about:blank"){
        previousUrl = url
      }
      view?.loadUrl("about:blank")
    }

    if(errorMessage != null){
        Log.e("IxmeRioPlayerWebView", "WebView error message : $errorMessage")
    }
  }

  override fun onPageFinished(view: WebView?, url: String?) {
    super.onPageFinished(view, url)
    // Once the owner is destroyed, no state changes and no retry is scheduled.
    if((view?.context as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.DESTROYED){
      return
    }

    if(url?.isNotEmpty() == true && url != "about:blank"){
      loadingFinished = true
    }else{
      loadingFinished = false
      // Cancelling the earlier job keeps at most one retry pending.
      loadUrlJob?.cancel()
      // Retry the last real URL after a short delay
      loadUrlJob = (view?.context as? LifecycleOwner)?.lifecycleScope?.launch {
        delay(2000)
        // With no saved URL, this loads about:blank again, whose finish schedules another attempt,
        // so retries repeat every 2 s until a real page finishes.
        view.loadUrl(previousUrl ?: "about:blank")
      }
    }
  }

  @Suppress("OVERRIDE_DEPRECATION")
  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    loadingFinished = false
    if(url?.isNotEmpty() == true && url != "about:blank"){
      previousUrl = url
    }
  }

}
