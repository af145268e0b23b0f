/*
 * Immutable message holding a nullable shortform list, previous and current identifiers, and an
 * integer position; all four fields drive equality.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

@Keep
data class IxmeRioShortformMessageOnShortformDetailPageActive(
    val shortsList: List<IxmeRioShortformData>?,
    val previousSrn: String?,
    val srn: String?,
    val index: Int
) : IxmeRioShortformBaseMessage()
