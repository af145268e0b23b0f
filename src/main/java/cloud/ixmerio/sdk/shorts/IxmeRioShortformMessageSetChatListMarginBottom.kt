/*
 * Message data with one non-null Int height; no range check is made on it.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformMessageSetChatListMarginBottom(
    val height: Int
): IxmeRioShortformBaseMessage()
