/*
 * Pairs an optional title with integer from and to bounds.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformClip(
    val from: Int,
    val title: String?,
    val to: Int,
)
