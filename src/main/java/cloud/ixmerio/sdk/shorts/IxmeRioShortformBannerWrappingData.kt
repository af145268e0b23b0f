/*
 * Pairs a nullable shortform identifier with a nullable scheme string.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

/**
 * Shrinkers must not remove or rename this class.
 */
@Keep
data class IxmeRioShortformBannerWrappingData(
    val shorts: IxmeRioShortformIdentifier?,
    val scheme: String?,
)
