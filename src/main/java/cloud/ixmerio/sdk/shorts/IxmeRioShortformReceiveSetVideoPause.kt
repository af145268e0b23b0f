/*
 * Carries a pause flag for the video named by a nullable URL.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformReceiveSetVideoPause(
    val videoUrl: String?,
    val pause: Boolean
)
