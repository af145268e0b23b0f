/*
 * Immutable message carrying one nullable shortform item, the same shape as the shown-preview
 * message.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

@Keep
data class IxmeRioShortformMessageOnShortformPreviewHidden(
    val shorts: IxmeRioShortformData?
) : IxmeRioShortformBaseMessage()
