/*
 * Bundles a list of shorts with a related-data query object, and either may be null.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

@Keep
data class IxmeRioShortformRelatedDataList(
	val shortsList: List<IxmeRioShortformData>?,
	val relatedQuery: IxmeRioShortformRelatedData?,
)
