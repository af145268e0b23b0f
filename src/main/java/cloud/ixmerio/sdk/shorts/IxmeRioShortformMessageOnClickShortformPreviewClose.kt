/*
 * Immutable message holding one nullable shortform item; @Keep shields it from code shrinking.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

@Keep
data class IxmeRioShortformMessageOnClickShortformPreviewClose(
    val shorts: IxmeRioShortformData?
) : IxmeRioShortformBaseMessage()
