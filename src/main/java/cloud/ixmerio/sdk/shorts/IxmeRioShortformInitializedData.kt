package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

/**
 * Sent by the web player once it has started: the access key and the user's auth it holds; every
 * field may be null.
 */
@Keep
data class IxmeRioShortformInitializedData(
    val accessKey: String?,
    val userJWT: String?,
    val guestUid: String?,
    val utmSource: String?,
    val utmMedium: String?,
    val utmCampaign: String?,
    val utmContent: String?,
)
