/*
 * Describes one purchased product and converts it into the request-layer event product.
 */
package cloud.ixmerio.sdk.network

import androidx.annotation.Keep
import cloud.ixmerio.sdk.network.request.IxmeRioEventProduct

@Keep
data class IxmeRioConversionProductData(
    val productId: String? = null,
    val customerProductId: String? = null,
    val sku: String? = null,
    val url: String? = null,
    val purchaseQuantity: Int? = 0,
    val purchaseUnitPrice: Double? = 0.0,
){
    fun toRequest(): IxmeRioEventProduct {
        // Fields pass by position, so this order must match IxmeRioEventProduct's constructor;
        // quantity and price default to 0 rather than null.
        return IxmeRioEventProduct(
            productId,
            customerProductId,
            sku,
            url,
            purchaseQuantity,
            purchaseUnitPrice
        )
    }
}
