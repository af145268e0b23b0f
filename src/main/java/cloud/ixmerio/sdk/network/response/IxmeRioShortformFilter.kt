/*
 * Holds one filter entry with an optional type, title and content.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformFilter(
    val type: IxmeRioShortformFilterType?,
    val title: String?,
    val content: String?
)
