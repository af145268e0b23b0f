/*
 * Message data pairing nullable appVersion and sdkVersion strings.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformMessageSendClientVersion(
    val appVersion: String?,
    val sdkVersion: String?
): IxmeRioShortformBaseMessage()
