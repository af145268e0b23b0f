/*
 * One product entry of an event request; any field may be null.
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

@Keep
data class IxmeRioEventProduct(
     val productId: String?,
     val customerProductId: String?,
     val sku: String?,
     val url: String?,
     val purchaseQuantity: Int?,
     val purchaseUnitPrice: Double?,
)
