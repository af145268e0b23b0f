package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

/**
 * The user's auth as the SDK holds it (sent to the web) or as the web holds it (received); every
 * field may be null.
 */
@Keep
data class IxmeRioShortformMessageOnChangedUserAuthSdk(
    val userJWT: String?,
    val guestUid: String?,
    val utmSource: String?,
    val utmMedium: String?,
    val utmCampaign: String?,
    val utmContent: String?,
) : IxmeRioShortformBaseMessage()
