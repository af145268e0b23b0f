/*
 * Immutable message with a nullable identifier and a non-null integer index.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformMessageOnShortformDetailPageInactive(
    val srn: String?,
    val index: Int
) : IxmeRioShortformBaseMessage()
