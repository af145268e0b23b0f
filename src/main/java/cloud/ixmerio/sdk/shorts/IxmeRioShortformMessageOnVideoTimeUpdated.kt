/*
 * Message data: a nullable srn and videoUrl, plus currentTime as a Double that is never null.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformMessageOnVideoTimeUpdated(
    val srn: String?,
    val videoUrl: String?,
    val currentTime: Double,
): IxmeRioShortformBaseMessage()
