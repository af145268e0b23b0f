/*
 * Pairs a nullable YouTube event name with an optional map of values.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformYoutubeEventData(
    val name: IxmeRioShortformYoutubeEvent?,
    val values: Map<String, Any>?,
)
