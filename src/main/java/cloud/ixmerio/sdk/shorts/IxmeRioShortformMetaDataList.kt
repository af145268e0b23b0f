/*
 * Groups a single short, a list of shorts, a collection response and its query; any of them may be
 * null.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCollectionResponse
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

@Keep
internal data class IxmeRioShortformMetaDataList (
    val shorts:IxmeRioShortformData?,
    val shortsList:List<IxmeRioShortformData>?,
    val shortsCollection: IxmeRioShortformCollectionResponse?,
    val collectionQuery: IxmeRioShortformCollectionData?
)
