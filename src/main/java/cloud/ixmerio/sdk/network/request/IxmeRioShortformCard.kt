/*
 * Describes one shortform card with its source, optional video id and screenshot URL, and a
 * required clip list.
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformCard(
    val cardType: String?,
    val source: String,
    val videoId: String?,
    val specifiedScreenshotUrl: String?,
    val clips: List<IxmeRioClip>
)
