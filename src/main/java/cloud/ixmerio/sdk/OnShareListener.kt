/*
 * Share callbacks taking a URL or an Intent; both ignore input by default.
 */
package cloud.ixmerio.sdk

import android.content.Intent

import androidx.annotation.Keep

@Keep
abstract class OnShareListener {
    open fun onShare(url: String) { }
    open fun onShare(intent: Intent) { }
}
