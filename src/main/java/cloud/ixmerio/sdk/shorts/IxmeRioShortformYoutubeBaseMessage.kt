/*
 * Carries a nullable srn and YouTube id as an IxmeRioShortformBaseMessage subtype.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformYoutubeBaseMessage(
    val srn: String?,
    val youtubeId: String?
) : IxmeRioShortformBaseMessage()
