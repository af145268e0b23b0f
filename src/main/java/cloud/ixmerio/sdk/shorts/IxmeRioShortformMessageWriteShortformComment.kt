/*
 * Message data with a non-null content string; an empty string is not rejected.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformMessageWriteShortformComment(
    val content: String,
): IxmeRioShortformBaseMessage()
