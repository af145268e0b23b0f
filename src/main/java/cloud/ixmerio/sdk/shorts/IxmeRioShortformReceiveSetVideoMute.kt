/*
 * Carries a mute flag for the video named by a nullable URL.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformReceiveSetVideoMute(
    val videoUrl: String?,
    val mute: Boolean
)
