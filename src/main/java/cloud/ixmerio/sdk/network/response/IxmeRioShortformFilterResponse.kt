/*
 * Wraps a nullable list of filter entries, so callers must handle null results.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformFilterResponse(
    val results: List<IxmeRioShortformFilter>?
)
