/*
 * Upload response holding a video id and thumbnail URL; either may be null.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioUploadResult(
    val videoId: String?,
    val thumbnailImageUrl: String?,
)
