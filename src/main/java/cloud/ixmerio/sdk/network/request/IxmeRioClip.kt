/*
 * Holds a from/to pair of Longs; @Keep protects it from shrinking.
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

@Keep
data class IxmeRioClip(
    val from: Long,
    val to: Long
)
