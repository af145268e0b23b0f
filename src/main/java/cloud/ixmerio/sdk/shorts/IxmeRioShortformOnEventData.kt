/*
 * Carries one command and its payload, with the activity and an optional web view.
 */
package cloud.ixmerio.sdk.shorts

import android.app.Activity
import androidx.annotation.Keep

@Keep
data class IxmeRioShortformOnEventData(
    val activity: Activity,
    val webView: IxmeRioShortformWebView?,
    val command: String,
    val payload: Map<String, Any>,
)
