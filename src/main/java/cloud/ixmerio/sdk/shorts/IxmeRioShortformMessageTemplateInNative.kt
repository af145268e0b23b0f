/*
 * Message data carrying one nullable template string.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformMessageTemplateInNative(
    val template: String?,
): IxmeRioShortformBaseMessage()
