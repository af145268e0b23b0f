/*
 * Carries the shorts whose preview was clicked, which may be null. It is sent through the bridge
 * interface as ON_CLICK_SHORTFORM_PREVIEW.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

@Keep
data class IxmeRioShortformMessageOnClickShortformPreview(
    val shorts: IxmeRioShortformData?
) : IxmeRioShortformBaseMessage()
