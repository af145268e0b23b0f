/*
 * Event payload where every field is nullable except createdAt, which has no default and must be
 * supplied; products lists IxmeRioEventProduct entries.
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

@Keep
data class IxmeRioEventRequest(
    val anonId: String?,
    val custom: String?,
    val env: String?,
    val ceId: String?,
    val gaId: String?,
    val osType: String?,
    val products: List<IxmeRioEventProduct>?,
    val referrer: String?,
    val type: String?,
    val userId: String?,
    val orderId: String?,
    val createdAt: Long
)
