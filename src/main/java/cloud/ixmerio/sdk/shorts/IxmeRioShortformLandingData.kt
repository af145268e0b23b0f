package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep
import cloud.ixmerio.sdk.network.request.IxmeRioShortformTagSearchOperator
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCollectionResponse
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

/**
 * The detail screen the web player asks to open: the shorts to start on, the collection it came
 * from and that collection's query.
 */
@Keep
internal data class IxmeRioShortformLandingData(
    val shortsCollection: IxmeRioShortformCollectionResponse?,
    val shorts: IxmeRioShortformData?,
    val shortsCollectionId: String?,
    val tags: List<String>?,
    val tagSearchOperator: IxmeRioShortformTagSearchOperator?,
    val brands: List<String>?,
    val skus: List<String>?,
    val sessionId: String?,
    val isMuted: Boolean?,
)
