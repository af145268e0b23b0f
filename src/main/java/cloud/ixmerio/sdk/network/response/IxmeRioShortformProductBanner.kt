/*
 * Carries a product banner's image, link and label fields, each a nullable string.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformProductBanner(
    val imageUrl: String?,
    val scheme: String?,
    val title: String?,
    val traceId: String?,
    val type: String?
)
