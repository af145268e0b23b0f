/*
 * Message data holding one nullable url; @Keep guards the class from code shrinking.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformMessageRequestShortformPreview(
    val url: String?,
): IxmeRioShortformBaseMessage()
