/*
 * Inflates the player web view layout directly into the preview web view. Because a root is
 * passed, the new views are attached to it and the call returns that same web view.
 */
package cloud.ixmerio.sdk

import android.content.Context
import android.view.View

internal class IxmeRioPlayerPreviewWebViewInflater(
    private val context: Context,
    private val webView: IxmeRioPlayerPreviewWebView
) : () -> View {

    override fun invoke(): View {
        return View.inflate(context, R.layout.view_player_webview_ixmerio, webView)
    }
}
