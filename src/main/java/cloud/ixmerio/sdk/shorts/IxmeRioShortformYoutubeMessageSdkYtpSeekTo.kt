/*
 * Carries a seek request holding an srn, a YouTube id and a target value.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformYoutubeMessageSdkYtpSeekTo(
    val srn: String?,
    val youtubeId: String?,
    val target: Double?
) : IxmeRioShortformBaseMessage()
