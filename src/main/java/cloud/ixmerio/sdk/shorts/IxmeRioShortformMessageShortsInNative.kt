/*
 * Message data: a nullable shorts payload and a nullable position, which defaults to null so
 * callers can omit it.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

@Keep
data class IxmeRioShortformMessageShortsInNative(
    val shorts: IxmeRioShortformData?,
    val position: Int? = null,
): IxmeRioShortformBaseMessage()
