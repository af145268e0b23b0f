/*
 * Pairs an optional share campaign with an optional share URL.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

@Keep
data class IxmeRioPlayerShareData(
    val campaign: IxmeRioPlayerShareCampaign?,
    val url: String?
)
