package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

/**
 * Not a IxmeRioShortformBaseMessage subtype, unlike the message classes around it.
 */
@Keep
data class IxmeRioShortformMetaData(
    val shorts: IxmeRioShortformData?,
)
