/*
 * Builds a gesture detector whose listener is bound to the given preview web view. It is written
 * as a zero-argument function so callers can create the detector when they need it.
 */
package cloud.ixmerio.sdk

import android.content.Context
import androidx.core.view.GestureDetectorCompat

internal class IxmeRioPlayerPreviewWebViewGestureDetectorInitializer(
    private val context: Context,
    private val webView: IxmeRioPlayerPreviewWebView
) : () -> GestureDetectorCompat {

    override fun invoke(): GestureDetectorCompat {
        return GestureDetectorCompat(context, IxmeRioPlayerPreviewWebViewGestureListener(webView), null)
    }
}
