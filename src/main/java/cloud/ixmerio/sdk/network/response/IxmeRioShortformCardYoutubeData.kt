/*
 * Typed view of an external YouTube card, built by IxmeRioShortformCardData.toYoutube; any field
 * may be null.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformCardYoutubeData(
    val externalVideoUrl: String?,
    val externalVideoId: String?,
    val externalVideoThumbnail: String?,
)
