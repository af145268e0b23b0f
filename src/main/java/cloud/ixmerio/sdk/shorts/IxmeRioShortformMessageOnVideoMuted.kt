/*
 * Immutable message with a nullable identifier and URL, plus a non-null mute flag.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformMessageOnVideoMuted(
    val srn: String?,
    val videoUrl: String?,
    val muted: Boolean,
    ) : IxmeRioShortformBaseMessage()
