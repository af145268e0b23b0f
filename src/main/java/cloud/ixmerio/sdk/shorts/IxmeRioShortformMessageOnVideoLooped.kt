/*
 * Immutable message holding only a nullable identifier and a video URL.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformMessageOnVideoLooped(
    val srn: String?,
    val videoUrl: String?
) : IxmeRioShortformBaseMessage()
