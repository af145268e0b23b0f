/*
 * Message data: a nullable srn and videoUrl, plus a paused flag that is never null.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformMessageOnVideoPaused(
    val srn: String?,
    val videoUrl: String?,
    val paused: Boolean,
): IxmeRioShortformBaseMessage()
