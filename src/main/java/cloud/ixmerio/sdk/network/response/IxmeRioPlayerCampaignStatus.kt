package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

/** Where a live campaign stands: announced, on air, or over. */
@Keep
enum class IxmeRioPlayerCampaignStatus { READY, ONAIR, CLOSED }
