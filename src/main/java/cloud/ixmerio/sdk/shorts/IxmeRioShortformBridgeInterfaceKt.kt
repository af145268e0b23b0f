/*
 * Connects LiveData and a WebView: observers get updates through a lifecycle owner, and named
 * messages with payloads run as script in the page.
 */
package cloud.ixmerio.sdk.shorts

import android.webkit.WebView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import cloud.ixmerio.sdk.common.extension.observeForStatic
import cloud.ixmerio.sdk.common.utils.IxmeRioStaticLiveData

// Static live data goes through observeForStatic; other live data skips null values.
internal fun <T> LiveData<T>.observeForBridge(owner: LifecycleOwner, observer: Observer<in T>) {
    when (this) {
        is IxmeRioStaticLiveData<*> -> {
            (this as MutableLiveData<T>).observeForStatic(owner, observer)
        }

        else -> {
            observe(owner) {
                it?.let {
                    observer.onChanged(it)
                }
            }
        }
    }
}

internal fun WebView.sendMessage(message: String, payload: String) {
    // The payload is inserted unquoted, so it must already be valid script such as JSON; optional
    // chaining skips the call when the manager is absent.
    evaluateJavascript(
        "window.cloud?.ixmerio?.ExternalMessageManager?.send('$message', $payload)"
    ) { }
}
