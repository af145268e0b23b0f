/*
 * Pairs optional shortform data with an optional URL; either may be null.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

@Keep
internal data class IxmeRioShortformShareWrappingData(
    val shorts: IxmeRioShortformData?,
    val url: String?,
)
