/*
 * Details of a shortform item: brand, description, banner, products with a separate count, tags
 * and title.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformDetailData(
    val brand: IxmeRioShortformBrand?,
    val description: String?,
    val productBanner: IxmeRioShortformProductBanner?,
    val productCount: Long,
    val products: List<IxmeRioShortformProductData>?,
    val tags: List<String>?,
    val title: String?
)
