/*
 * Carries a seek time, as a Double, for the video at videoUrl.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformReceiveSetVideoSeekTime(
    val videoUrl: String?,
    val seekTime: Double
)
