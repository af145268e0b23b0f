/*
 * Pairs a shorts identifier with its product data, and either field may be null.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep
import cloud.ixmerio.sdk.network.response.IxmeRioShortformProductData

@Keep
data class IxmeRioShortformProductWrappingData(
    val shorts: IxmeRioShortformIdentifier?,
    val product: IxmeRioShortformProductData?,
)
