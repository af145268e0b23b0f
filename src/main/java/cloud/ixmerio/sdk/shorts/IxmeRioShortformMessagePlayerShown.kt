/*
 * Message data: a nullable srn and an isShown flag that is never null.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformMessagePlayerShown(
    val srn: String?,
    val isShown: Boolean,
): IxmeRioShortformBaseMessage()
